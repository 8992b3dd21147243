// Stand-in for the AMap location SDK (com.amap.api.location): a client that reports what the
// platform's LocationManager gives (GPS first for high accuracy, else the network provider).
// Like the SDK, it can't be made before the user has seen and agreed to the privacy terms.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class AMapLocationClient {
  private static boolean privacyShown;
  private static boolean privacyAgreed;

  private final Context context;
  private final LocationManager manager;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private AMapLocationClientOption option = new AMapLocationClientOption();
  private AMapLocationListener listener;
  private LocationListener updates;

  public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    privacyShown = isContains && isShow;
  }

  public static void updatePrivacyAgree(Context context, boolean isAgree) {
    privacyAgreed = isAgree;
  }

  public AMapLocationClient(Context context) throws Exception {
    if (!privacyShown || !privacyAgreed) {
      throw new Exception("location privacy terms not shown to and agreed by the user");
    }
    this.context = context.getApplicationContext();
    manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
  }

  public void setLocationOption(AMapLocationClientOption option) {
    this.option = option;
  }

  public void setLocationListener(AMapLocationListener listener) {
    this.listener = listener;
  }

  public void startLocation() {
    stopLocation();
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      report(new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "no location permission"));
      return;
    }
    String provider = provider();
    if (provider == null) {
      report(new AMapLocation(AMapLocation.ERROR_NO_PROVIDER, "location services are off"));
      return;
    }
    if (option.isOnceLocation() && option.isOnceLocationLatest()) {
      Location last = manager.getLastKnownLocation(provider);
      if (last != null) {
        report(located(last));
        return;
      }
    }
    updates = location -> {
      if (option.isOnceLocation()) stopLocation();
      report(located(location));
    };
    manager.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
  }

  /**
   * Private here; the SDK's client has a public stopLocation that callers use to end updates.
   */
  private void stopLocation() {
    if (updates != null) manager.removeUpdates(updates);
    updates = null;
  }

  public void onDestroy() {
    stopLocation();
    listener = null;
  }

  private String provider() {
    boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    if (gps && (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy || !network)) {
      return LocationManager.GPS_PROVIDER;
    }
    return network ? LocationManager.NETWORK_PROVIDER : null;
  }

  private AMapLocation located(Location location) {
    if (!option.isMockEnable() && location.isFromMockProvider()) {
      return new AMapLocation(AMapLocation.ERROR_MOCK_LOCATION, "position from a mock location provider");
    }
    return new AMapLocation(location);
  }

  /** Delivered on the main thread after the current step, as the listener may be set later. */
  private void report(AMapLocation location) {
    handler.post(() -> {
      if (listener != null) listener.onLocationChanged(location);
    });
  }
}
