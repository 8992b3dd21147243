/*
 * Keeps the application context rather than the caller's, so a toast can be shown from any screen
 * without holding an Activity; a null or empty message shows nothing.
 */
package com.evsatro.util

import android.content.Context
import android.widget.Toast

/**
 * Short toasts at the bottom of the screen; init must run first (the Application does it).
 */
object ToastUtils {

    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun toast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        ThreadUtils.runOnUiThread { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    }
}
