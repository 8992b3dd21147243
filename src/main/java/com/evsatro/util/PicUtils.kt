/*
 * Opens the pictures in MNImageBrowser, loads them through GlideImageEngine and locks the browser
 * to portrait.
 */
package com.evsatro.util

import android.content.Context
import android.view.View
import com.evsatro.image.GlideImageEngine
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

class PicUtils {
    companion object {
        /**
         * Shows the pictures full screen from position; a tap closes the browser.
         */
        fun openImageBrowser(context: Context, pics: List<String>, view: View, position: Int) {
            // position indexes pics and picks the first picture shown. pics is copied into a new
            // ArrayList, so later changes to the caller's list do not reach the browser.
            MNImageBrowser.with(context)
                .setCurrentPosition(position)
                .setImageEngine(GlideImageEngine())
                .setImageList(ArrayList(pics))
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setOnClickListener { _, _, _, _ -> MNImageBrowser.finishImageBrowser() }
                .show(view)
        }
    }
}
