/*
 * Runs the stored ok action first, then closes the given popup if present.
 */
package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

internal class OverOrderTipsOkCallback(val ok: () -> Unit) : (BasePopupView?) -> Unit {
    override fun invoke(it: BasePopupView?) {
        ok.invoke()
        it?.dismiss()
    }
}
