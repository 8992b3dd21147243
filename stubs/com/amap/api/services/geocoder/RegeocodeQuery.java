// Stand-in for the AMap search SDK (com.amap.api.services): which position to find the address
// of. The platform's Geocoder takes no radius or coordinate type, so those are not kept.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
  final LatLonPoint point;

  public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    this.point = point;
  }
}
