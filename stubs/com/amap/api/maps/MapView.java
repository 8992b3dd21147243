// Stand-in for the AMap map SDK (com.amap.api.maps): the map as a plain view, with no tiles,
// drawing the markers (and the user's position when shown) around the camera target.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {
  private final AMap map = new AMap(this);
  private final Paint myLocationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(0xFFE8EEF2);
    myLocationPaint.setColor(Color.BLUE);
  }

  public AMap getMap() {
    return map;
  }

  /**
   * Empty here, like onResume, onPause and onSaveInstanceState; the SDK's MapView needs these
   * calls from its host to create, run and save its map.
   */
  public void onCreate(Bundle savedInstanceState) {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onSaveInstanceState(Bundle outState) {
  }

  public void onDestroy() {
    map.setMyLocationEnabled(false);
  }

  /** Where a position falls in this view, in pixels: x, y. */
  float[] project(LatLng position) {
    LatLng target = map.camera.target;
    double pixelsPerDegree = 256 * Math.pow(2, map.camera.zoom) / 360;
    return new float[] {
        (float) (getWidth() / 2.0 + (position.longitude - target.longitude) * pixelsPerDegree),
        (float) (getHeight() / 2.0 - (position.latitude - target.latitude) * pixelsPerDegree)};
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (Marker marker : map.markers) {
      if (marker.position == null || marker.icon == null) continue;
      Drawable icon = marker.icon.getDrawable(getResources());
      int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
      int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
      float[] at = project(marker.position);
      int left = Math.round(at[0] - marker.anchorU * width);
      int top = Math.round(at[1] - marker.anchorV * height);
      icon.setBounds(left, top, left + width, top + height);
      icon.draw(canvas);
    }
    if (map.myLocation != null && map.style != null && map.style.showMyLocation) {
      float[] at = project(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
      canvas.drawCircle(at[0], at[1], 12, myLocationPaint);
    }
  }
}
