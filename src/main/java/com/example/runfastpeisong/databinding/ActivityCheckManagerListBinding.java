/*
 * Binds the views of the check-manager list layout: a LinearLayout root holding an included head
 * bar, a ViewPager and a SlidingTabLayout. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order. It either builds the holder or throws, naming the first
 * id it could not find. The root doubles as the main field, so main and getRoot return the same
 * object.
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
import androidx.viewpager.widget.ViewPager;

import com.example.runfastpeisong.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityCheckManagerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutHeadBarBinding head;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final SlidingTabLayout tabLayout;

    private ActivityCheckManagerListBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeadBarBinding head,
            @NonNull LinearLayout main, @NonNull ViewPager pager, @NonNull SlidingTabLayout tabLayout) {
        this.rootView = rootView;
        this.head = head;
        this.main = main;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckManagerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters; attaching is done
        // separately below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_check_manager_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCheckManagerListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id just looked up, so when a break leaves this block the message
        // below names the first missing view; e.g. if head is found but pager is not, id is
        // R.id.pager and tab_layout is never tried.
        missingId: {
            View head;
            id = R.id.head;
            head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }
            LayoutHeadBarBinding binding_head = LayoutHeadBarBinding.bind(head);

            // Needs no lookup because main is the root itself; the cast throws ClassCastException
            // if the layout root is not a LinearLayout.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new ActivityCheckManagerListBinding((LinearLayout) rootView, binding_head, main, pager,
                    tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
