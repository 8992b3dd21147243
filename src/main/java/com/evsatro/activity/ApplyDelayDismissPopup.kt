/*
 * Click handler that closes the popup it is given, if any.
 */
package com.evsatro.activity

import com.lxj.xpopup.core.BasePopupView

object ApplyDelayDismissPopup : (BasePopupView?) -> Unit {

    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}
