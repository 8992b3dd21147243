/*
 * The image browser calls loadImage for each picture; Glide fetches url into imageView with
 * ic_loading shown meanwhile, and no separate error picture is set.
 */
package com.evsatro.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.runfastpeisong.R;
import com.maning.imagebrowserlibrary.ImageEngine;

/**
 * Loads the image browser's pictures with Glide.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_loading).into(imageView);
    }
}
