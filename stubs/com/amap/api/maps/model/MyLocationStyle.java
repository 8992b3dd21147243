// Stand-in for the AMap map SDK (com.amap.api.maps): how the user's position shows on the map.
package com.amap.api.maps.model;

public class MyLocationStyle {
  public boolean showMyLocation = true;

  public MyLocationStyle showMyLocation(boolean show) {
    showMyLocation = show;
    return this;
  }

  /** Here the position is located once each time the map's location is enabled, for every type. */
  public MyLocationStyle myLocationType(int type) {
    return this;
  }
}
