/*
 * Two static helpers over Glide, each tied to the given context's lifecycle: one loads a URL and
 * falls back to the placeholder on failure, the other loads a drawable resource.
 */
package com.evsatro.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into views with Glide, showing placeholderRes until the picture is there (and
 * when it can't be had).
 */
public class ImageLoader {

    public static void loadImageFromHttp(Context context, String url, @DrawableRes int placeholderRes, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadImageFromRes(Context context, @DrawableRes int res, @DrawableRes int placeholderRes, ImageView imageView) {
        // Here placeholderRes is not also used as the error picture, unlike in loadImageFromHttp.
        Glide.with(context).load(res).placeholder(placeholderRes).into(imageView);
    }
}
