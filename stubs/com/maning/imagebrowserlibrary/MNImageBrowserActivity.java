// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary): the browser screen, a pager with
// one image per page, opened at the chosen position.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

public class MNImageBrowserActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ImageBrowserConfig config = MNImageBrowser.config;
    if (config == null) {
      finish();
      return;
    }
    MNImageBrowser.current = this;
    if (config.screenOrientationType == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    ViewPager pager = new ViewPager(this);
    pager.setBackgroundColor(Color.BLACK);
    pager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return config.imageList.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        // Each page is a plain ImageView with no pinch zoom, while the library's pages can be
        // zoomed.
        ImageView image = new ImageView(MNImageBrowserActivity.this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = config.imageList.get(position);
        if (config.imageEngine != null) config.imageEngine.loadImage(MNImageBrowserActivity.this, url, image);
        image.setOnClickListener(v -> {
          if (config.onClickListener != null) {
            config.onClickListener.onClick(MNImageBrowserActivity.this, image, position, url);
          } else {
            finish();
          }
        });
        container.addView(image);
        return image;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    pager.setCurrentItem(config.currentPosition);
    setContentView(pager);
  }

  @Override
  protected void onDestroy() {
    if (MNImageBrowser.current == this) MNImageBrowser.current = null;
    super.onDestroy();
  }
}
