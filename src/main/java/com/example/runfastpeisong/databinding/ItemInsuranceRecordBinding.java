/*
 * Declares the text views of one insurance record row for data binding, filled in by a subclass
 * through the protected constructor. Rows are built with the inflate overloads, which inflate
 * item_insurance_record through ViewDataBinding with DataBindingUtil's default component. An
 * existing view can instead be wrapped by bind.
 */
package com.example.runfastpeisong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.runfastpeisong.R;

/**
 * Data-binding class for item_insurance_record; one insurance record: its kind, the parties, the number and the dates
 */
public abstract class ItemInsuranceRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvApplicant;

  @NonNull
  public final TextView tvApplicantReal;

  @NonNull
  public final TextView tvInsuranceNo;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvInsuranceDetail;

  /**
   * Takes the seven text views in the same order as the fields. Since they share one type, a
   * subclass that swapped two would compile but show text in the wrong place.
   */
  protected ItemInsuranceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvApplicant,
      TextView tvApplicantReal,
      TextView tvInsuranceNo,
      TextView tvTimeStart,
      TextView tvTimeEnd,
      TextView tvInsuranceDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvApplicant = tvApplicant;
    this.tvApplicantReal = tvApplicantReal;
    this.tvInsuranceNo = tvInsuranceNo;
    this.tvTimeStart = tvTimeStart;
    this.tvTimeEnd = tvTimeEnd;
    this.tvInsuranceDetail = tvInsuranceDetail;
  }

  @NonNull
  public static ItemInsuranceRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemInsuranceRecordBinding>inflateInternal(inflater, R.layout.item_insurance_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInsuranceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no root and no attaching.
    return ViewDataBinding.<ItemInsuranceRecordBinding>inflateInternal(inflater, R.layout.item_insurance_record, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemInsuranceRecordBinding bind(@NonNull View view) {
    // The default component is used here as in inflate, so rows bound from existing views match
    // inflated ones.
    return (ItemInsuranceRecordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_insurance_record);
  }
}
