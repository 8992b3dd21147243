/*
 * Deferred action that captures a popup, an order, a receive code and a tag. When invoked, it
 * closes the popup and calls receiptCodeConfirm with true as the third argument.
 */
package com.evsatro.activity

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

class ReceiptCodeConfirmAction(private val activity: OrderDetailNewActivity,
                               private val xPop: BasePopupView?,
                               private val order: Order,
                               private val receiveCode: String,
                               private val tag: String,
): () -> Unit {
    override fun invoke() {
        xPop?.dismiss()
        activity.receiptCodeConfirm(order, receiveCode, true, tag)
    }
}
