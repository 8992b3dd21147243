/*
 * Shows a dialog titled 提示 with one button that only closes it; a null or finishing activity gets
 * no dialog.
 */
package com.evsatro.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A short notice the courier acknowledges (for a feature their team has switched off).
 */
object TipUtils {

    @JvmStatic
    fun showTips(activity: Activity?, tips: String) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity).setTitle("提示").setMessage(tips).setPositiveButton("知道了", null).show()
    }
}
