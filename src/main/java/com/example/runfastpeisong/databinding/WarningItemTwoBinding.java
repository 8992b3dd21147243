/*
 * Binds the warning_item_two layout by finding each required child view once and holding typed
 * references to it in final fields. The flow matches the other item binding: inflate hands a fresh
 * root to bind, bind looks the ids up in a fixed order, and construction only happens once all of
 * them are found. A missing id makes bind throw a NullPointerException naming that id rather than
 * yield a binding with empty fields.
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

public final class WarningItemTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnItemDealRight;

  @NonNull
  public final ConstraintLayout cardConstraintLayout;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconQu;

  @NonNull
  public final ImageView iconSong;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TextView tvArrivedTime;

  @NonNull
  public final TextView tvPlaceEnd;

  @NonNull
  public final TextView tvPlaceStart;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTimeOutType;

  @NonNull
  public final ImageView tvTimeStatus;

  private WarningItemTwoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnItemDealRight, @NonNull ConstraintLayout cardConstraintLayout,
      @NonNull ImageView checkbox, @NonNull View divider, @NonNull ImageView iconQu,
      @NonNull ImageView iconSong, @NonNull LinearLayout llTwo, @NonNull TextView tvArrivedTime,
      @NonNull TextView tvPlaceEnd, @NonNull TextView tvPlaceStart,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvSource, @NonNull TextView tvState,
      @NonNull TextView tvTimeOutType, @NonNull ImageView tvTimeStatus) {
    this.rootView = rootView;
    this.btnItemDealRight = btnItemDealRight;
    this.cardConstraintLayout = cardConstraintLayout;
    this.checkbox = checkbox;
    this.divider = divider;
    this.iconQu = iconQu;
    this.iconSong = iconSong;
    this.llTwo = llTwo;
    this.tvArrivedTime = tvArrivedTime;
    this.tvPlaceEnd = tvPlaceEnd;
    this.tvPlaceStart = tvPlaceStart;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSource = tvSource;
    this.tvState = tvState;
    this.tvTimeOutType = tvTimeOutType;
    this.tvTimeStatus = tvTimeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned view has no container and its root layout params are
    // not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the item view; attaching inside inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.warning_item_two, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningItemTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block leaves id set to the lookup that failed; the normal path returns
    // inside it and never reaches the throw.
    missingId: {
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

      id = R.id.icon_qu;
      ImageView iconQu = ViewBindings.findChildViewById(rootView, id);
      if (iconQu == null) {
        break missingId;
      }

      id = R.id.icon_song;
      ImageView iconSong = ViewBindings.findChildViewById(rootView, id);
      if (iconSong == null) {
        break missingId;
      }

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.tv_arrived_time;
      TextView tvArrivedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivedTime == null) {
        break missingId;
      }

      id = R.id.tv_place_end;
      TextView tvPlaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceEnd == null) {
        break missingId;
      }

      id = R.id.tv_place_start;
      TextView tvPlaceStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceStart == null) {
        break missingId;
      }

      id = R.id.tv_serialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTimeOutType;
      TextView tvTimeOutType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOutType == null) {
        break missingId;
      }

      id = R.id.tv_time_status;
      // This field is an ImageView despite its prefix, so the view with this id in the layout must
      // be an ImageView or a subclass, or the assignment's cast fails.
      ImageView tvTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStatus == null) {
        break missingId;
      }

      // All locals are non-null here, so the binding is built only when the whole set was found.
      return new WarningItemTwoBinding((LinearLayout) rootView, btnItemDealRight,
          cardConstraintLayout, checkbox, divider, iconQu, iconSong, llTwo, tvArrivedTime,
          tvPlaceEnd, tvPlaceStart, tvSerialNumber, tvSource, tvState, tvTimeOutType, tvTimeStatus);
    }
    // The message carries the resource name of the first missing id in lookup order, not a list of
    // every absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
