/*
 * Sorts the active network's transports into four states, each with a display text in desc.
 */
package com.evsatro.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * How the phone is connected now, for the location log.
 */
object NetWorkUtil {

    enum class NetworkState(val desc: String) {
        NONE("无网络"), WIFI("WIFI"), MOBILE("移动网络"), OTHER("其他网络")
    }

    @JvmStatic
    fun getNetworkState(context: Context): NetworkState {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null capabilities give NONE.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkState.NONE
        return when {
            // Wi-Fi is tested before cellular, so a network that reports both counts as WIFI; any
            // other transport is OTHER.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.MOBILE
            else -> NetworkState.OTHER
        }
    }
}
