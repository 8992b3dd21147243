/*
 * Binds nearby-team records into RecyclerView rows, each showing a photo, a name, merchant and
 * courier counts, an address and a contact button. Data arrives as an untyped list, and each
 * element is cast to NearbyTeam when its row is bound, so an element of any other type fails at
 * that point. A tap on the contact button is passed to the INearbyTeam listener registered through
 * setListener, together with the row position.
 */
package com.evsatro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.runfastpeisong.R;
import com.evsatro.image.ImageLoader;
import com.evsatro.model.NearbyTeam;

import java.util.List;

public class NearbyTeamAdapter extends RecyclerView.Adapter<NearbyTeamAdapter.ViewHolder> {
    private List<?> mDatas;
    private INearbyTeam listener;

    /**
     * Receives the adapter position of the row whose contact button was tapped.
     */
    public interface INearbyTeam {
        void onConnect(int position);
    }

    public NearbyTeamAdapter(List<?> datas) {
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        View view = mInflater.inflate(R.layout.item_nearby_team, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        NearbyTeam team = (NearbyTeam) mDatas.get(i);
        ImageLoader.loadImageFromHttp(viewHolder.itemView.getContext(), team.getPhoto(), R.drawable.erweima,
                viewHolder.ivPhoto);
        viewHolder.tvName.setText(team.getTeam_name());
        // For example, a merchant_count of 3 and a courier_count of 5 produce "3商户，5配送员".
        viewHolder.tvCount.setText(team.getMerchant_count() + "商户，" + team.getCourier_count() + "配送员");
        viewHolder.tvAddress.setText(team.getAddress());
        // A connected value of 1 marks a team that already cooperates, so the button shows a fixed
        // label and is not clickable. Any other value shows the contact label and wires the tap.
        if (team.getConnected() == 1) {
            viewHolder.btnContact.setText("合作中");
            viewHolder.btnContact.setClickable(false);
        } else {
            viewHolder.btnContact.setText("联系");
            viewHolder.btnContact.setClickable(true);
            // The lambda captures the position i from bind time, so the listener receives the
            // position the row had when it was last bound.
            viewHolder.btnContact.setOnClickListener(view -> listener.onConnect(i));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setListener(INearbyTeam listener) {
        this.listener = listener;
    }

    /**
     * Holds child-view references that are looked up once per inflated row, so binding does not
     * search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvCount;
        TextView tvAddress;
        Button btnContact;

        public ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvName = view.findViewById(R.id.tv_name);
            tvCount = view.findViewById(R.id.tv_count);
            tvAddress = view.findViewById(R.id.tv_address);
            btnContact = view.findViewById(R.id.btn_contact);
        }
    }
}
