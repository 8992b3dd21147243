/*
 * Wraps the address-correction screen, whose RelativeLayout root holds a map view, old and new
 * address texts and images, an editable detail field and an update button. Callers get an instance
 * through inflate, which turns the layout resource into views and passes the root to bind, or by
 * calling bind on an existing root. bind fetches nine children by id, one after another, and
 * builds the holder only when all are present. Otherwise it throws with the resource name of the
 * first absent id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.example.runfastpeisong.R;

public final class ActivityCorrectAddressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnUpdateTag;

    /**
     * Typed as TextView while the detail field below is an EditText; the lookup accepts any view
     * that is a TextView, subclasses included.
     */
    @NonNull
    public final TextView etAddressNew;

    @NonNull
    public final EditText etAddressNewDetail;

    @NonNull
    public final ImageView ivNewImage;

    @NonNull
    public final ImageView ivOldImage;

    @NonNull
    public final LinearLayout llAddressNew;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextView tvAddressOld;

    @NonNull
    public final TextView tvLocation;

    /**
     * Only bind calls this private constructor, so every instance carries non-null views that all
     * come from one rootView tree.
     */
    private ActivityCorrectAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUpdateTag,
            @NonNull TextView etAddressNew, @NonNull EditText etAddressNewDetail, @NonNull ImageView ivNewImage,
            @NonNull ImageView ivOldImage, @NonNull LinearLayout llAddressNew, @NonNull MapView mapView,
            @NonNull TextView tvAddressOld, @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.btnUpdateTag = btnUpdateTag;
        this.etAddressNew = etAddressNew;
        this.etAddressNewDetail = etAddressNewDetail;
        this.ivNewImage = ivNewImage;
        this.ivOldImage = ivOldImage;
        this.llAddressNew = llAddressNew;
        this.mapView = mapView;
        this.tvAddressOld = tvAddressOld;
        this.tvLocation = tvLocation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCorrectAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCorrectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When a parent is given it supplies layout parameters for the RelativeLayout root, but
        // the inflater is told not to attach; attaching happens once, below.
        View root = inflater.inflate(R.layout.activity_correct_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCorrectAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On each null lookup control jumps past the return to the throw, with id still set to the
        // id just tried; e.g. if et_address_new_detail is absent, the ids after it, iv_new_image
        // through tv_location, are never searched.
        missingId: {
            id = R.id.btn_update_tag;
            Button btnUpdateTag = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateTag == null) {
                break missingId;
            }

            id = R.id.et_address_new;
            TextView etAddressNew = ViewBindings.findChildViewById(rootView, id);
            if (etAddressNew == null) {
                break missingId;
            }

            id = R.id.et_address_new_detail;
            EditText etAddressNewDetail = ViewBindings.findChildViewById(rootView, id);
            if (etAddressNewDetail == null) {
                break missingId;
            }

            id = R.id.iv_new_image;
            ImageView ivNewImage = ViewBindings.findChildViewById(rootView, id);
            if (ivNewImage == null) {
                break missingId;
            }

            id = R.id.iv_old_image;
            ImageView ivOldImage = ViewBindings.findChildViewById(rootView, id);
            if (ivOldImage == null) {
                break missingId;
            }

            id = R.id.ll_address_new;
            LinearLayout llAddressNew = ViewBindings.findChildViewById(rootView, id);
            if (llAddressNew == null) {
                break missingId;
            }

            id = R.id.map_view;
            // MapView here is the AMap SDK class; a child with this id of any other class makes
            // the assignment throw ClassCastException.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.tv_address_old;
            TextView tvAddressOld = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressOld == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            // The root cast succeeds only if the layout's top-level view is a RelativeLayout,
            // matching the return type of getRoot.
            return new ActivityCorrectAddressBinding((RelativeLayout) rootView, btnUpdateTag, etAddressNew,
                    etAddressNewDetail, ivNewImage, ivOldImage, llAddressNew, mapView, tvAddressOld, tvLocation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
