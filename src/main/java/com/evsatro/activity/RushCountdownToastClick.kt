/*
 * Click handler that shows the rush-order countdown notice as a toast. The toast is skipped when
 * the click counts as a fast repeat.
 */
package com.evsatro.activity

import android.view.View
import com.evsatro.util.CommonUtils
import com.evsatro.util.NoFastClickUtils

object RushCountdownToastClick : (View) -> Unit {

    override fun invoke(v: View) {
        // The fast-click check is keyed by the clicked view's id.
        if (!NoFastClickUtils.isFastClick(v.id)) {
            CommonUtils.toast("团队已开启【抢单倒计时】，倒计时时间结束后即可开始抢单")
        }
    }
}
