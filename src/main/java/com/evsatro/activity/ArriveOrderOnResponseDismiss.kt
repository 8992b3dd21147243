/*
 * Singleton usable wherever a (BasePopupView?) -> Unit callback is expected.
 */
package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

object ArriveOrderOnResponseDismiss: (BasePopupView?) -> Unit {
    override fun invoke(xPop: BasePopupView?) {
        // Safe call, so a null popup reference is ignored rather than thrown.
        xPop?.dismiss()
    }
}
