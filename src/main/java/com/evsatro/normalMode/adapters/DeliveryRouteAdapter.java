/*
 * Renders an order's route as a vertical timeline of OrderTimeinfo entries, each showing its time,
 * name, phone number and title. The first entry is drawn in blue and later ones in grey, and the
 * connector line is hidden on the last entry. setDatas has to be given a non-null list before the
 * RecyclerView asks for the item count, and it doesn't notify the adapter, so after changing data
 * the caller must.
 */
package com.evsatro.normalMode.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.runfastpeisong.R;
import com.evsatro.model.OrderTimeinfo;
import com.evsatro.util.CommonFuncKt;
import com.evsatro.util.CommonUtils;

import java.util.List;

public class DeliveryRouteAdapter extends RecyclerView.Adapter<DeliveryRouteAdapter.ViewHolder> {

  /**
   * Used only to place a phone call when a number is tapped.
   */
  private Context mContext;
  private List<OrderTimeinfo> mDatas;

  public DeliveryRouteAdapter(Context c) {
    this.mContext = c;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_delivery_route, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // Picks the row style by position. With 3 entries: row 0 is blue with a line, row 1 is grey
    // with a line, row 2 is grey with no line. A single entry is blue with no line, since it is
    // both first and last.
    if (mDatas.size() == 1) {
      holder.ivBlue.setVisibility(View.VISIBLE);
      holder.ivGrey.setVisibility(View.GONE);
      holder.line.setVisibility(View.GONE);
      holder.tvName.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
      holder.tvRoute.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
      holder.tvTel.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
      holder.tvTime.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
    } else if (position == 0) {
      holder.ivBlue.setVisibility(View.VISIBLE);
      holder.ivGrey.setVisibility(View.GONE);
      holder.line.setVisibility(View.VISIBLE);
      holder.tvName.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
      holder.tvRoute.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
      holder.tvTel.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
      holder.tvTime.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
    } else if (position == mDatas.size() - 1) {
      holder.ivBlue.setVisibility(View.GONE);
      holder.ivGrey.setVisibility(View.VISIBLE);
      holder.line.setVisibility(View.GONE);
      holder.tvName.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
      holder.tvRoute.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
      holder.tvTel.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
      holder.tvTime.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
    } else {
      holder.ivBlue.setVisibility(View.GONE);
      holder.ivGrey.setVisibility(View.VISIBLE);
      holder.line.setVisibility(View.VISIBLE);
      holder.tvName.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
      holder.tvRoute.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
      holder.tvTel.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
      holder.tvTime.setTextColor(CommonFuncKt.colorResources(R.color.text_grey2));
    }
    holder.tvTime.setText(mDatas.get(position).getTime());
    holder.tvName.setText(mDatas.get(position).getName());

    holder.tvTel.setText(mDatas.get(position).getTel());
    // The phone number is always blue, overriding the grey set above, so it stands out as
    // tappable.
    holder.tvTel.setTextColor(CommonFuncKt.colorResources(R.color.text_blue));
    // Reads the number from the list again at click time, using the position captured when the row
    // was bound.
    holder.tvTel.setOnClickListener(v -> {
      String tel = mDatas.get(position).getTel();
      CommonUtils.call(mContext,tel);
    });

    holder.tvRoute.setText(mDatas.get(position).getTitle());
  }

  @Override
  public int getItemCount() {
    return mDatas.size();
  }


  class ViewHolder extends RecyclerView.ViewHolder {
    ImageView ivGrey;
    View line;
    ImageView ivBlue;
    TextView tvRoute;
    TextView tvName;
    TextView tvTel;
    TextView tvTime;

    public ViewHolder(View itemView) {
      super(itemView);
      ivGrey = itemView.findViewById(R.id.iv_grey);
      line = itemView.findViewById(com.king.zxing.R.id.line);
      ivBlue = itemView.findViewById(R.id.iv_blue);
      tvRoute = itemView.findViewById(R.id.tv_route);
      tvName = itemView.findViewById(R.id.tv_name);
      tvTel = itemView.findViewById(R.id.tv_tel);
      tvTime = itemView.findViewById(R.id.tv_time);
    }
  }

  /**
   * Stores the caller's list reference and triggers no redraw.
   */
  public void setDatas(List<OrderTimeinfo> datas) {
    this.mDatas = datas;
  }
}
