// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: builds
// an option picker with the caller's own top bar layout.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
  private final Context context;
  private final OnOptionsSelectListener listener;
  private int layoutRes;
  private CustomListener customListener;

  public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /** The layout above the wheels (its buttons call dismiss or returnData), set up by customListener. */
  public OptionsPickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
    this.layoutRes = layoutRes;
    this.customListener = customListener;
    return this;
  }

  public <T> OptionsPickerView<T> build() {
    return new OptionsPickerView<>(context, listener, layoutRes, customListener);
  }
}
