/*
 * Controls the deposit popup. show builds and keeps the XPopup view, dismiss closes the view last
 * shown, and payDepositOrder closes it before calling onPay. PaymentBailPopView calls back into
 * these methods.
 */
package com.evsatro.pop

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Asks the courier to pay the deposit of payMoney (PaymentBailPopView is its body); once the
 * agreement is accepted, paying closes it and hands on to onPay.
 */
class PaymentBailPop(private val context: Context, val payMoney: String, private val onPay: () -> Unit) {
    private var popupView: BasePopupView? = null

    fun show() {
        popupView = XPopup.Builder(context).asCustom(PaymentBailPopView(this, context)).show()
    }

    fun payDepositOrder() {
        dismiss()
        onPay()
    }

    fun dismiss() {
        popupView?.dismiss()
    }
}
