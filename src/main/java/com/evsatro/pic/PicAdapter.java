/*
 * Backs a picture grid with a list of addresses owned by the caller. getCount adds one extra tile
 * for adding pictures while fewer than MAX_PICS are held, and getView draws that tile at position
 * pics.size(). Taps are only passed on to OnPicSelectListener. The list is held by reference, so
 * the caller edits it and then refreshes the grid.
 */
package com.evsatro.pic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.evsatro.image.ImageLoader;
import com.example.runfastpeisong.R;

import java.util.ArrayList;

/**
 * A grid of up to three pictures (server addresses or local files) with a delete button each,
 * followed by an add tile while there is room.
 */
public class PicAdapter extends BaseAdapter {

    private static final int MAX_PICS = 3;

    private final Context context;
    private final ArrayList<String> pics;
    private final OnPicSelectListener listener;
    /**
     * The default add-tile picture; setUploadImgRes replaces it.
     */
    private int uploadImgRes = R.drawable.upload_pic;

    public PicAdapter(Context context, ArrayList<String> pics, OnPicSelectListener listener) {
        this.context = context;
        this.pics = pics;
        this.listener = listener;
    }

    /**
     * The picture of the add tile.
     */
    public void setUploadImgRes(@DrawableRes int uploadImgRes) {
        this.uploadImgRes = uploadImgRes;
    }

    @Override
    public int getCount() {
        // Two pictures give 3 cells (two pictures plus the add tile). Three pictures give 3 cells
        // with no add tile. More than three still give 3, so any extras are not shown.
        return pics.size() < MAX_PICS ? pics.size() + 1 : MAX_PICS;
    }

    @Override
    public Object getItem(int position) {
        // The add tile has no item, so it returns null.
        return position < pics.size() ? pics.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_pic, parent, false);
        }
        ImageView ivPic = convertView.findViewById(R.id.iv_pic);
        ImageButton btnDelete = convertView.findViewById(R.id.btn_delete);
        // tvState is hidden on every bind, whatever a recycled view held before.
        convertView.findViewById(R.id.tvState).setVisibility(View.GONE);
        // This is true only for the add tile. Once there are 3 pictures the count stops at 3, so
        // this branch never runs.
        if (position == pics.size()) {
            ivPic.setImageResource(uploadImgRes);
            btnDelete.setVisibility(View.GONE);
            ivPic.setOnClickListener(v -> listener.selectPics());
        } else {
            ImageLoader.loadImageFromHttp(context, pics.get(position), R.drawable.ic_loading, ivPic);
            btnDelete.setVisibility(View.VISIBLE);
            // The listeners capture position, so every bind sets fresh ones on a recycled view.
            btnDelete.setOnClickListener(v -> listener.deletePic(position));
            ivPic.setOnClickListener(v -> listener.openImageBrowser(position));
        }
        return convertView;
    }
}
