/*
 * Shows a list of transit orders, one row each, with the order mark, merchant name, customer name
 * and phone, and address. Each row also shows either a basket zone label or a mark-basket button,
 * a grey or green selection dot, and an exception icon. The list comes from setDatas. Row taps go
 * to the IRecyclerViewItemClick listener, and select and mark-basket taps go to OnClickViews. The
 * list and both listeners must be set before the list is shown, because binding and every click
 * use them without null checks.
 */
package com.evsatro.transit.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.runfastpeisong.R;
import com.evsatro.listener.IRecyclerViewItemClick;
import com.evsatro.transit.model.TransOrder;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;

import java.util.List;

public class SortingOrderAdapter extends RecyclerView.Adapter<SortingOrderAdapter.ViewHolder> {
    /**
     * Holds the caller's list reference itself, so changes made to it outside the adapter show up
     * here on the next bind.
     */
    private List<TransOrder> mDatas;
    IRecyclerViewItemClick listener;
    OnClickViews onClickViews;

    /**
     * Both callbacks receive the position captured when the row was bound.
     */
    public interface OnClickViews {
        void onSelect(int position);
        void onMarkBasket(int position);
    }

    @Override
    public SortingOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sorting_order, parent, false));
    }

    @Override
    public void onBindViewHolder(SortingOrderAdapter.ViewHolder viewHolder, final int position) {
        // Joining with an empty string turns any value into text, and a null becomes the text null
        // instead of throwing.
        viewHolder.tvId.setText("" + mDatas.get(position).getOrder_mark());
        viewHolder.tvMerchantName.setText("" + mDatas.get(position).getGet_name());
        viewHolder.tvNameAndTel.setText(String.format("%s    %s", mDatas.get(position).getCustomer_name(), mDatas.get(position).getCustomer_tel()));
        // The zone label and the mark-basket button are exclusive: with no basket, or a basket
        // with an empty name, only the button shows. Both views are set in every branch because a
        // recycled row may still carry the previous order's state.
        if (mDatas.get(position).getKep() != null) {
            if (mDatas.get(position).getKep().getKep_name().isEmpty()) {
                viewHolder.tvZone.setVisibility(View.GONE);
                viewHolder.btnMarkBasket.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvZone.setVisibility(View.VISIBLE);
                viewHolder.tvZone.setText(mDatas.get(position).getKep().getKep_name());
                viewHolder.btnMarkBasket.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvZone.setVisibility(View.GONE);
            viewHolder.btnMarkBasket.setVisibility(View.VISIBLE);
        }
        viewHolder.tvAddress.setText("" + mDatas.get(position).getCustomer_address());
        // Only the value 1 paints the dot green; any other value, such as 0, leaves it grey.
        if (mDatas.get(position).getIsSelected() == 1) {
            viewHolder.ivSelect.setBackground(CommonFuncKt.drawableResources(R.drawable.bg_corner_25dp_green));
        } else {
            viewHolder.ivSelect.setBackground(CommonFuncKt.drawableResources(R.drawable.bg_corner_25dp_grey));
        }
        // Only the string "1" shows the exception icon. equals is called on the status itself, so
        // a null status throws here.
        if (mDatas.get(position).getAbnormal_status().equals("1")) {
            viewHolder.ivException.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivException.setVisibility(View.GONE);
        }

        // The exception check comes first, so an abnormal order gets the clear-exception toast
        // even if it has no basket. Only an order that is not abnormal and has a non-empty basket
        // name reaches onSelect.
        viewHolder.rlSelect.setOnClickListener(view -> {
            if (mDatas.get(position).getAbnormal_status().equals("1")) {
                CommonUtils.toast("请先解除异常订单");
            }
            else {
                if (mDatas.get(position).getKep() != null) {
                    if (!mDatas.get(position).getKep().getKep_name().isEmpty()) {
                        onClickViews.onSelect(position);
                    } else {
                        CommonUtils.toast("请先标记中转筐");
                    }
                } else {
                    CommonUtils.toast("请先标记中转筐");
                }
            }
        });

        // Unlike selecting, marking a basket is blocked only by the exception flag, so an order
        // that already has a basket can be marked again.
        viewHolder.btnMarkBasket.setOnClickListener(view -> {
            if (mDatas.get(position).getAbnormal_status().equals("1")) {
                CommonUtils.toast("请先解除异常订单");
            }
            else {
                onClickViews.onMarkBasket(position);
            }
        });

        // Row-wide tap, separate from the select area and the button. It reports the same
        // bind-time position.
        viewHolder.itemView.setOnClickListener(view -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        // Throws if setDatas has not been called before the RecyclerView asks for the count.
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvId;
        TextView tvMerchantName;
        ImageView ivException;
        LinearLayout ll1;
        TextView tvNameAndTel;
        TextView tvAddress;
        ImageView ivSelect;
        RelativeLayout rlSelect;
        Button btnMarkBasket;
        TextView tvZone;
        public ViewHolder(View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.tv_id);
            tvMerchantName = (TextView) itemView.findViewById(R.id.tv_merchant_name);
            ivException = (ImageView) itemView.findViewById(R.id.iv_exception);
            ll1 = (LinearLayout) itemView.findViewById(R.id.ll_1);
            tvNameAndTel = (TextView) itemView.findViewById(R.id.tv_name_and_tel);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            rlSelect = (RelativeLayout) itemView.findViewById(R.id.rl_select);
            btnMarkBasket = (Button) itemView.findViewById(R.id.btn_mark_basket);
            tvZone = (TextView) itemView.findViewById(R.id.tv_zone);
        }

    }

    public void setDatas(List<TransOrder> mDatas) {
        this.mDatas = mDatas;
    }

    public void setIRecyclerViewItemClick(IRecyclerViewItemClick listener) {
        this.listener = listener;
    }

    public void setClickViewsListener(OnClickViews click) { this.onClickViews = click; }
}
