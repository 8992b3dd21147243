/*
 * Shows a list of stations, each row with an icon and a name. Row 0 gets the merchant drawable and
 * no name from the list, and every later row gets the station drawable and its station name. A tap
 * on any row passes its position to the listener. setDatas and setIRecyclerViewItemClick must both
 * be called before the list is shown, since the count and the clicks use them directly.
 */
package com.evsatro.transit.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.runfastpeisong.R;
import com.evsatro.listener.IRecyclerViewItemClick;
import com.evsatro.transit.model.Station;
import com.evsatro.util.CommonFuncKt;

import java.util.List;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.ReceivingHolder> {

    private Context mContext;
    private List<Station> mDatas;
    private IRecyclerViewItemClick listener;

    public StationAdapter(Context c) {
        this.mContext = c;
    }

    @Override
    public ReceivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        return new ReceivingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_station, parent, false));
    }

    @Override
    public void onBindViewHolder(ReceivingHolder viewHolder, final int position) {
        // The list's entry at index 0 is never read. That row keeps whatever text its name view
        // already holds.
        if (position == 0) {
            viewHolder.ivPhoto.setImageDrawable(CommonFuncKt.drawableResources(R.drawable.billing_merchant));
        } else {
            viewHolder.ivPhoto.setImageDrawable(CommonFuncKt.drawableResources(R.drawable.transit_station));
            viewHolder.tvName.setText(mDatas.get(position).getStation_name());
        }

        // The position passed to the listener is the index into the same list, including 0 for the
        // merchant row.
        viewHolder.itemView.setOnClickListener(view -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ReceivingHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;

        ReceivingHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public void setDatas(List<Station> mDatas) {
        this.mDatas = mDatas;
    }

    public void setIRecyclerViewItemClick(IRecyclerViewItemClick listener) {
        this.listener = listener;
    }
}
