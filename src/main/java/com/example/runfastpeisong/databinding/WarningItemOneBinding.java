/*
 * Binds the warning_item_one layout by finding each of its required child views once and keeping
 * typed references to them in final fields, so callers reach a view through a field instead of
 * searching the tree again. Callers either inflate the layout through one of the inflate
 * overloads, which hands the new root to bind, or pass an already inflated root straight to bind.
 * bind checks the ids in a fixed order and, at the first one it cannot find, throws with that id's
 * resource name instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class WarningItemOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnItemDealCenter;

  @NonNull
  public final AppCompatButton btnItemDealLeft;

  @NonNull
  public final AppCompatButton btnItemDealRight;

  @NonNull
  public final ConstraintLayout cardConstraintLayout;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconSong;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvIm;

  @NonNull
  public final TextView tvPhoneReason;

  @NonNull
  public final TextView tvPlaceEnd;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvServedTime;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvVoice;

  private WarningItemOneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnItemDealCenter, @NonNull AppCompatButton btnItemDealLeft,
      @NonNull AppCompatButton btnItemDealRight, @NonNull ConstraintLayout cardConstraintLayout,
      @NonNull ImageView checkbox, @NonNull View divider, @NonNull ImageView iconSong,
      @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo, @NonNull TextView textView5,
      @NonNull TextView textView7, @NonNull TextView textView9, @NonNull TextView tvIm,
      @NonNull TextView tvPhoneReason, @NonNull TextView tvPlaceEnd,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvServedTime, @NonNull TextView tvSms,
      @NonNull TextView tvSource, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.btnItemDealCenter = btnItemDealCenter;
    this.btnItemDealLeft = btnItemDealLeft;
    this.btnItemDealRight = btnItemDealRight;
    this.cardConstraintLayout = cardConstraintLayout;
    this.checkbox = checkbox;
    this.divider = divider;
    this.iconSong = iconSong;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.tvIm = tvIm;
    this.tvPhoneReason = tvPhoneReason;
    this.tvPlaceEnd = tvPlaceEnd;
    this.tvSerialNumber = tvSerialNumber;
    this.tvServedTime = tvServedTime;
    this.tvSms = tvSms;
    this.tvSource = tvSource;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ params are not resolved against a container, and the
    // result is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent instead of the
    // new view when it attaches; adding the view by hand below keeps root pointing at the item
    // itself. Passing parent still lets its layout params be generated.
    View root = inflater.inflate(R.layout.warning_item_one, parent, false);
    // parent is dereferenced when attachToParent is true, so callers must supply a non-null parent
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningItemOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id that
    // failed; a full pass returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.btnItemDealCenter;
      // findChildViewById looks only below rootView, and its generic result takes the declared
      // type, so a view of another class under this id fails with a ClassCastException instead of
      // returning null.
      AppCompatButton btnItemDealCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnItemDealCenter == null) {
        break missingId;
      }

      id = R.id.btnItemDealLeft;
      AppCompatButton btnItemDealLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnItemDealLeft == null) {
        break missingId;
      }

      id = R.id.btnItemDealRight;
      AppCompatButton btnItemDealRight = ViewBindings.findChildViewById(rootView, id);
      if (btnItemDealRight == null) {
        break missingId;
      }

      id = R.id.cardConstraintLayout;
      ConstraintLayout cardConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardConstraintLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_song;
      ImageView iconSong = ViewBindings.findChildViewById(rootView, id);
      if (iconSong == null) {
        break missingId;
      }

      id = R.id.llThree;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_im;
      TextView tvIm = ViewBindings.findChildViewById(rootView, id);
      if (tvIm == null) {
        break missingId;
      }

      id = R.id.tv_phone_reason;
      TextView tvPhoneReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneReason == null) {
        break missingId;
      }

      id = R.id.tv_place_end;
      TextView tvPlaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceEnd == null) {
        break missingId;
      }

      id = R.id.tv_serialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvServedTime;
      TextView tvServedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServedTime == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // By this point every local is non-null, so the constructor gets no null argument.
      return new WarningItemOneBinding((LinearLayout) rootView, btnItemDealCenter, btnItemDealLeft,
          btnItemDealRight, cardConstraintLayout, checkbox, divider, iconSong, llThree, llTwo,
          textView5, textView7, textView9, tvIm, tvPhoneReason, tvPlaceEnd, tvSerialNumber,
          tvServedTime, tvSms, tvSource, tvVoice);
    }
    // getResourceName turns the numeric id into its full name; for example, if tv_voice were
    // absent the message would end with the app's package followed by ":id/tv_voice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
