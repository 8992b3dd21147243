/*
 * Binds a layout whose only required child is an included head bar, exposing that include through
 * its own binding and the LinearLayout root through getRoot. inflate turns the layout resource
 * into views and passes the root to bind. bind throws a NullPointerException naming the include's
 * id when it is absent.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityInsuranceAnmClaimsGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutHeadBarBinding include;

    private ActivityInsuranceAnmClaimsGuideBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutHeadBarBinding include) {
        this.rootView = rootView;
        this.include = include;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInsuranceAnmClaimsGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInsuranceAnmClaimsGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_insurance_anm_claims_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInsuranceAnmClaimsGuideBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // With a single lookup, a failure here always reports R.id.include.
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // The nested binding is built only after the include is confirmed present, and it
            // receives the include's root view, not this layout's root.
            LayoutHeadBarBinding binding_include = LayoutHeadBarBinding.bind(include);

            // The cast requires the inflated root to be a LinearLayout.
            return new ActivityInsuranceAnmClaimsGuideBinding((LinearLayout) rootView, binding_include);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
