/*
 * Shows a re-login prompt at most once at a time: an application flag blocks further prompts, and
 * the OK button clears it.
 */
@file:JvmName("AppUtilsKt")

package com.evsatro.util

import androidx.appcompat.app.AppCompatActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.pop.CommonTipsPop

/**
 * Shows nothing for a null receiver or a destroyed activity.
 */
fun AppCompatActivity?.showReLoginPop(contentString: String) {
    if (this != null && !RunFastApplication.getIsShowReLoginPop() && !isDestroyed) {
        CommonTipsPop(
            this,
            tvTitleString = "登录失效，请重新登录！",
            tvContentString = contentString,
            tvOkString = "确定",
            ok = {
                it?.dismiss()
                RunFastApplication.setShowReLoginPop(false)
            }
        ).show()
        RunFastApplication.setShowReLoginPop(true)
    }
}
