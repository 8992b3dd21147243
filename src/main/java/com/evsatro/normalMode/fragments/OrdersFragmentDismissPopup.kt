/*
 * Being an object, one shared instance serves every popup that needs a close-only handler.
 */
package com.evsatro.normalMode.fragments

import com.lxj.xpopup.core.BasePopupView

/**
 * Callback that only closes the popup; a null view is ignored.
 */
object OrdersFragmentDismissPopup: Function1<BasePopupView?, Unit> {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}
