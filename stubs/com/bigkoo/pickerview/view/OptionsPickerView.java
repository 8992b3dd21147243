// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog at the bottom of the screen
// with the caller's layout over two linked wheels (the second lists the options of the row picked
// in the first).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
  private final OnOptionsSelectListener listener;
  private final LinearLayout root;
  private final NumberPicker wheel1;
  private final NumberPicker wheel2;
  private final Dialog dialog;
  private List<List<T>> options2 = Collections.emptyList();

  public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener) {
    this.listener = listener;
    root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setBackgroundColor(Color.WHITE);
    if (layoutRes != 0) {
      View top = LayoutInflater.from(context).inflate(layoutRes, root, false);
      root.addView(top);
      if (customListener != null) customListener.customLayout(top);
    }
    LinearLayout wheels = new LinearLayout(context);
    // NumberPicker wraps from its last row back to its first once it holds more rows than it shows
    // at a time. Android-PickerView's wheels stop at both ends unless they are set to be cyclic.
    wheel1 = new NumberPicker(context);
    wheel2 = new NumberPicker(context);
    wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    root.addView(wheels);
    // Here, picking a row in the first wheel always sends the second wheel back to its first row.
    // Android-PickerView's linked wheels keep the second wheel's row, cut back to the new list's
    // last row when that list is shorter.
    wheel1.setOnValueChangedListener((picker, oldValue, newValue) -> fill(wheel2, row(newValue)));

    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(root);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public void setPicker(List<T> options1, List<List<T>> options2) {
    this.options2 = options2 == null ? Collections.emptyList() : options2;
    fill(wheel1, options1);
    fill(wheel2, row(0));
  }

  public void show() {
    dialog.show();
  }

  public void dismiss() {
    dialog.dismiss();
  }

  /** Hands the rows now picked to the select listener. */
  public void returnData() {
    listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, root);
  }

  private List<T> row(int index) {
    return index < options2.size() ? options2.get(index) : Collections.emptyList();
  }

  private static void fill(NumberPicker wheel, List<?> items) {
    String[] labels = new String[Math.max(items.size(), 1)];
    labels[0] = "";
    for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
    wheel.setDisplayedValues(null);
    wheel.setMinValue(0);
    wheel.setMaxValue(labels.length - 1);
    wheel.setDisplayedValues(labels);
    wheel.setValue(0);
  }
}
