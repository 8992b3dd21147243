package com.evsatro.util

import android.Manifest

/**
 * Permission sets the app asks for together.
 */
object Global {

    /**
     * What the app requests to know the courier's position.
     */
    @JvmField
    val localPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * What a position check requires: since Android 12 a courier may grant only the coarse
     * position, which is not enough for the order actions.
     */
    @JvmField
    val checkAndroid12LocalPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
}
