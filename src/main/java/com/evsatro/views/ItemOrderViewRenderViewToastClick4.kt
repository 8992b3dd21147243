/*
 * Shared click handler. Unless the tap is flagged as fast, it shows a fixed toast saying grabbing
 * opens once the team's grab countdown ends.
 */
package com.evsatro.views

import android.view.View
import com.evsatro.util.CommonUtils
import com.evsatro.util.NoFastClickUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object ItemOrderViewRenderViewToastClick4 : Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(v: View) {
        if (!NoFastClickUtils.isFastClick(v.id)) {
            CommonUtils.toast("团队已开启【抢单倒计时】，倒计时时间结束后即可开始抢单")
        }
    }
}
