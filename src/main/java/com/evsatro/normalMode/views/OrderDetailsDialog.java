/*
 * Shows one order's details in a dialog, built from an Order stored as a Serializable under
 * "order" in the fragment arguments. onCreateView must run initView, initVariables and loadData in
 * that order: the first binds views, including a header added to the ListView, the second reads
 * the order, and the third fills the views. loadData hides each row whose value is empty and turns
 * the order's custom JSON array into ExpandInfo rows for the list below the header. The bottom
 * button's label and action both depend on the order status. Close and button clicks are forwarded
 * to the IOrderDetailsClick listener.
 */
package com.evsatro.normalMode.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.runfastpeisong.R;
import com.google.gson.Gson;
import com.evsatro.image.GlideImageEngine;
import com.evsatro.model.ExpandInfo;
import com.evsatro.model.Order;
import com.evsatro.util.ExpandAdapter;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class OrderDetailsDialog extends DialogFragment implements View.OnClickListener {
    private IOrderDetailsClick listener;
    private View view;
    /**
     * Set in onAttach and used to inflate the header, build the list adapter and open the image
     * browser, so it must be set before onCreateView.
     */
    private Activity mActivity;
    private TextView tvSendTimeDesc, tvDistanceToOrder,
            tvPayOffline, tvGetName, tvGetAddress,
            tvCustomerName, tvCustomerAddress, tvOrderFrom, tvOrderTime,
            tvOrderMark, tvTradeNo, tvOrderContent, tvOrderNote,
            tvPhoto, tvOrderFromDetail;
    private LinearLayout llContent, llOrderFromDtail, llOrderTime, llOrderId,
            llOrderContent, llOrderNote, llOrderPhoto;
    private Button button;
    private ListView listView;
    private ImageView ivClose;
    private Order order;
    private View line;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * The bundle must carry a Serializable Order under the key "order", because initVariables
     * casts it without a fallback.
     */
    public static OrderDetailsDialog newInstance(Bundle arg) {
        OrderDetailsDialog dialog = new OrderDetailsDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The view is inflated once per view lifecycle and released in onDestroyView, so each
        // onCreateView builds a fresh ListView with a single header.
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_order_details, container);
        }
        // loadData reads both the bound views and the order field, so these three calls can't be
        // reordered.
        initView(view);
        initVariables();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view here makes the next onCreateView inflate a fresh layout rather than
        // reuse a detached one.
        view = null;
    }

    private void initView(View view) {
        tvSendTimeDesc = view.findViewById(R.id.tv_send_time_desc);
        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        tvDistanceToOrder = view.findViewById(R.id.tv_distance_to_order);
        listView = view.findViewById(R.id.list_view);
        button = view.findViewById(R.id.button);
        button.setOnClickListener(this);

        // Passing listView as parent with attachToRoot false gives the header proper list layout
        // params without attaching it; addHeaderView attaches it below.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_order_details_dialog, listView, false);
        tvGetName = headerView.findViewById(R.id.tv_get_name);
        tvGetAddress = headerView.findViewById(R.id.tv_get_address);
        tvCustomerAddress = headerView.findViewById(R.id.tv_customer_address);
        tvCustomerName = headerView.findViewById(R.id.tv_customer_name);
        llContent = headerView.findViewById(R.id.ll_content);
        tvPayOffline = headerView.findViewById(R.id.tv_pay_offline);
        // These two views come from the dialog layout, not from the header, unlike their
        // neighbours.
        tvOrderMark = view.findViewById(R.id.tv_order_mark);
        tvOrderFrom = view.findViewById(R.id.tv_order_from);
        tvOrderTime = headerView.findViewById(R.id.tv_order_time);
        llOrderFromDtail = headerView.findViewById(R.id.ll_order_from_detail);
        tvOrderFromDetail = headerView.findViewById(R.id.tv_order_from_detail);
        llOrderTime = headerView.findViewById(R.id.ll_order_time);
        tvTradeNo = headerView.findViewById(R.id.tv_trade_no);
        llOrderId = headerView.findViewById(R.id.ll_order_id);
        tvOrderContent = headerView.findViewById(R.id.tv_order_content);
        llOrderContent = headerView.findViewById(R.id.ll_order_content);
        tvOrderNote = headerView.findViewById(R.id.tv_order_note);
        llOrderNote = headerView.findViewById(R.id.ll_order_note);
        tvPhoto = headerView.findViewById(R.id.tv_photo);
        llOrderPhoto = headerView.findViewById(R.id.ll_order_photo);

        listView.addHeaderView(headerView);

        line = headerView.findViewById(R.id.line);
    }

    private void initVariables() {
        order = (Order) getArguments().getSerializable("order");
    }

    @SuppressLint("SetTextI18n")
    private void loadData() {
        tvSendTimeDesc.setText(order.getSend_time_desc());
        tvGetName.setText(TextUtils.isEmpty(order.getGet_name()) ? "未命名" : order.getGet_name());
        tvGetAddress.setText(order.getGet_address());
        // The customer block and its separator line are hidden only when both name and address are
        // empty. If either is present, both rows show, and an empty name gets the placeholder.
        if (TextUtils.isEmpty(order.getCustomer_name()) &&
                TextUtils.isEmpty(order.getCustomer_address())) {
            tvCustomerName.setVisibility(View.GONE);
            tvCustomerAddress.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            tvCustomerName.setVisibility(View.VISIBLE);
            tvCustomerAddress.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvCustomerName.setText(TextUtils.isEmpty(order.getCustomer_name()) ? "未命名" : order.getCustomer_name());
            tvCustomerAddress.setText(order.getCustomer_address());
        }
        // A null distance hides the row, "-1" shows the unknown text, and any other value gets
        // "km" appended; for example "1.2" becomes "订单：1.2km".
        if (order.getDistance() == null)
            tvDistanceToOrder.setVisibility(View.GONE);
        else {
            tvDistanceToOrder.setVisibility(View.VISIBLE);
            tvDistanceToOrder.setText(order.getDistance().equals("-1") ? "订单：未知" : "订单：" + order.getDistance() + "km");
        }
        if (TextUtils.isEmpty(order.getOrder_mark()))
            tvOrderMark.setVisibility(View.GONE);
        else {
            tvOrderMark.setVisibility(View.VISIBLE);
            tvOrderMark.setText("#" + order.getOrder_mark());
        }
        // Need_calc_status "1" hides the collection row. Otherwise a price of "0" shows the
        // no-collection text, and any other price is shown with the yuan sign; for example "15.5"
        // becomes "需代收￥15.5".
        if ("1".equals(order.getNeed_calc_status()))
            tvPayOffline.setVisibility(View.GONE);
        else {
            tvPayOffline.setVisibility(View.VISIBLE);
            if (order.getNeed_pay_price().equals("0")) {
                tvPayOffline.setText("无需代收");
            } else {
                tvPayOffline.setText("需代收￥" + order.getNeed_pay_price());
            }
        }
        if (TextUtils.isEmpty(order.getOrder_from()))
            tvOrderFrom.setVisibility(View.GONE);
        else {
            tvOrderFrom.setVisibility(View.VISIBLE);
            tvOrderFrom.setText(order.getOrder_from());
        }
        if (order.getOrder_from_detail() == null || order.getOrder_from_detail().isEmpty())
            llOrderFromDtail.setVisibility(View.GONE);
        else {
            llOrderFromDtail.setVisibility(View.VISIBLE);
            tvOrderFromDetail.setText(order.getOrder_from_detail());
        }
        if (TextUtils.isEmpty(order.getOrder_time()))
            llOrderTime.setVisibility(View.GONE);
        else {
            llOrderTime.setVisibility(View.VISIBLE);
            tvOrderTime.setText(order.getOrder_time());
        }
        if (TextUtils.isEmpty(order.getOrder_no()))
            llOrderId.setVisibility(View.GONE);
        else {
            llOrderId.setVisibility(View.VISIBLE);
            tvTradeNo.setText(order.getOrder_no());
        }
        if (TextUtils.isEmpty(order.getOrder_content()))
            llOrderContent.setVisibility(View.GONE);
        else {
            llOrderContent.setVisibility(View.VISIBLE);
            tvOrderContent.setText(order.getOrder_content());
        }
        if (TextUtils.isEmpty(order.getOrder_note()))
            llOrderNote.setVisibility(View.GONE);
        else {
            llOrderNote.setVisibility(View.VISIBLE);
            tvOrderNote.setText(order.getOrder_note());
        }
        // The photo row shows only when a single photo URL exists, but a click prefers the photos
        // list. A non-empty list opens the browser at its first image, and an empty or null list
        // falls back to the single URL. Tapping an image closes the browser.
        if (TextUtils.isEmpty(order.getPhoto())) {
            llOrderPhoto.setVisibility(View.GONE);
        } else {
            llOrderPhoto.setVisibility(View.VISIBLE);
            tvPhoto.setOnClickListener((v) -> {
                if (order.getPhotos() != null && order.getPhotos().size() > 0) {
                    MNImageBrowser.with(mActivity)
                            .setCurrentPosition(0)
                            .setImageEngine(new GlideImageEngine())
                            .setImageList((ArrayList<String>)
                                    (order.getPhotos() == null ? new ArrayList<String>() : order.getPhotos()))
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                            .setOnClickListener((activity, imageBrowserConfig, currentPosition1, url) -> MNImageBrowser.finishImageBrowser())
                            .show(tvPhoto);
                } else {
                    MNImageBrowser.with(mActivity)
                            .setCurrentPosition(0)
                            .setImageEngine(new GlideImageEngine())
                            .setImageUrl(order.getPhoto())
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                            .setOnClickListener((activity, imageBrowserConfig, currentPosition1, url) -> MNImageBrowser.finishImageBrowser())
                            .show(tvPhoto);
                }

            });
        }
        // The adapter is bound to an empty list first, and rows are added to that same list, which
        // is why notifyDataSetChanged is needed afterwards.
        ArrayList<ExpandInfo> data = new ArrayList<>();
        ExpandAdapter expandAdapter = new ExpandAdapter(mActivity, data);
        listView.setAdapter(expandAdapter);
        String custom = order.getCustom();
        if (custom != null && !custom.isEmpty()) {
            // Each array element is parsed by fastjson, turned back into a JSON string and read by
            // Gson into ExpandInfo. An empty array adds no rows but still triggers a refresh.
            JSONArray jsonArray = JSON.parseArray(custom);
            if (jsonArray.size() > 0) {
                for (int k = 0; k < jsonArray.size(); k++) {
                    ExpandInfo expandInfo = new Gson().fromJson(jsonArray.getJSONObject(k).toString(), ExpandInfo.class);
                    data.add(expandInfo);
                }
            }
            expandAdapter.notifyDataSetChanged();
        }
        //状态：2=待抢单 3=待接单
        if ("2".equals(order.getStatus())) {
            // Statuses other than "2" and "3" keep the label from the layout, and clicking then
            // does nothing.
            button.setText("抢单");
        } else if ("3".equals(order.getStatus())) {
            button.setText("接单");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // The listener must be set before the dialog is shown, since it is called without
                // a null check.
                listener.onClose();
                break;
            case R.id.button:
                // The same status test as in loadData keeps the action matched to the button
                // label.
                if ("2".equals(order.getStatus())) {
                    listener.onDialogGrab(order);
                } else if ("3".equals(order.getStatus())) {
                    listener.onDialogAccept(order);
                }
                break;
        }
    }

    public interface IOrderDetailsClick {
        void onDialogAccept(Order order);

        void onDialogGrab(Order order);

        void onClose();
    }

    public void setOnOrderDeatailsClick(IOrderDetailsClick listener) {
        this.listener = listener;
    }

}
