// Stand-in for Android-PickerView (com.bigkoo.pickerview): sets up the caller's own layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
  void customLayout(View v);
}
