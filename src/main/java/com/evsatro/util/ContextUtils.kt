/*
 * Shows a real-name verification prompt whose confirm button posts a ReScanEvent, closes the popup
 * and opens VerifiedActivity. Its cancel button only closes the popup.
 */
package com.evsatro.util

import android.content.Context
import android.content.Intent
import com.evsatro.activity.verified.VerifiedActivity
import com.evsatro.event.ReScanEvent
import com.evsatro.pop.CommonTipsPop

/**
 * 显示实名认证提示
 *
 */
fun Context.showVerifiedNameCommonTips() {
    CommonTipsPop(
        this, "提示", "当前未完成实名认证，暂时无法操作订单请前往完成实名认证！", "去认证", "取消",
        {
            EventBus.getInstance().post(ReScanEvent())
            // The popup view arrives nullable, so dismiss uses a safe call.
            it?.dismiss()
            this.startActivity(
                Intent(this, VerifiedActivity::class.java)
            )
        },
        {
            it?.dismiss()
        }
    ).show()
}
