// Stand-in for devicelibrary (com.zy.devicelibrary), which no registry here serves: the device's
// id, its ANDROID_ID.
package com.zy.devicelibrary.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

public class OtherUtils {
  private OtherUtils() {
  }

  @SuppressLint("HardwareIds")
  public static String getDeviceid() {
    return Settings.Secure.getString(DeviceLibraryProvider.context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
