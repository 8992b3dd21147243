/*
 * Confirm handler that runs the supplied ok callback first and then closes the popup.
 */
package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

class OverOrderTipsConfirmPopup(private val ok: () -> Unit) : (BasePopupView?) -> Unit {

    override fun invoke(view: BasePopupView?) {
        ok()
        view?.dismiss()
    }
}
