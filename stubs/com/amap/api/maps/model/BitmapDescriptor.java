// Stand-in for the AMap map SDK (com.amap.api.maps): a marker's image, a bitmap or a drawable
// resource.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapDescriptor {
  private final Bitmap bitmap;
  private final int resourceId;

  BitmapDescriptor(Bitmap bitmap, int resourceId) {
    this.bitmap = bitmap;
    this.resourceId = resourceId;
  }

  public Drawable getDrawable(Resources resources) {
    return bitmap != null ? new BitmapDrawable(resources, bitmap) : resources.getDrawable(resourceId, null);
  }
}
