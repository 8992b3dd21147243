/*
 * Gives typed access to the navigation screen's views: a map container, a navigation button, and
 * three image-plus-container pairs named diver, ride and walk. inflate produces the view tree and
 * bind checks it, so the two form a single pipeline. bind checks eight ids in declaration order.
 * It either returns a holder with all eight references non-null or throws a NullPointerException
 * naming the first id it missed. Every field is final and set once in the private constructor.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityDaohangBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button daohangButton;

    /**
     * The map container is bound as a plain FrameLayout; this class binds no map view inside it.
     */
    @NonNull
    public final FrameLayout flMap;

    @NonNull
    public final ImageView ivDiver;

    @NonNull
    public final ImageView ivRide;

    @NonNull
    public final ImageView ivWalk;

    @NonNull
    public final LinearLayout llDiver;

    @NonNull
    public final LinearLayout llRide;

    @NonNull
    public final LinearLayout llWalk;

    private ActivityDaohangBinding(@NonNull LinearLayout rootView, @NonNull Button daohangButton,
            @NonNull FrameLayout flMap, @NonNull ImageView ivDiver, @NonNull ImageView ivRide,
            @NonNull ImageView ivWalk, @NonNull LinearLayout llDiver, @NonNull LinearLayout llRide,
            @NonNull LinearLayout llWalk) {
        this.rootView = rootView;
        this.daohangButton = daohangButton;
        this.flMap = flMap;
        this.ivDiver = ivDiver;
        this.ivRide = ivRide;
        this.ivWalk = ivWalk;
        this.llDiver = llDiver;
        this.llRide = llRide;
        this.llWalk = llWalk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDaohangBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is free-standing
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDaohangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_daohang, parent, false);
        // Attaching is done by hand after inflation so bind always receives the inflated root
        // itself; inflating with a parent and true would return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDaohangBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup and never after a failure, so the throw below reports
        // exactly the lookup that returned null; the three ImageViews are checked before the three
        // LinearLayouts.
        missingId: {
            id = R.id.daohang_button;
            Button daohangButton = ViewBindings.findChildViewById(rootView, id);
            if (daohangButton == null) {
                break missingId;
            }

            id = R.id.fl_map;
            FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
            if (flMap == null) {
                break missingId;
            }

            id = R.id.iv_diver;
            ImageView ivDiver = ViewBindings.findChildViewById(rootView, id);
            if (ivDiver == null) {
                break missingId;
            }

            id = R.id.iv_ride;
            ImageView ivRide = ViewBindings.findChildViewById(rootView, id);
            if (ivRide == null) {
                break missingId;
            }

            id = R.id.iv_walk;
            ImageView ivWalk = ViewBindings.findChildViewById(rootView, id);
            if (ivWalk == null) {
                break missingId;
            }

            id = R.id.ll_diver;
            LinearLayout llDiver = ViewBindings.findChildViewById(rootView, id);
            if (llDiver == null) {
                break missingId;
            }

            id = R.id.ll_ride;
            LinearLayout llRide = ViewBindings.findChildViewById(rootView, id);
            if (llRide == null) {
                break missingId;
            }

            id = R.id.ll_walk;
            LinearLayout llWalk = ViewBindings.findChildViewById(rootView, id);
            if (llWalk == null) {
                break missingId;
            }

            // Reached only once all eight lookups succeeded; a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new ActivityDaohangBinding((LinearLayout) rootView, daohangButton, flMap, ivDiver, ivRide, ivWalk,
                    llDiver, llRide, llWalk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
