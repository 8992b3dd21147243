/*
 * A centered popup that shows a grid of names as buttons; tapping one dismisses the popup and
 * reports the name to the ItemClickListener. The constructor picks one of two layouts by the
 * ispeisongyuan flag. With the flag set, a search box filters the grid by substring through the
 * allMerchants and showMerchants lists; without it, the given list is shown unchanged. The
 * constructor also dims the activity straight away, and showPopWindow toggles between showing and
 * hiding.
 */
package com.evsatro.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.example.runfastpeisong.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

public class MyPopWindow extends PopupWindow {

    /**
     * Set through setItemClickListener; while it is null, a tap only dismisses the popup.
     */
    private ItemClickListener itemClickListener;

    /**
     * allMerchants keeps the full copied list, while showMerchants holds the filtered subset that
     * the grid displays.
     */
    private ArrayList<String> showMerchants = new ArrayList<>();
    private ArrayList<String> allMerchants = new ArrayList<>();

    public MyPopWindow(Activity merchantOrder, ArrayList<String> peisongyuan, boolean ispeisongyuan, boolean isshow) {
        View conentView;
        int WIDTH ;
        if (ispeisongyuan) {//标识配送人员
            LayoutInflater inflater = (LayoutInflater) merchantOrder
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            conentView = inflater.inflate(R.layout.peisongyuan_popwindow, null);
            merchantOrder.getWindowManager().getDefaultDisplay().getHeight();
            // The popup is square, each side 4/5 of the display width in integer math: a 1080 px
            // wide display gives 1080 * 4 / 5 = 864.
            int w = merchantOrder.getWindowManager().getDefaultDisplay().getWidth();
            setContentView(conentView);
            WIDTH = w * 4 / 5;
            setWidth(WIDTH);
            setHeight(WIDTH);
            setFocusable(true);
            // ColorDrawable(0) is a fully transparent background for the popup.
            ColorDrawable dw = new ColorDrawable(0);
            // 设置弹出窗体的背景
            setBackgroundDrawable(dw);
            setOutsideTouchable(true);
            // 刷新状态
            update();

            // The dim is applied here in the constructor, not when the popup is shown: the
            // activity window alpha drops to 0.3.
            backgroundAlpha(merchantOrder, 0.3f);//设置屏幕透明度
            // The caller's list is copied into allMerchants, so filtering only changes
            // showMerchants.
            allMerchants.addAll(peisongyuan);
            showMerchants.addAll(allMerchants);
            GridView peisongyuanGridView = conentView.findViewById(R.id.peisongyuan_gridview);
            peisongyuanGridView.setAdapter(new GridviewAdapter(showMerchants, merchantOrder.getBaseContext(), true));
            MaterialEditText etSearch = conentView.findViewById(R.id.et_search);
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Rebuilds the shown list on every edit. Each name that contains the typed
                    // text (String.contains, so case-sensitive) is kept in its original order, and
                    // empty text matches every name, restoring the full list. A new adapter is
                    // then set on the grid.
                    showMerchants.clear();
                    for (String name : allMerchants) {
                        if (name.contains(s)) {
                            showMerchants.add(name);
                        }
                    }

                    peisongyuanGridView.setAdapter(
                            new GridviewAdapter(showMerchants, merchantOrder.getBaseContext(), true)
                    );
                }
            });
            // 监听关闭事件
            if (isshow){
                // The activity alpha is restored to 1 on dismiss only when isshow is true.
                setOnDismissListener(() -> backgroundAlpha(merchantOrder, 1f));}

        } else {//标识配送团队
            LayoutInflater inflater = (LayoutInflater) merchantOrder
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            conentView = inflater.inflate(R.layout.peisongtuan_popwindow, null);
            merchantOrder.getWindowManager().getDefaultDisplay().getHeight();
            int w = merchantOrder.getWindowManager().getDefaultDisplay().getWidth();
            // 设置弹出窗体的View
            setContentView(conentView);
            // 设置弹出窗体的宽高
            WIDTH = w * 4 / 5;
            setWidth(WIDTH);
            setHeight(WIDTH);
            // 设置弹出窗体可获取焦点
            setFocusable(true);
            setOutsideTouchable(true);
            // 刷新状态
            update();

            backgroundAlpha(merchantOrder, 0.3f);//设置屏幕透明度
            GridView peisongyuanGridView = conentView.findViewById(R.id.peisongyuan_gridview);
            // This adapter holds the caller's list itself, not a copy, so setStrings on this
            // adapter clears and refills that list.
            GridviewAdapter gridviewAdapter = new GridviewAdapter(peisongyuan, merchantOrder.getBaseContext(), false);
            peisongyuanGridView.setAdapter(gridviewAdapter);

            // 监听关闭事件
            if (isshow){
                setOnDismissListener(() -> backgroundAlpha(merchantOrder, 1f));
            }
        }
    }


    public class GridviewAdapter extends BaseAdapter {

        private ArrayList<String> peisongyuanStrings;
        private Context mcontext;
        private boolean ispeisongY;

        public GridviewAdapter(ArrayList<String> peisongyuanStrings, Context mcontext, boolean ispeisongyuan) {
            this.peisongyuanStrings = peisongyuanStrings;
            this.mcontext = mcontext;
            this.ispeisongY = ispeisongyuan;
        }

        @Override
        public int getCount() {
            return peisongyuanStrings.size();
        }

        @Override
        public Object getItem(int position) {
            return peisongyuanStrings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = LayoutInflater.from(mcontext).inflate(R.layout.peisongitem, null);
            Button Peisong_button = item.findViewById(R.id.peisong_button);
            // Each item is a button labeled with its name. A click dismisses the popup first, then
            // passes the name and the constant true to the listener, whatever ispeisongY holds.
            Peisong_button.setText(peisongyuanStrings.get(position));
            Peisong_button.setOnClickListener(v -> {
                dismiss();

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(peisongyuanStrings.get(position), true);
                }
            });

            return item;
        }
        /**
         * Clears and refills the held list in place; getCount and getView read it on their next
         * call, and this method does not call notifyDataSetChanged.
         */
        public void setStrings(ArrayList<String> pstrings){
            this.peisongyuanStrings.clear();
            this.peisongyuanStrings.addAll(pstrings);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 显示popwindow
    public void showPopWindow(View view) {
        // Toggles: shows the popup centered over the window of the given view when hidden, and
        // dismisses it when showing. Any exception is printed and not rethrown.
        try {
            if (!this.isShowing()) {
                this.showAtLocation(view, Gravity.CENTER,
                        0, 0);
            } else {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置屏幕透明度
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha attribute of the activity window and adds FLAG_DIM_BEHIND; this class
        // passes 0.3 when the popup opens and 1 on dismiss.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    //点击回调，参数为点击的数据名和一个标识
    public interface ItemClickListener {
        void onItemClick(String type, boolean isPeisongyuan);
    }
}
