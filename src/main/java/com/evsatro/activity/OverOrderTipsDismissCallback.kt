/*
 * Closes the given popup when invoked, doing nothing for null.
 */
package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

internal object OverOrderTipsDismissCallback : (BasePopupView?) -> Unit {
    override fun invoke(it: BasePopupView?) {
        it?.dismiss()
    }
}
