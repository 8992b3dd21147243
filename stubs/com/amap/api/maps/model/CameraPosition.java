// Stand-in for the AMap map SDK (com.amap.api.maps): where the camera looks (the view's centre),
// its zoom level, tilt and bearing (this flat map draws neither).
package com.amap.api.maps.model;

public class CameraPosition {
  public final LatLng target;
  public final float zoom;
  public final float tilt;
  public final float bearing;

  public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }
}
