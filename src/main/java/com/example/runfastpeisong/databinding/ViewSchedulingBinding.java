/*
 * Binds view_scheduling into typed fields: the calendar, the previous and next month arrows, the
 * question icon and the current-month title. inflate builds the tree and passes it to bind. bind
 * looks up five ids in a fixed order and returns a binding only if all of them exist. The class
 * sets no listeners and no text; it only hands out the views.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.views.CalendarView;
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.view_scheduling: the month title with its arrows, the sign-icon help and the
 * month grid.
 */
public final class ViewSchedulingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the project's own com.evsatro.views.CalendarView, not android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivLastMonth;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivSignQuestion;

  @NonNull
  public final TextView tvCurrentMonth;

  private ViewSchedulingBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView,
      @NonNull ImageView ivLastMonth, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivSignQuestion, @NonNull TextView tvCurrentMonth) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.ivSignQuestion = ivSignQuestion;
    this.tvCurrentMonth = tvCurrentMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned root is this layout. When attaching is requested,
    // addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSchedulingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // calendar_view is searched first, then the two arrows, the question icon and the month
      // text.
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_last_month;
      ImageView ivLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivLastMonth == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_sign_question;
      ImageView ivSignQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivSignQuestion == null) {
        break missingId;
      }

      id = R.id.tv_current_month;
      TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the cast needs a LinearLayout root.
      return new ViewSchedulingBinding((LinearLayout) rootView, calendarView, ivLastMonth,
      ivNextMonth, ivSignQuestion, tvCurrentMonth);
    }
    // Example: if iv_next_month is absent, calendar_view and iv_last_month were found, and the
    // message names iv_next_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
