/*
 * Binds a row of four tab cells under a LinearLayout root. Each cell has a RelativeLayout plus
 * three TextViews: a label, a Count view and a Line view, for Fail, Reminder, Repeal and Success.
 * Both inflate overloads feed the inflated view into bind. bind resolves all sixteen children and
 * passes them to the private constructor, so every binding holds a non-null reference for each
 * one. If any child is absent, bind throws instead of returning a partial binding.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class TabLayoutCustomBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four RelativeLayout fields are the cell containers; each holds the label, Count and Line
   * TextViews that share its suffix.
   */
  @NonNull
  public final RelativeLayout rlFail;

  @NonNull
  public final RelativeLayout rlReminder;

  @NonNull
  public final RelativeLayout rlRepeal;

  @NonNull
  public final RelativeLayout rlSuccess;

  /**
   * The TextView fields come in triples per cell, for example tvFail, tvFailCount and tvFailLine.
   * Changing one cell's ID in the layout breaks only that lookup, but still makes bind throw for
   * the whole row.
   */
  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvFailCount;

  @NonNull
  public final TextView tvFailLine;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvReminderCount;

  @NonNull
  public final TextView tvReminderLine;

  @NonNull
  public final TextView tvRepeal;

  @NonNull
  public final TextView tvRepealCount;

  @NonNull
  public final TextView tvRepealLine;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSuccessCount;

  @NonNull
  public final TextView tvSuccessLine;

  /**
   * Private; only bind calls it, after all sixteen lookups have succeeded, so no field here can be
   * null.
   */
  private TabLayoutCustomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlFail, @NonNull RelativeLayout rlReminder,
      @NonNull RelativeLayout rlRepeal, @NonNull RelativeLayout rlSuccess, @NonNull TextView tvFail,
      @NonNull TextView tvFailCount, @NonNull TextView tvFailLine, @NonNull TextView tvReminder,
      @NonNull TextView tvReminderCount, @NonNull TextView tvReminderLine,
      @NonNull TextView tvRepeal, @NonNull TextView tvRepealCount, @NonNull TextView tvRepealLine,
      @NonNull TextView tvSuccess, @NonNull TextView tvSuccessCount,
      @NonNull TextView tvSuccessLine) {
    this.rootView = rootView;
    this.rlFail = rlFail;
    this.rlReminder = rlReminder;
    this.rlRepeal = rlRepeal;
    this.rlSuccess = rlSuccess;
    this.tvFail = tvFail;
    this.tvFailCount = tvFailCount;
    this.tvFailLine = tvFailLine;
    this.tvReminder = tvReminder;
    this.tvReminderCount = tvReminderCount;
    this.tvReminderLine = tvReminderLine;
    this.tvRepeal = tvRepeal;
    this.tvRepealCount = tvRepealCount;
    this.tvRepealLine = tvRepealLine;
    this.tvSuccess = tvSuccess;
    this.tvSuccessCount = tvSuccessCount;
    this.tvSuccessLine = tvSuccessLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root gets no parent layout params and must be added to
    // a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the tab row itself and bind can search
    // it; attaching to parent happens afterwards only when requested.
    View root = inflater.inflate(R.layout.tab_layout_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutCustomBinding bind(@NonNull View rootView) {
    int id;
    // The containers are checked first, then the TextViews cell by cell. id is updated before
    // every search, so it always names the view currently being looked for. For example, if
    // tvReminderCount is absent, the first eight lookups succeed (four containers, the three Fail
    // views and tvReminder), the ninth fails, and the exception names tvReminderCount.
    missingId: {
      id = R.id.rlFail;
      RelativeLayout rlFail = ViewBindings.findChildViewById(rootView, R.id.rlFail);
      if (rlFail == null) {
        break missingId;
      }

      id = R.id.rlReminder;
      RelativeLayout rlReminder = ViewBindings.findChildViewById(rootView, R.id.rlReminder);
      if (rlReminder == null) {
        break missingId;
      }

      id = R.id.rlRepeal;
      RelativeLayout rlRepeal = ViewBindings.findChildViewById(rootView, R.id.rlRepeal);
      if (rlRepeal == null) {
        break missingId;
      }

      id = R.id.rlSuccess;
      RelativeLayout rlSuccess = ViewBindings.findChildViewById(rootView, R.id.rlSuccess);
      if (rlSuccess == null) {
        break missingId;
      }

      id = R.id.tvFail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, R.id.tvFail);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tvFailCount;
      TextView tvFailCount = ViewBindings.findChildViewById(rootView, R.id.tvFailCount);
      if (tvFailCount == null) {
        break missingId;
      }

      id = R.id.tvFailLine;
      TextView tvFailLine = ViewBindings.findChildViewById(rootView, R.id.tvFailLine);
      if (tvFailLine == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, R.id.tvReminder);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvReminderCount;
      TextView tvReminderCount = ViewBindings.findChildViewById(rootView, R.id.tvReminderCount);
      if (tvReminderCount == null) {
        break missingId;
      }

      id = R.id.tvReminderLine;
      TextView tvReminderLine = ViewBindings.findChildViewById(rootView, R.id.tvReminderLine);
      if (tvReminderLine == null) {
        break missingId;
      }

      id = R.id.tvRepeal;
      TextView tvRepeal = ViewBindings.findChildViewById(rootView, R.id.tvRepeal);
      if (tvRepeal == null) {
        break missingId;
      }

      id = R.id.tvRepealCount;
      TextView tvRepealCount = ViewBindings.findChildViewById(rootView, R.id.tvRepealCount);
      if (tvRepealCount == null) {
        break missingId;
      }

      id = R.id.tvRepealLine;
      TextView tvRepealLine = ViewBindings.findChildViewById(rootView, R.id.tvRepealLine);
      if (tvRepealLine == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, R.id.tvSuccess);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvSuccessCount;
      TextView tvSuccessCount = ViewBindings.findChildViewById(rootView, R.id.tvSuccessCount);
      if (tvSuccessCount == null) {
        break missingId;
      }

      id = R.id.tvSuccessLine;
      TextView tvSuccessLine = ViewBindings.findChildViewById(rootView, R.id.tvSuccessLine);
      if (tvSuccessLine == null) {
        break missingId;
      }

      // Constructor argument order must match the parameter list exactly. All arguments after
      // rootView are of the same type apart from the four RelativeLayouts, so swapped TextViews
      // would compile without error and quietly bind the wrong views.
      return new TabLayoutCustomBinding((LinearLayout) rootView, rlFail, rlReminder, rlRepeal,
          rlSuccess, tvFail, tvFailCount, tvFailLine, tvReminder, tvReminderCount, tvReminderLine,
          tvRepeal, tvRepealCount, tvRepealLine, tvSuccess, tvSuccessCount, tvSuccessLine);
    }
    // Only a break from the block above reaches this point. getResourceName expands the last
    // stored ID into its full name, so the message points to the exact child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
