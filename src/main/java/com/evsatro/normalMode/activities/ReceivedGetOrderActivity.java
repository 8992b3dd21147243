/*
 * Shows the courier's list of collected orders, lets the user select some or all of them, and
 * posts the selected order ids in one batch to mark them delivered. Loading goes fetchData →
 * onRefresh → getOrders, which refills the shared orders list that the inner Adapter renders. Each
 * Order carries its own selection flag (1 selected, 0 not), and changeSelect recomputes the
 * select-all checkbox and the selected count after every change. initVariables attaches the
 * adapter to mRecyclerView, which is only set in initView, so initView has to run first.
 */
package com.evsatro.normalMode.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.runfastpeisong.R;
import com.evsatro.activity.OrderDetailNewActivity;
import com.evsatro.base.BaseActivity;
import com.evsatro.http.JSONCallBack;
import com.evsatro.http.UrlConstants;
import com.evsatro.model.Order;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;
import com.evsatro.util.RecyclerViewNoBugLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import kale.ui.view.dialog.EasyDialog;

import okhttp3.Call;

public class ReceivedGetOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ImageButton btnBack;
    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout llNoOrder;
    private CheckBox cbAllSelect;
    private TextView tvNum;
    private Button btnConfirm;
    private LinearLayout llSelectAll;

    /**
     * Mirrors the checked state that changeSelect gives cbAllSelect; the select-all row reads it
     * to decide whether to select or clear every order.
     */
    private boolean isSelectAll = false;

    /**
     * The single list read by the adapter, the selection logic and confirm; it is refilled in
     * place on refresh, so the adapter always sees the same list object.
     */
    private List<Order> orders = new ArrayList<>();

    private Adapter adapter;

    /**
     * 1 only when the list is non-empty and every order is selected, otherwise 0; recomputed from
     * scratch in each changeSelect call.
     */
    private int allSelect = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_received_get_order);
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> ReceivedGetOrderActivity.this.finish());
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        mRefreshLayout.measure(0, 0);
        llNoOrder = findViewById(R.id.ll_no_order);
        // Tapping the empty-state view retries the load through the same path as pull-to-refresh.
        llNoOrder.setOnClickListener(v -> onRefresh());

        cbAllSelect = findViewById(R.id.cb_all_select);
        tvNum = findViewById(R.id.tv_num);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> confirm());
        llSelectAll = findViewById(R.id.ll_select_all);
        // Acts as a toggle. With 3 orders of which 2 are selected, isSelectAll is false, so all 3
        // are set to 1; tapping again clears all 3.
        llSelectAll.setOnClickListener(v -> {
            if (!isSelectAll) {
                for (Order order : orders) {
                    order.setIsSelected(1);
                }
            } else {
                for (Order order : orders) {
                    order.setIsSelected(0);
                }
            }
            // Rows are redrawn first, then changeSelect updates the checkbox, isSelectAll and the
            // count label to match the new flags.
            adapter.notifyDataSetChanged();
            changeSelect();

        });
        tvTitle.setText("已收订单");

    }

    @Override
    protected void initVariables() {
        adapter = new Adapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void fetchData() {
        // The first load reuses onRefresh so the refresh spinner is shown while it runs.
        onRefresh();
    }

    /**
     * 获取已收订单列表
     */
    private void getOrders() {
        OkHttpUtils.get()
                .url(UrlConstants.LIST_COLLECT_ORDERS)
                .headers(CommonUtils.getHeader())
                .tag(ReceivedGetOrderActivity.class)
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the spinner stops and the previously shown list stays as it
                        // was.
                        mRefreshLayout.setRefreshing(false);
                        CommonUtils.toast("网络异常");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        mRefreshLayout.setRefreshing(false);
                        if (response == null) {
                            CommonUtils.toast("网络异常");
                        } else {
                            if (response.getInteger("code") != 200) {
                                CommonUtils.toast(response.getString("message"));
                            } else {
                                // The old orders are dropped before parsing, so on success the
                                // list holds only the objects from this response and any earlier
                                // selection is gone.
                                orders.clear();
                                adapter.notifyDataSetChanged();
                                // fastjson parseArray returns null for an absent or null "data"
                                // field; that case leaves the list empty.
                                List<Order> list = JSON.parseArray(response.getString("data"), Order.class);
                                if (list != null) {
                                    orders.addAll(list);
                                }
                                adapter.notifyDataSetChanged();
                                // The empty-state view is shown exactly when the refreshed list
                                // has no orders.
                                if (orders.size() == 0) {
                                    llNoOrder.setVisibility(View.VISIBLE);
                                } else {
                                    llNoOrder.setVisibility(View.GONE);
                                }
                                // Recomputes the count and checkbox from the freshly loaded
                                // objects.
                                changeSelect();
                            }
                        }
                    }
                });
    }

    /**
     * 单/批量将订单状态已收设置为已送达
     */
    private void confirm() {
        // Joins the ids of selected orders with commas. With ids 11 and 12 selected this builds
        // "11,12,", and the trailing comma is removed below to give "11,12".
        StringBuilder builder = new StringBuilder();
        for (Order order : orders) {
            if (order.getIsSelected() == 1) {
                builder.append(order.getOrder_id());
                builder.append(",");
            }
        }
        // With nothing selected the builder is empty, so the user is prompted and no dialog or
        // request is made.
        if (TextUtils.isEmpty(builder)) {
            CommonUtils.toast("请选择订单");
            return;
        }
        builder.deleteCharAt(builder.length() - 1);

        // Copied into a local so the dialog's click lambda can send it as the order_ids parameter.
        String s = builder.toString();
        new EasyDialog.Builder(this)
                .setTitle("送达订单")
                .setMessage("确认送达所选订单么？")
                .setPositiveButton("确认送达", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    showProgressDialog();
                    OkHttpUtils.post()
                            .url(UrlConstants.BATCH_OVER_ORDERS)
                            .headers(CommonUtils.getHeader())
                            .tag(ReceivedGetOrderActivity.class)
                            .addParams("order_ids", s)
                            .build()
                            .execute(new JSONCallBack() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    dismissProgressDialog();
                                    CommonUtils.toast("网络异常");
                                }

                                @Override
                                public void onResponse(JSONObject response, int id) {
                                    dismissProgressDialog();
                                    if (response == null) {
                                        CommonUtils.toast("网络异常");
                                    } else if (response.getIntValue("code") != 200) {
                                        CommonUtils.toast(response.getString("message"));
                                    } else {
                                        CommonUtils.toast("送达成功");
                                        // After a successful batch the list is reloaded from the
                                        // server, which also replaces every selection flag.
                                        onRefresh();
                                    }
                                }
                            });
                })
                .setNegativeButton("放弃", (DialogInterface dialog, int which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here, so every caller (initial load, empty-view tap, after
        // delivery) shows it until getOrders' callback turns it off.
        mRefreshLayout.setRefreshing(true);
        getOrders();
    }

    /**
     * Inner class so it can read the activity's orders list directly; it has no list of its own.
     */
    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_received, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Order order = orders.get(position);

            // The mark and the source line are both shown only when the order has a non-empty
            // mark.
            holder.tvOrderMark.setVisibility(TextUtils.isEmpty(order.getOrder_mark()) ? View.GONE : View.VISIBLE);
            holder.tvOrderMark.setText(TextUtils.isEmpty(order.getOrder_mark()) ? "-" : order.getOrder_mark());
            holder.tvOrderFrom.setVisibility(TextUtils.isEmpty(order.getOrder_mark()) ? View.GONE : View.VISIBLE);
            holder.tvOrderFrom.setText(order.getOrder_from());
            holder.tvMerchantName.setText(order.getGet_name());
            // Shows the phone number alone when there is no customer name, else name and number
            // separated by three spaces.
            holder.tvNameAndTel.setText(TextUtils.isEmpty(order.getCustomer_name()) ? order.getCustomer_tel() : order.getCustomer_name() + "   " + order.getCustomer_tel());
            holder.tvAddress.setText(order.getCustomer_address());

            // The position is captured at bind time; every selection change calls
            // notifyDataSetChanged, so rows are rebound and the captured positions stay current.
            holder.itemView.setOnClickListener(v -> onItemClick(position));

            holder.rlSelect.setOnClickListener(v -> onSelect(position));
            // The indicator background follows the order's flag: the main-colour drawable when
            // selected, grey otherwise.
            if (order.getIsSelected() == 1) {
                holder.ivSelect.setBackground(CommonFuncKt.drawableResources(R.drawable.bg_corner_25dp_main));
            } else {
                holder.ivSelect.setBackground(CommonFuncKt.drawableResources(R.drawable.bg_corner_25dp_grey));
            }
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        /**
         * Looks each row view up once when the holder is created so binding doesn't search the
         * layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvOrderMark;
            TextView tvOrderFrom;
            TextView tvMerchantName;
            LinearLayout ll1;
            TextView tvNameAndTel;
            TextView tvStationName;
            TextView tvKepName;
            TextView tvAddress;
            TextView tvAbnormalDesc;
            ImageView ivSelect;
            ImageView ivException;
            RelativeLayout rlSelect;

            public ViewHolder(View itemView) {
                super(itemView);
                tvOrderMark = itemView.findViewById(R.id.tv_order_mark);
                tvOrderFrom = itemView.findViewById(R.id.tv_order_from);
                tvMerchantName = itemView.findViewById(R.id.tv_merchant_name);
                ll1 = itemView.findViewById(R.id.ll_1);
                tvNameAndTel = itemView.findViewById(R.id.tv_name_and_tel);
                tvStationName = itemView.findViewById(R.id.tv_station_name);
                tvKepName = itemView.findViewById(R.id.tv_kep_name);
                tvAddress = itemView.findViewById(R.id.tv_address);
                tvAbnormalDesc = itemView.findViewById(R.id.tv_abnormal_desc);
                ivSelect = itemView.findViewById(R.id.iv_select);
                rlSelect = itemView.findViewById(R.id.rl_select);
                ivException = itemView.findViewById(R.id.iv_exception);
            }
        }
    }

    /**
     * Opens the order detail screen, passing the order's id as the "order_id" extra.
     */
    public void onItemClick(int position) {
        Intent intent = new Intent(this, OrderDetailNewActivity.class);
        intent.putExtra("order_id", orders.get(position).getOrder_id());
        startActivity(intent);
    }

    /**
     * Flips the flag: 0 becomes 1, and any other value becomes 0.
     */
    public void onSelect(int position) {
        orders.get(position).setIsSelected(orders.get(position).getIsSelected() == 0 ? 1 : 0);
        adapter.notifyDataSetChanged();
        changeSelect();
    }

    /**
     * Counts selected orders and clears allSelect as soon as one order is unselected. With 3
     * orders all selected, numTmp is 3 and allSelect stays 1, so the box is checked; with 2 of 3
     * it is unchecked.
     */
    private void changeSelect() {
        allSelect = 1;
        int numTmp = 0;
        for (Order o : orders) {
            if(o.getIsSelected()==1){
                numTmp ++;
            }else{
                allSelect = 0;
            }
        }
        // An empty list would otherwise leave allSelect at 1, so it is forced to 0 and the box
        // stays unchecked.
        if(orders.size()==0){
            allSelect=0;
        }
        if(allSelect==0||numTmp==0){
            cbAllSelect.setChecked(false);
            isSelectAll = false;
        }else{
            cbAllSelect.setChecked(true);
            isSelectAll = true;
        }
        // Shows the selected count, e.g. 2 selected gives "（已勾选：2单）".
        tvNum.setText("（已勾选："+String.valueOf(numTmp)+"单）");
    }

}
