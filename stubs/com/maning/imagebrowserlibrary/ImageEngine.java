// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary): what loads one image of the
// browser into its view (the app hands in its own, e.g. with Glide).
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
  void loadImage(Context context, String url, ImageView imageView);
}
