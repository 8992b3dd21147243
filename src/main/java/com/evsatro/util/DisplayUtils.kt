/*
 * Reads the screen's pixel size and density from the system's display metrics.
 */
package com.evsatro.util

import android.content.res.Resources

/**
 * The screen's size in pixels.
 */
object DisplayUtils {

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    val screenWidth: Int
        /**
         * Renamed for the JVM because its default getter, getScreenWidth, would clash with the
         * function of that name.
         */
        @JvmName("screenWidth") get() = getScreenWidth()
}

/**
 * Density-independent pixels to pixels, rounded: 10dp at density 3 gives 30.
 */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)
