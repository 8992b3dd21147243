// Stand-in for the AMap map SDK (com.amap.api.maps): what a new marker shows and where; by
// default its image stands on the position (anchored at its bottom centre).
package com.amap.api.maps.model;

public class MarkerOptions {
  LatLng position;
  BitmapDescriptor icon;
  float anchorU = 0.5f;
  float anchorV = 1f;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  /** The point of the image that sits on the position, as fractions of its width and height. */
  public MarkerOptions anchor(float u, float v) {
    anchorU = u;
    anchorV = v;
    return this;
  }
}
