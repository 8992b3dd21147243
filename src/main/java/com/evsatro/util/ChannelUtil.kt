/*
 * Reads the MODEL_CHANNEL string from the app's manifest meta-data. It returns an empty string
 * when that entry is absent or the package lookup fails.
 */
package com.evsatro.util

import android.content.Context
import android.content.pm.PackageManager

class ChannelUtil {


    companion object {
        fun getChannel(context: Context): String {
            var channel = ""
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA);
                // GET_META_DATA is needed, otherwise the metaData bundle is not filled in.
                channel = applicationInfo.metaData.getString("MODEL_CHANNEL") ?: "";
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return channel
        }
    }


}
