/*
 * Binds the views of the activity_msg_ring_setting_new layout to typed final fields so callers
 * reach them without repeated lookups. Callers either use inflate, which inflates the layout and
 * passes the new view to bind, or call bind directly on a view tree they already have. bind looks
 * up each required child by id in a fixed order and builds an instance only when every one is
 * found; otherwise it throws, naming the first id it could not find. A built instance holds no
 * other state, and getRoot returns the LinearLayoutCompat top view.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class ActivityMsgRingSettingNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clPushSetting;

  @NonNull
  public final ImageView ivPushArrow;

  /**
   * Held as a TextView even though its name mentions a switch, so only TextView members are
   * reachable without a cast; the same holds for the switchC fields and switchGroupVoice.
   */
  @NonNull
  public final TextView switchAcceptVoice;

  @NonNull
  public final TextView switchC10;

  @NonNull
  public final TextView switchC11;

  @NonNull
  public final TextView switchC17;

  @NonNull
  public final TextView switchC18;

  @NonNull
  public final TextView switchC21;

  @NonNull
  public final TextView switchC22;

  @NonNull
  public final TextView switchC2c7;

  @NonNull
  public final TextView switchC3;

  /**
   * One of only two fields typed as android.widget.Switch, so checked state can be read or set on
   * it directly; switchZhipaiSpeak is the other.
   */
  @NonNull
  public final Switch switchGroupSpeak;

  @NonNull
  public final TextView switchGroupVoice;

  @NonNull
  public final Switch switchZhipaiSpeak;

  @NonNull
  public final TextView tvPushStatus;

  @NonNull
  public final TextView tvPushTitle;

  @NonNull
  public final TextView tvSpeakInfo;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling; it only stores the references.
   */
  private ActivityMsgRingSettingNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clPushSetting, @NonNull ImageView ivPushArrow,
      @NonNull TextView switchAcceptVoice, @NonNull TextView switchC10,
      @NonNull TextView switchC11, @NonNull TextView switchC17, @NonNull TextView switchC18,
      @NonNull TextView switchC21, @NonNull TextView switchC22, @NonNull TextView switchC2c7,
      @NonNull TextView switchC3, @NonNull Switch switchGroupSpeak,
      @NonNull TextView switchGroupVoice, @NonNull Switch switchZhipaiSpeak,
      @NonNull TextView tvPushStatus, @NonNull TextView tvPushTitle,
      @NonNull TextView tvSpeakInfo) {
    this.rootView = rootView;
    this.clPushSetting = clPushSetting;
    this.ivPushArrow = ivPushArrow;
    this.switchAcceptVoice = switchAcceptVoice;
    this.switchC10 = switchC10;
    this.switchC11 = switchC11;
    this.switchC17 = switchC17;
    this.switchC18 = switchC18;
    this.switchC21 = switchC21;
    this.switchC22 = switchC22;
    this.switchC2c7 = switchC2c7;
    this.switchC3 = switchC3;
    this.switchGroupSpeak = switchGroupSpeak;
    this.switchGroupVoice = switchGroupVoice;
    this.switchZhipaiSpeak = switchZhipaiSpeak;
    this.tvPushStatus = tvPushStatus;
    this.tvPushTitle = tvPushTitle;
    this.tvSpeakInfo = tvSpeakInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgRingSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build params
    // from, and the view is left detached for the caller to add, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgRingSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build the root's
    // layout params and addView below does the attaching; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_msg_ring_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgRingSettingNewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after a break it still holds the id whose view
    // was not found.
    int id;
    missingId: {
      id = R.id.cl_push_setting;
      // findChildViewById searches below rootView rather than matching rootView itself; a null
      // result for any of the 17 ids leaves the labelled block at once and skips the remaining
      // lookups.
      ConstraintLayout clPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (clPushSetting == null) {
        break missingId;
      }

      id = R.id.iv_push_arrow;
      ImageView ivPushArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPushArrow == null) {
        break missingId;
      }

      id = R.id.switch_accept_voice;
      TextView switchAcceptVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchAcceptVoice == null) {
        break missingId;
      }

      id = R.id.switch_c10;
      TextView switchC10 = ViewBindings.findChildViewById(rootView, id);
      if (switchC10 == null) {
        break missingId;
      }

      id = R.id.switch_c11;
      TextView switchC11 = ViewBindings.findChildViewById(rootView, id);
      if (switchC11 == null) {
        break missingId;
      }

      id = R.id.switch_c17;
      TextView switchC17 = ViewBindings.findChildViewById(rootView, id);
      if (switchC17 == null) {
        break missingId;
      }

      id = R.id.switch_c18;
      TextView switchC18 = ViewBindings.findChildViewById(rootView, id);
      if (switchC18 == null) {
        break missingId;
      }

      id = R.id.switch_c21;
      TextView switchC21 = ViewBindings.findChildViewById(rootView, id);
      if (switchC21 == null) {
        break missingId;
      }

      id = R.id.switch_c22;
      TextView switchC22 = ViewBindings.findChildViewById(rootView, id);
      if (switchC22 == null) {
        break missingId;
      }

      id = R.id.switch_c2c7;
      TextView switchC2c7 = ViewBindings.findChildViewById(rootView, id);
      if (switchC2c7 == null) {
        break missingId;
      }

      id = R.id.switch_c3;
      TextView switchC3 = ViewBindings.findChildViewById(rootView, id);
      if (switchC3 == null) {
        break missingId;
      }

      id = R.id.switch_group_speak;
      Switch switchGroupSpeak = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupSpeak == null) {
        break missingId;
      }

      id = R.id.switch_group_voice;
      TextView switchGroupVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupVoice == null) {
        break missingId;
      }

      id = R.id.switch_zhipai_speak;
      Switch switchZhipaiSpeak = ViewBindings.findChildViewById(rootView, id);
      if (switchZhipaiSpeak == null) {
        break missingId;
      }

      id = R.id.tv_push_status;
      TextView tvPushStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPushStatus == null) {
        break missingId;
      }

      id = R.id.tv_push_title;
      TextView tvPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_speak_info;
      TextView tvSpeakInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakInfo == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeeded; the cast throws ClassCastException if the top
      // view is not a LinearLayoutCompat.
      return new ActivityMsgRingSettingNewBinding((LinearLayoutCompat) rootView, clPushSetting,
          ivPushArrow, switchAcceptVoice, switchC10, switchC11, switchC17, switchC18, switchC21,
          switchC22, switchC2c7, switchC3, switchGroupSpeak, switchGroupVoice, switchZhipaiSpeak,
          tvPushStatus, tvPushTitle, tvSpeakInfo);
    }
    // Example: if tv_push_status is absent, the first fourteen lookups pass, id is left at
    // R.id.tv_push_status, and getResourceName turns it into the package:id/name string used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
