// Stand-in for the AMap map SDK (com.amap.api.maps): the map's camera and markers, and the user's
// position, located by the location client once each time it is enabled.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the camera, the markers and the last position fix as plain state that MapView reads when
 * it redraws; each change invalidates the view.
 */
public class AMap {
  private final MapView view;
  CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
  final List<Marker> markers = new ArrayList<>();
  MyLocationStyle style;
  Location myLocation;
  private OnMyLocationChangeListener myLocationListener;
  private AMapLocationClient locationClient;

  AMap(MapView view) {
    this.view = view;
  }

  public void moveCamera(CameraUpdate update) {
    camera = update.cameraPosition;
    view.invalidate();
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(this, options);
    markers.add(marker);
    view.invalidate();
    return marker;
  }

  /** The markers whose position lies within the view. */
  public List<Marker> getMapScreenMarkers() {
    List<Marker> onScreen = new ArrayList<>();
    for (Marker marker : markers) {
      if (marker.position == null) continue;
      float[] at = view.project(marker.position);
      if (at[0] >= 0 && at[0] <= view.getWidth() && at[1] >= 0 && at[1] <= view.getHeight()) onScreen.add(marker);
    }
    return onScreen;
  }

  /** Called by a marker that is removed or moved. */
  public void markerChanged(Marker marker, boolean removed) {
    if (removed) markers.remove(marker);
    view.invalidate();
  }

  public void setMyLocationStyle(MyLocationStyle style) {
    this.style = style;
    view.invalidate();
  }

  public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    myLocationListener = listener;
  }

  public void setMyLocationEnabled(boolean enabled) {
    if (locationClient != null) locationClient.onDestroy();
    locationClient = null;
    if (!enabled) return;
    try {
      locationClient = new AMapLocationClient(view.getContext());
    } catch (Exception e) {
      return; // no consent to the location terms: the position stays unknown
    }
    AMapLocationClientOption option = new AMapLocationClientOption();
    // The position is located once each time the map's location is enabled, unlike the AMap SDK,
    // whose default style keeps locating at an interval.
    option.setOnceLocation(true);
    locationClient.setLocationOption(option);
    locationClient.setLocationListener(location -> {
      if (location.getErrorCode() != 0) return;
      myLocation = location;
      view.invalidate();
      if (myLocationListener != null) myLocationListener.onMyLocationChange(location);
    });
    locationClient.startLocation();
  }

  public interface OnMyLocationChangeListener {
    void onMyLocationChange(Location location);
  }
}
