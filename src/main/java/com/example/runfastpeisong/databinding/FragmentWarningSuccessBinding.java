/*
 * Holds typed references to the views of the fragment_warning_success layout so callers avoid
 * repeated id lookups. Either inflate overload inflates the layout and hands the new tree to bind.
 * bind looks up twelve child views by id and passes them, with the root, to the private
 * constructor. A binding is built only when all twelve views exist; otherwise bind throws and no
 * instance is returned. All public fields are final and set once, so they keep pointing at the
 * same views for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.runfastpeisong.R;

public final class FragmentWarningSuccessBinding implements ViewBinding {
  /**
   * The layout's top view and the value getRoot returns. bind casts the view it is given to
   * LinearLayout, so a root of another type fails with ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDoing;

  @NonNull
  public final TextView btnFictitious;

  @NonNull
  public final TextView btnReal;

  @NonNull
  public final ImageView imSelectAll;

  @NonNull
  public final ImageView ivTagStatus;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llNotifyStatus;

  @NonNull
  public final TextView notifyStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSelectAllCount;

  /**
   * Private, so instances come only from bind, which has already checked that none of the child
   * arguments is null.
   */
  private FragmentWarningSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDoing,
      @NonNull TextView btnFictitious, @NonNull TextView btnReal, @NonNull ImageView imSelectAll,
      @NonNull ImageView ivTagStatus, @NonNull LinearLayout llChoose,
      @NonNull LinearLayout llNotifyStatus, @NonNull TextView notifyStatus,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvSelectAllCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDoing = btnDoing;
    this.btnFictitious = btnFictitious;
    this.btnReal = btnReal;
    this.imSelectAll = imSelectAll;
    this.ivTagStatus = ivTagStatus;
    this.llChoose = llChoose;
    this.llNotifyStatus = llNotifyStatus;
    this.notifyStatus = notifyStatus;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSelectAllCount = tvSelectAllCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentWarningSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; passing parent still lets it build layout parameters for
    // the root, and attaching, if asked, is done by addView next. With attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_warning_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, from btnCancel to tvSelectAllCount, and stops at the first
   * one not found below rootView. Example: if btnCancel and btnDoing are found but btnFictitious
   * is not, id still holds R.id.btnFictitious when the block is left, so the error names that view
   * and the remaining nine are never looked up.
   */
  @NonNull
  public static FragmentWarningSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDoing;
      AppCompatButton btnDoing = ViewBindings.findChildViewById(rootView, id);
      if (btnDoing == null) {
        break missingId;
      }

      id = R.id.btnFictitious;
      TextView btnFictitious = ViewBindings.findChildViewById(rootView, id);
      if (btnFictitious == null) {
        break missingId;
      }

      id = R.id.btnReal;
      TextView btnReal = ViewBindings.findChildViewById(rootView, id);
      if (btnReal == null) {
        break missingId;
      }

      id = R.id.imSelectAll;
      ImageView imSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_tag_status;
      ImageView ivTagStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTagStatus == null) {
        break missingId;
      }

      id = R.id.llChoose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.llNotifyStatus;
      LinearLayout llNotifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyStatus == null) {
        break missingId;
      }

      id = R.id.notifyStatus;
      TextView notifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (notifyStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSelectAllCount;
      TextView tvSelectAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllCount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; returning here skips the error path
      // below the block.
      return new FragmentWarningSuccessBinding((LinearLayout) rootView, btnCancel, btnDoing,
          btnFictitious, btnReal, imSelectAll, ivTagStatus, llChoose, llNotifyStatus, notifyStatus,
          recyclerView, swipeRefreshLayout, tvSelectAllCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it is
    // given only ids from the R.id constants assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
