// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary): what one browser shows.
package com.maning.imagebrowserlibrary.model;

import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import java.util.ArrayList;

public class ImageBrowserConfig {
  public int currentPosition;
  public ImageEngine imageEngine;
  public ArrayList<String> imageList = new ArrayList<>();
  public ScreenOrientationType screenOrientationType;
  public MNImageBrowser.OnClickListener onClickListener;

  /**
   * The library's enum also has landscape and any-orientation values.
   */
  public enum ScreenOrientationType {
    ScreenOrientation_Portrait
  }
}
