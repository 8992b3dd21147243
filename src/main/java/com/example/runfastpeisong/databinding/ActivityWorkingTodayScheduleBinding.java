/*
 * Gives typed, null-checked access to the views of the activity_working_today_schedule layout: six
 * dash views, two constraint groups, many text views and a nested head-bar binding. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or call
 * bind directly on a view tree they already hold. bind looks up each required id under the root in
 * a fixed order and stops at the first one absent, throwing with that id's resource name. Only
 * when every lookup succeeds does it build the instance through the private constructor, so the
 * final fields all hold the views found at bind time.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.DashView;

public final class ActivityWorkingTodayScheduleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The DashView fields are filled from R.id.dash_view_1 through R.id.dash_view_7; the lookup is
   * generic, so a view of another class under one of those ids fails the assignment in bind with a
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final DashView dashView1;

  @NonNull
  public final DashView dashView2;

  @NonNull
  public final DashView dashView3;

  @NonNull
  public final DashView dashView4;

  @NonNull
  public final DashView dashView5;

  @NonNull
  public final DashView dashView7;

  /**
   * A ConstraintLayout Group, which applies its visibility and elevation to the views it
   * references; changing the group's visibility overrides what was set on those views one by one.
   */
  @NonNull
  public final Group textViewGroup;

  @NonNull
  public final Group textViewGroup2;

  /**
   * Each TextView field maps to the snake_case id of the same name, for example tvAllDayTimeTips
   * to R.id.tv_all_day_time_tips; like every field here it is non-null once bind has returned.
   */
  @NonNull
  public final TextView tvAllDayTimeTips;

  @NonNull
  public final TextView tvAttendanceOnline;

  @NonNull
  public final TextView tvAttendanceOnlineTips;

  @NonNull
  public final TextView tvAttendanceOrder;

  @NonNull
  public final TextView tvAttendanceOrderTips;

  @NonNull
  public final TextView tvAttendanceTime;

  @NonNull
  public final TextView tvAttendanceTimeTips;

  @NonNull
  public final TextView tvAttendanceTitle;

  @NonNull
  public final TextView tvCurrentNoWorking;

  @NonNull
  public final TextView tvCurrentWorking;

  @NonNull
  public final TextView tvCurrentWorkingDay;

  @NonNull
  public final TextView tvCurrentWorkingName;

  @NonNull
  public final TextView tvCurrentWorkingTime;

  @NonNull
  public final TextView tvLateTime;

  @NonNull
  public final TextView tvNextDay;

  @NonNull
  public final TextView tvNextNoWorking;

  @NonNull
  public final TextView tvNextWorking;

  @NonNull
  public final TextView tvNextWorkingDay;

  @NonNull
  public final TextView tvNextWorkingName;

  @NonNull
  public final TextView tvNextWorkingTime;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvOnlineTimeTips;

  @NonNull
  public final TextView tvOnlineTips;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderNumTips;

  @NonNull
  public final TextView tvOrderTips;

  @NonNull
  public final TextView tvTodayDay;

  @NonNull
  public final TextView tvTodayDayTitle;

  /**
   * Holds the nested binding built over the v_head view, not the view itself, so the head bar's
   * own children are reached through this object.
   */
  @NonNull
  public final LayoutHeadBarBinding vHead;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is why no
   * argument is checked here; the argument order must match the call in bind exactly, since
   * several neighbouring parameters share the TextView type and a swap would still compile.
   */
  private ActivityWorkingTodayScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull DashView dashView1, @NonNull DashView dashView2, @NonNull DashView dashView3,
      @NonNull DashView dashView4, @NonNull DashView dashView5, @NonNull DashView dashView7,
      @NonNull Group textViewGroup, @NonNull Group textViewGroup2, @NonNull TextView tvAllDayTimeTips,
      @NonNull TextView tvAttendanceOnline, @NonNull TextView tvAttendanceOnlineTips,
      @NonNull TextView tvAttendanceOrder, @NonNull TextView tvAttendanceOrderTips,
      @NonNull TextView tvAttendanceTime, @NonNull TextView tvAttendanceTimeTips,
      @NonNull TextView tvAttendanceTitle, @NonNull TextView tvCurrentNoWorking,
      @NonNull TextView tvCurrentWorking, @NonNull TextView tvCurrentWorkingDay,
      @NonNull TextView tvCurrentWorkingName, @NonNull TextView tvCurrentWorkingTime,
      @NonNull TextView tvLateTime, @NonNull TextView tvNextDay, @NonNull TextView tvNextNoWorking,
      @NonNull TextView tvNextWorking, @NonNull TextView tvNextWorkingDay,
      @NonNull TextView tvNextWorkingName, @NonNull TextView tvNextWorkingTime,
      @NonNull TextView tvOnlineTime, @NonNull TextView tvOnlineTimeTips,
      @NonNull TextView tvOnlineTips, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderNumTips, @NonNull TextView tvOrderTips, @NonNull TextView tvTodayDay,
      @NonNull TextView tvTodayDayTitle, @NonNull LayoutHeadBarBinding vHead) {
    this.rootView = rootView;
    this.dashView1 = dashView1;
    this.dashView2 = dashView2;
    this.dashView3 = dashView3;
    this.dashView4 = dashView4;
    this.dashView5 = dashView5;
    this.dashView7 = dashView7;
    this.textViewGroup = textViewGroup;
    this.textViewGroup2 = textViewGroup2;
    this.tvAllDayTimeTips = tvAllDayTimeTips;
    this.tvAttendanceOnline = tvAttendanceOnline;
    this.tvAttendanceOnlineTips = tvAttendanceOnlineTips;
    this.tvAttendanceOrder = tvAttendanceOrder;
    this.tvAttendanceOrderTips = tvAttendanceOrderTips;
    this.tvAttendanceTime = tvAttendanceTime;
    this.tvAttendanceTimeTips = tvAttendanceTimeTips;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvCurrentNoWorking = tvCurrentNoWorking;
    this.tvCurrentWorking = tvCurrentWorking;
    this.tvCurrentWorkingDay = tvCurrentWorkingDay;
    this.tvCurrentWorkingName = tvCurrentWorkingName;
    this.tvCurrentWorkingTime = tvCurrentWorkingTime;
    this.tvLateTime = tvLateTime;
    this.tvNextDay = tvNextDay;
    this.tvNextNoWorking = tvNextNoWorking;
    this.tvNextWorking = tvNextWorking;
    this.tvNextWorkingDay = tvNextWorkingDay;
    this.tvNextWorkingName = tvNextWorkingName;
    this.tvNextWorkingTime = tvNextWorkingTime;
    this.tvOnlineTime = tvOnlineTime;
    this.tvOnlineTimeTips = tvOnlineTimeTips;
    this.tvOnlineTips = tvOnlineTips;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumTips = tvOrderNumTips;
    this.tvOrderTips = tvOrderTips;
    this.tvTodayDay = tvTodayDay;
    this.tvTodayDayTitle = tvTodayDayTitle;
    this.vHead = vHead;
  }

  /**
   * Returns the exact view bind received, so identity comparisons with the inflated or supplied
   * root hold.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so per LayoutInflater the root's layout_ attributes have no parent to
   * be resolved against and are dropped; use the three-argument overload when those matter.
   */
  @NonNull
  public static ActivityWorkingTodayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params even if attachToParent is false; attachToParent
   * true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityWorkingTodayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand keeps the returned view the layout root; with true,
    // LayoutInflater.inflate would return the parent instead, and bind would search from the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_working_today_schedule, parent, false);
    if (attachToParent) {
      // addView with one argument appends the root as the parent's last child, and binding happens
      // only after it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and which contains all the required ids;
   * it either returns a fully populated binding or throws, never a partial one.
   */
  @NonNull
  public static ActivityWorkingTodayScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit for failure: any break jumps past the return to the
    // error path below, so that path runs only when a lookup came back null.
    missingId: {
      // Example trace: if dash_view_1 is found but dash_view_2 is absent, id is R.id.dash_view_2
      // at the break, and the exception names that id; later views are never looked up.
      id = R.id.dash_view_1;
      DashView dashView1 = ViewBindings.findChildViewById(rootView, id);
      if (dashView1 == null) {
        break missingId;
      }

      id = R.id.dash_view_2;
      DashView dashView2 = ViewBindings.findChildViewById(rootView, id);
      if (dashView2 == null) {
        break missingId;
      }

      id = R.id.dash_view_3;
      DashView dashView3 = ViewBindings.findChildViewById(rootView, id);
      if (dashView3 == null) {
        break missingId;
      }

      id = R.id.dash_view_4;
      DashView dashView4 = ViewBindings.findChildViewById(rootView, id);
      if (dashView4 == null) {
        break missingId;
      }

      id = R.id.dash_view_5;
      DashView dashView5 = ViewBindings.findChildViewById(rootView, id);
      if (dashView5 == null) {
        break missingId;
      }

      id = R.id.dash_view_7;
      DashView dashView7 = ViewBindings.findChildViewById(rootView, id);
      if (dashView7 == null) {
        break missingId;
      }

      // Groups are looked up like ordinary views, so a Group missing from the layout stops binding
      // just as a missing TextView would.
      id = R.id.text_view_group;
      Group textViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroup == null) {
        break missingId;
      }

      id = R.id.text_view_group_2;
      Group textViewGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroup2 == null) {
        break missingId;
      }

      id = R.id.tv_all_day_time_tips;
      TextView tvAllDayTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDayTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_attendance_online;
      TextView tvAttendanceOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceOnline == null) {
        break missingId;
      }

      id = R.id.tv_attendance_online_tips;
      TextView tvAttendanceOnlineTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceOnlineTips == null) {
        break missingId;
      }

      id = R.id.tv_attendance_order;
      TextView tvAttendanceOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceOrder == null) {
        break missingId;
      }

      id = R.id.tv_attendance_order_tips;
      TextView tvAttendanceOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_attendance_time;
      TextView tvAttendanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTime == null) {
        break missingId;
      }

      id = R.id.tv_attendance_time_tips;
      TextView tvAttendanceTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_attendance_title;
      TextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_no_working;
      TextView tvCurrentNoWorking = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNoWorking == null) {
        break missingId;
      }

      id = R.id.tv_current_working;
      TextView tvCurrentWorking = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWorking == null) {
        break missingId;
      }

      id = R.id.tv_current_working_day;
      TextView tvCurrentWorkingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWorkingDay == null) {
        break missingId;
      }

      id = R.id.tv_current_working_name;
      TextView tvCurrentWorkingName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWorkingName == null) {
        break missingId;
      }

      id = R.id.tv_current_working_time;
      TextView tvCurrentWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWorkingTime == null) {
        break missingId;
      }

      id = R.id.tv_late_time;
      TextView tvLateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLateTime == null) {
        break missingId;
      }

      id = R.id.tv_next_day;
      TextView tvNextDay = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDay == null) {
        break missingId;
      }

      id = R.id.tv_next_no_working;
      TextView tvNextNoWorking = ViewBindings.findChildViewById(rootView, id);
      if (tvNextNoWorking == null) {
        break missingId;
      }

      id = R.id.tv_next_working;
      TextView tvNextWorking = ViewBindings.findChildViewById(rootView, id);
      if (tvNextWorking == null) {
        break missingId;
      }

      id = R.id.tv_next_working_day;
      TextView tvNextWorkingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvNextWorkingDay == null) {
        break missingId;
      }

      id = R.id.tv_next_working_name;
      TextView tvNextWorkingName = ViewBindings.findChildViewById(rootView, id);
      if (tvNextWorkingName == null) {
        break missingId;
      }

      id = R.id.tv_next_working_time;
      TextView tvNextWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextWorkingTime == null) {
        break missingId;
      }

      id = R.id.tv_online_time;
      TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_online_time_tips;
      TextView tvOnlineTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_online_tips;
      TextView tvOnlineTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTips == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num_tips;
      TextView tvOrderNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTips == null) {
        break missingId;
      }

      id = R.id.tv_order_tips;
      TextView tvOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTips == null) {
        break missingId;
      }

      id = R.id.tv_today_day;
      TextView tvTodayDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDay == null) {
        break missingId;
      }

      id = R.id.tv_today_day_title;
      TextView tvTodayDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDayTitle == null) {
        break missingId;
      }

      // Looked up as a plain View because it is only handed on to the nested binding below, which
      // does its own typed lookups inside it.
      id = R.id.v_head;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives an existing view.
      LayoutHeadBarBinding binding_vHead = LayoutHeadBarBinding.bind(vHead);

      // Assumes the root is a LinearLayout; any other root type fails this cast with a
      // ClassCastException even when every id was found.
      return new ActivityWorkingTodayScheduleBinding((LinearLayout) rootView, dashView1, dashView2,
          dashView3, dashView4, dashView5, dashView7, textViewGroup, textViewGroup2,
          tvAllDayTimeTips, tvAttendanceOnline, tvAttendanceOnlineTips, tvAttendanceOrder,
          tvAttendanceOrderTips, tvAttendanceTime, tvAttendanceTimeTips, tvAttendanceTitle,
          tvCurrentNoWorking, tvCurrentWorking, tvCurrentWorkingDay, tvCurrentWorkingName,
          tvCurrentWorkingTime, tvLateTime, tvNextDay, tvNextNoWorking, tvNextWorking,
          tvNextWorkingDay, tvNextWorkingName, tvNextWorkingTime, tvOnlineTime, tvOnlineTimeTips,
          tvOnlineTips, tvOrderNum, tvOrderNumTips, tvOrderTips, tvTodayDay, tvTodayDayTitle,
          binding_vHead);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into the full
    // package:type/entry form, for example ending in id/tv_late_time when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with a NullPointerException carrying the resource name, so callers
    // cannot tell it apart from other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
