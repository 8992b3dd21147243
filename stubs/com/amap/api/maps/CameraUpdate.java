// Stand-in for the AMap map SDK (com.amap.api.maps): a move of the map's camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
  final CameraPosition cameraPosition;

  CameraUpdate(CameraPosition cameraPosition) {
    this.cameraPosition = cameraPosition;
  }
}
