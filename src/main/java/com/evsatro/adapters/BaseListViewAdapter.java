/*
 * Shows a list of strings as single-text rows and can switch between a full list and a partial
 * list without copying either. The constructor starts on the partial list. setData(true) swaps to
 * the full list and setData(false) swaps back, and each swap calls notifyDataSetChanged so the
 * attached list view redraws. When the address flag is set, every row's text gets a leading icon.
 */
package com.evsatro.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.runfastpeisong.R;
import com.evsatro.util.CommonFuncKt;

import java.util.ArrayList;

public class BaseListViewAdapter extends BaseAdapter {
    private Context mContext;
    private Boolean isAddress;
    private ArrayList<String> allList;
    private ArrayList<String> mList;
    private ArrayList<String> partList;

    public BaseListViewAdapter(Context context, ArrayList<String> datas, ArrayList<String> mDatas, Boolean isAdd) {
        this.mList = mDatas;
        this.partList = mDatas;
        this.allList = datas;
        this.mContext = context;
        this.isAddress = isAdd;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A null target list leaves the current list and the view untouched, so that swap is skipped
     * silently.
     */
    public void setData(boolean isAll) {
        if (isAll) {
            if (allList != null) {
                mList = allList;
                notifyDataSetChanged();
            }
        } else {
            if (partList != null) {
                mList = partList;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.baselistview, null);
        TextView textView = view.findViewById(R.id.baselistview_textview);
        // The "" + prefix turns a null entry into the text "null" instead of passing null to
        // setText.
        textView.setText("" + mList.get(position));
        if (isAddress) {
            Drawable drawable = CommonFuncKt.drawableResources(R.drawable.dingwei_20);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // here to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
        return view;
    }
}
