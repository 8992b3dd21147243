// Stand-in for the AMap location SDK (com.amap.api.location): how a client locates.
package com.amap.api.location;

public class AMapLocationClientOption {
  public enum AMapLocationMode {
    /**
     * Only Hight_Accuracy exists here; the SDK also offers Battery_Saving and Device_Sensors.
     */
    Hight_Accuracy
  }

  public enum AMapLocationPurpose {
    SignIn
  }

  private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
  private AMapLocationPurpose locationPurpose;
  private boolean onceLocation;
  private boolean onceLocationLatest;
  private boolean mockEnable = true;
  private boolean needAddress = true;
  private long interval = 2000;

  public AMapLocationMode getLocationMode() {
    return locationMode;
  }

  public void setLocationMode(AMapLocationMode locationMode) {
    this.locationMode = locationMode;
  }

  public AMapLocationPurpose getLocationPurpose() {
    return locationPurpose;
  }

  public void setLocationPurpose(AMapLocationPurpose locationPurpose) {
    this.locationPurpose = locationPurpose;
  }

  /** One position per startLocation, then the client stops. */
  public boolean isOnceLocation() {
    return onceLocation;
  }

  public void setOnceLocation(boolean onceLocation) {
    this.onceLocation = onceLocation;
  }

  /** With onceLocation: answer at once with the device's latest known position, if it has one. */
  public boolean isOnceLocationLatest() {
    return onceLocationLatest;
  }

  public void setOnceLocationLatest(boolean onceLocationLatest) {
    this.onceLocationLatest = onceLocationLatest;
  }

  /** Whether positions from a mock location provider are accepted. */
  public boolean isMockEnable() {
    return mockEnable;
  }

  public void setMockEnable(boolean mockEnable) {
    this.mockEnable = mockEnable;
  }

  /**
   * Read by nothing here, unlike the SDK, where it decides whether an address is looked up.
   */
  public boolean isNeedAddress() {
    return needAddress;
  }

  public void setNeedAddress(boolean needAddress) {
    this.needAddress = needAddress;
  }

  /** Milliseconds between two positions of a continuous location. */
  public long getInterval() {
    return interval;
  }

  public void setInterval(long interval) {
    this.interval = interval;
  }
}
