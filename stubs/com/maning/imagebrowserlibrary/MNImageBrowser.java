// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which no registry here serves:
// opens a full-screen pager of images, loaded by the caller's ImageEngine.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowser {
  /** The browser being shown (one at a time), and what it shows. */
  static Activity current;
  static ImageBrowserConfig config;

  private final Context context;
  private final ImageBrowserConfig builder = new ImageBrowserConfig();

  private MNImageBrowser(Context context) {
    this.context = context;
  }

  public static MNImageBrowser with(Context context) {
    return new MNImageBrowser(context);
  }

  public MNImageBrowser setCurrentPosition(int position) {
    builder.currentPosition = position;
    return this;
  }

  public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
    builder.imageEngine = imageEngine;
    return this;
  }

  public MNImageBrowser setImageList(ArrayList<String> imageList) {
    builder.imageList = imageList;
    return this;
  }

  public MNImageBrowser setImageUrl(String url) {
    builder.imageList = new ArrayList<>();
    builder.imageList.add(url);
    return this;
  }

  public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
    builder.screenOrientationType = type;
    return this;
  }

  public MNImageBrowser setOnClickListener(OnClickListener listener) {
    builder.onClickListener = listener;
    return this;
  }

  /** Opens the browser; the tapped view is where it was opened from. */
  public void show(View view) {
    // The view is not used here. MNImageBrowser's own show starts the browser with an animation
    // that grows out of that view.
    config = builder;
    Intent intent = new Intent(context, MNImageBrowserActivity.class);
    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void finishImageBrowser() {
    if (current != null) current.finish();
  }

  /** A tap on an image; without one the tap closes the browser. */
  public interface OnClickListener {
    void onClick(Activity activity, ImageView view, int position, String url);
  }
}
