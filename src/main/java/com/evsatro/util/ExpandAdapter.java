/*
 * Feeds an AdapterView from a list of ExpandInfo, one row per entry, by inflating item_expand_info
 * and filling its name and value texts. The adapter keeps the caller's list itself, so changes to
 * that list show only after notifyDataSetChanged.
 */
package com.evsatro.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsatro.model.ExpandInfo;
import com.example.runfastpeisong.R;

import java.util.ArrayList;

/**
 * Lists an order's custom fields, name beside value.
 */
public class ExpandAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ExpandInfo> data;

    public ExpandAdapter(Context context, ArrayList<ExpandInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a row only until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts are set again below, so no old values
        // remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_info, parent, false);
        }
        ExpandInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(info.getValue());
        return convertView;
    }
}
