/*
 * Collects four OrderDetailCommonView rows from view_detail_notify into one object, one row each
 * for the ids artificial, im, message and voice. Instances come from inflate, which defers to
 * bind, or from bind on a tree that already exists. Binding is all or nothing. Either every row is
 * found and a new instance is returned, or a NullPointerException names the first absent id.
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
import com.evsatro.views.orderDetail.OrderDetailCommonView;
import com.example.runfastpeisong.R;

/**
 * Binds R.layout.view_detail_notify: how the customer was told of the delivery, by channel.
 */
public final class ViewDetailNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four rows share the type OrderDetailCommonView; only the id tells them apart.
   */
  @NonNull
  public final OrderDetailCommonView vNoteArtificial;

  @NonNull
  public final OrderDetailCommonView vNoteIm;

  @NonNull
  public final OrderDetailCommonView vNoteMessage;

  @NonNull
  public final OrderDetailCommonView vNoteVoice;

  private ViewDetailNotifyBinding(@NonNull LinearLayout rootView, @NonNull OrderDetailCommonView vNoteArtificial, @NonNull OrderDetailCommonView vNoteIm, @NonNull OrderDetailCommonView vNoteMessage, @NonNull OrderDetailCommonView vNoteVoice) {
    this.rootView = rootView;
    this.vNoteArtificial = vNoteArtificial;
    this.vNoteIm = vNoteIm;
    this.vNoteMessage = vNoteMessage;
    this.vNoteVoice = vNoteVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes false with the null parent, so the addView branch below is never taken from this
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.view_detail_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides what is reported: v_note_artificial is checked before
      // v_note_im, v_note_message and v_note_voice.
      id = R.id.v_note_artificial;
      OrderDetailCommonView vNoteArtificial = ViewBindings.findChildViewById(rootView, id);
      if (vNoteArtificial == null) {
        break missingId;
      }

      id = R.id.v_note_im;
      OrderDetailCommonView vNoteIm = ViewBindings.findChildViewById(rootView, id);
      if (vNoteIm == null) {
        break missingId;
      }

      id = R.id.v_note_message;
      OrderDetailCommonView vNoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (vNoteMessage == null) {
        break missingId;
      }

      id = R.id.v_note_voice;
      OrderDetailCommonView vNoteVoice = ViewBindings.findChildViewById(rootView, id);
      if (vNoteVoice == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, matching the type getRoot
      // returns.
      return new ViewDetailNotifyBinding((LinearLayout) rootView, vNoteArtificial, vNoteIm, vNoteMessage, vNoteVoice);
    }
    // Example: a layout that has the artificial and im rows but lacks v_note_message ends here
    // with id equal to R.id.v_note_message, and v_note_voice is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
