/*
 * Binds notification records into RecyclerView rows, each showing a type label, a creation time
 * and the content, with a divider between rows. Elements of the untyped list are cast to
 * Notification at bind time. A row tap goes to the IRecyclerViewItemClick listener set through
 * setIRecyclerViewItemClick, along with the bound position. The notification's status string
 * chooses the color of the type label.
 */
package com.evsatro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.runfastpeisong.R;
import com.evsatro.listener.IRecyclerViewItemClick;
import com.evsatro.model.Notification;
import com.evsatro.util.CommonFuncKt;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private List<?> mDatas;
    private IRecyclerViewItemClick listener;

    public NotificationAdapter(List<?> datas) {
        mDatas = datas;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_notification, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        Notification notification = (Notification) mDatas.get(i);
        // Only notice types 2 and 3 set the label text; any other type leaves the label's text
        // unchanged.
        if (notification.getNotice_type() == 2) {
            viewHolder.tvType.setText("【团队通知】");
        } else if (notification.getNotice_type() == 3) {
            viewHolder.tvType.setText("【系统通知】");
        }
        viewHolder.tvTime.setText(notification.getCreate_time());
        viewHolder.tvContent.setText(notification.getContent());
        viewHolder.itemView.setOnClickListener(view -> listener.onItemClick(i));
        // Status "0" colors the type label black and "1" colors it grey; any other value leaves
        // the color as it was.
        if (notification.getStatus().equals("0")) {
            viewHolder.tvType.setTextColor(CommonFuncKt.colorResources(R.color.text_black));
        } else if (notification.getStatus().equals("1")) {
            viewHolder.tvType.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
        }
        // The divider is hidden only under the last row. With 4 items, position 3 has no divider
        // and positions 0 to 2 show one; the else branch restores visibility on recycled holders.
        if (i == getItemCount() - 1) {
            viewHolder.viewLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvType;
        private TextView tvTime;
        private TextView tvContent;
        private View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            viewLine = itemView.findViewById(R.id.view_line);

        }
    }

    public void setIRecyclerViewItemClick(IRecyclerViewItemClick listener) {
        this.listener = listener;
    }
}
