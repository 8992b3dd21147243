/*
 * Binds the activity_level_description layout: a head bar, two LinearLayout containers, four
 * MyListView fields and two TextView fields. inflate inflates the layout and hands its root to
 * bind. bind looks up each child in field order and returns a binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;
import com.evsatro.views.MyListView;

public final class ActivityLevelDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores the included head bar's own binding, built in bind from the view with id head.
   */
  @NonNull
  public final LayoutHeadBarBinding head;

  @NonNull
  public final LinearLayout llAward;

  @NonNull
  public final LinearLayout llStandard;

  @NonNull
  public final MyListView lvCurrentLevelReward;

  @NonNull
  public final MyListView lvCurrentLevelStandard;

  @NonNull
  public final MyListView lvLevelReward;

  @NonNull
  public final MyListView lvLevelStandard;

  @NonNull
  public final TextView tvCurrentLookDesc;

  @NonNull
  public final TextView tvLookDesc;

  /**
   * Only bind calls this, and only after all nine lookups succeed, so no field is ever null.
   */
  private ActivityLevelDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeadBarBinding head, @NonNull LinearLayout llAward,
      @NonNull LinearLayout llStandard, @NonNull MyListView lvCurrentLevelReward,
      @NonNull MyListView lvCurrentLevelStandard, @NonNull MyListView lvLevelReward,
      @NonNull MyListView lvLevelStandard, @NonNull TextView tvCurrentLookDesc,
      @NonNull TextView tvLookDesc) {
    this.rootView = rootView;
    this.head = head;
    this.llAward = llAward;
    this.llStandard = llStandard;
    this.lvCurrentLevelReward = lvCurrentLevelReward;
    this.lvCurrentLevelStandard = lvCurrentLevelStandard;
    this.lvLevelReward = lvLevelReward;
    this.lvLevelStandard = lvLevelStandard;
    this.tvCurrentLookDesc = tvCurrentLookDesc;
    this.tvLookDesc = tvLookDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only supplies LayoutParams here, and
    // attachment happens below.
    View root = inflater.inflate(R.layout.activity_level_description, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block, and id still holds the failed lookup's
    // id for the message.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      LayoutHeadBarBinding headBinding = LayoutHeadBarBinding.bind(head);

      id = R.id.llAward;
      LinearLayout llAward = ViewBindings.findChildViewById(rootView, id);
      if (llAward == null) {
        break missingId;
      }

      id = R.id.llStandard;
      LinearLayout llStandard = ViewBindings.findChildViewById(rootView, id);
      if (llStandard == null) {
        break missingId;
      }

      // The four list ids use snake case in the layout (lv_current_level_reward and so on) while
      // the fields are camel case, so edits to ids must change these constants.
      id = R.id.lv_current_level_reward;
      MyListView lvCurrentLevelReward = ViewBindings.findChildViewById(rootView, id);
      if (lvCurrentLevelReward == null) {
        break missingId;
      }

      id = R.id.lv_current_level_standard;
      MyListView lvCurrentLevelStandard = ViewBindings.findChildViewById(rootView, id);
      if (lvCurrentLevelStandard == null) {
        break missingId;
      }

      id = R.id.lv_level_reward;
      MyListView lvLevelReward = ViewBindings.findChildViewById(rootView, id);
      if (lvLevelReward == null) {
        break missingId;
      }

      id = R.id.lv_level_standard;
      MyListView lvLevelStandard = ViewBindings.findChildViewById(rootView, id);
      if (lvLevelStandard == null) {
        break missingId;
      }

      id = R.id.tv_current_look_desc;
      TextView tvCurrentLookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLookDesc == null) {
        break missingId;
      }

      id = R.id.tv_look_desc;
      TextView tvLookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLookDesc == null) {
        break missingId;
      }

      // The cast runs after every lookup passes, so a root of another type throws
      // ClassCastException rather than the missing-id error.
      return new ActivityLevelDescriptionBinding((LinearLayout) rootView, headBinding, llAward,
          llStandard, lvCurrentLevelReward, lvCurrentLevelStandard, lvLevelReward, lvLevelStandard,
          tvCurrentLookDesc, tvLookDesc);
    }
    // Resolves the failed id to its package:type/entry name, for example one ending in id/llAward,
    // so the exception names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
