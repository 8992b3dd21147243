/*
 * Both guides use one shared dialog: a title and message for the refusal, a cancel button that
 * only closes it, and a settings button that opens the page named by the given intent.
 */
package com.evsatro.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Tells the courier how to give the app what it was refused: a permission (in the app's settings)
 * or the phone's location service.
 */
object PermissionDetailGuide {

    @JvmStatic
    fun showGuide(permissionName: String, activity: FragmentActivity) {
        // The package: URI makes the details page open on this app; permissionName goes into the
        // title and message as given.
        show(
            activity, "${permissionName}权限未开启",
            "请在设置-应用-权限中允许使用${permissionName}权限，否则无法正常使用该功能",
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        )
    }

    @JvmStatic
    fun showLocationGuide(activity: FragmentActivity) {
        show(
            activity, "定位服务未开启", "请打开手机的定位服务（GPS），否则无法获取您的位置",
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        )
    }

    private fun show(activity: FragmentActivity, title: String, message: String, settings: Intent) {
        // A finishing activity gets no dialog, so the guide is skipped.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ -> activity.startActivity(settings) }
            .show()
    }
}
