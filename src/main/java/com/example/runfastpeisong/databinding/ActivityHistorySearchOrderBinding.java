/*
 * Binds the order-history search screen: a search field with clear and search controls, a
 * SmartRefreshLayout around a RecyclerView, and two included layouts for the head bar and an
 * empty-result view. inflate builds the tree and hands it to bind, which looks up seven children
 * in order. Plain views are stored as found. The two included roots are found as generic Views and
 * wrapped by their own binding classes' bind before the holder is built. Any absent id ends
 * binding with a NullPointerException naming it.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHistorySearchOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Exposed as the included layout's binding rather than as a View; its inner views are reached
     * through this object.
     */
    @NonNull
    public final LayoutHeadBarBinding rlHead;

    @NonNull
    public final LayoutNoOrderBinding rlNoOrder;

    @NonNull
    public final TextView tvSearch;

    private ActivityHistorySearchOrderBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivClear, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LayoutHeadBarBinding rlHead,
            @NonNull LayoutNoOrderBinding rlNoOrder, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rlHead = rlHead;
        this.rlNoOrder = rlNoOrder;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistorySearchOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistorySearchOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history_search_order, parent, false);
        // parent is used here only when attaching, so a null parent is accepted as long as
        // attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistorySearchOrderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_head;
            // Found as a plain View because only its own binding class resolves its contents;
            // LayoutHeadBarBinding.bind runs only once the view is known to exist.
            View rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }
            LayoutHeadBarBinding binding_rlHead = LayoutHeadBarBinding.bind(rlHead);

            id = R.id.rl_no_order;
            View rlNoOrder = ViewBindings.findChildViewById(rootView, id);
            if (rlNoOrder == null) {
                break missingId;
            }
            // Same pattern for the empty-order include: null check first, then wrapping by its
            // binding class.
            LayoutNoOrderBinding binding_rlNoOrder = LayoutNoOrderBinding.bind(rlNoOrder);

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // If every id resolves, the holder gets etSearch through tvSearch plus the two nested
            // bindings in constructor order; if rl_no_order was missing, tv_search would never
            // have been looked up.
            return new ActivityHistorySearchOrderBinding((LinearLayout) rootView, etSearch, ivClear, recyclerView,
                    refreshLayout, binding_rlHead, binding_rlNoOrder, tvSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
