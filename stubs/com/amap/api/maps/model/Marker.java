// Stand-in for the AMap map SDK (com.amap.api.maps): a marker on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Each move or removal goes through its map, which redraws.
 */
public class Marker {
  private final AMap map;
  public LatLng position;
  public final BitmapDescriptor icon;
  public final float anchorU;
  public final float anchorV;

  public Marker(AMap map, MarkerOptions options) {
    this.map = map;
    position = options.position;
    icon = options.icon;
    anchorU = options.anchorU;
    anchorV = options.anchorV;
  }

  public void setPosition(LatLng position) {
    this.position = position;
    map.markerChanged(this, false);
  }

  public void remove() {
    map.markerChanged(this, true);
  }
}
