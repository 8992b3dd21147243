/*
 * Dismisses the given popup view and does nothing when it is null.
 */
package com.evsatro.normalMode.fragments

import com.lxj.xpopup.core.BasePopupView

object OrdersFragmentShowDiaLog1: Function1<BasePopupView?, Unit> {
    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
    }
}
