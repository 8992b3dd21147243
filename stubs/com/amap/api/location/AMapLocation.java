// Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves: one
// position from the device, or why there is none (error code other than 0). No address lookup is
// done here, so the address stays empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
  public static final int LOCATION_SUCCESS = 0;
  public static final int ERROR_NO_PERMISSION = 1;
  public static final int ERROR_NO_PROVIDER = 2;
  public static final int ERROR_MOCK_LOCATION = 3;

  private final int errorCode;
  private final String errorInfo;

  AMapLocation(Location location) {
    super(location);
    errorCode = LOCATION_SUCCESS;
    errorInfo = "success";
  }

  AMapLocation(int errorCode, String errorInfo) {
    super("");
    this.errorCode = errorCode;
    this.errorInfo = errorInfo;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorInfo() {
    return errorInfo;
  }

  /**
   * Always null here; the SDK gives the looked-up address when the option's needAddress is on.
   */
  public String getAddress() {
    return null;
  }
}
