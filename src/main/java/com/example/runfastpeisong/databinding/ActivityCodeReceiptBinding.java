/*
 * Holds typed references to the seven required child views of the code-receipt layout: back and
 * save buttons, an image, two radio buttons in a settings group and a title. inflate builds the
 * view tree from the layout resource and hands it to bind, and bind can also be called on a view
 * tree built elsewhere. bind resolves the children in field order, stops at the first absent one
 * and throws a NullPointerException naming it. A holder therefore exists only when every view was
 * found.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityCodeReceiptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RadioButton rbCodeReceipt0;

    @NonNull
    public final RadioButton rbCodeReceipt1;

    @NonNull
    public final RadioGroup rgSetting;

    @NonNull
    public final TextView tvTitle;

    private ActivityCodeReceiptBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
            @NonNull Button btnSave, @NonNull ImageView imageView, @NonNull RadioButton rbCodeReceipt0,
            @NonNull RadioButton rbCodeReceipt1, @NonNull RadioGroup rgSetting, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.imageView = imageView;
        this.rbCodeReceipt0 = rbCodeReceipt0;
        this.rbCodeReceipt1 = rbCodeReceipt1;
        this.rgSetting = rgSetting;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCodeReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so layout_ attributes on the root are not
        // turned into layout parameters and the caller must place getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCodeReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching; adding happens only through the explicit
        // addView below, so a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_code_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCodeReceiptBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.btn_back;
            // Each lookup is assigned to its declared type, so a view with this id but an
            // unrelated class fails with ClassCastException rather than the missing-view error.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.rb_code_receipt_0;
            RadioButton rbCodeReceipt0 = ViewBindings.findChildViewById(rootView, id);
            if (rbCodeReceipt0 == null) {
                break missingId;
            }

            id = R.id.rb_code_receipt_1;
            RadioButton rbCodeReceipt1 = ViewBindings.findChildViewById(rootView, id);
            if (rbCodeReceipt1 == null) {
                break missingId;
            }

            id = R.id.rg_setting;
            RadioGroup rgSetting = ViewBindings.findChildViewById(rootView, id);
            if (rgSetting == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityCodeReceiptBinding((LinearLayout) rootView, btnBack, btnSave, imageView,
                    rbCodeReceipt0, rbCodeReceipt1, rgSetting, tvTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
