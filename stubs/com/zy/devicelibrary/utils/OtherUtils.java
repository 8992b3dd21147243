// Stand-in for devicelibrary (com.zy.devicelibrary), which no registry here serves: the device's
// id, its ANDROID_ID. The app calls it without a context, so it reads that of the running
// application from the platform's ActivityThread.
package com.zy.devicelibrary.utils;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.provider.Settings;

public class OtherUtils {
  private OtherUtils() {
  }

  @SuppressLint("HardwareIds")
  public static String getDeviceid() {
    return Settings.Secure.getString(ActivityThread.currentApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
