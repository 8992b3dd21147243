/*
 * Receipt-code dialog listener bound to one order and tag. Confirm forwards the entered code to
 * the activity's onConfirm, and the voice button calls onSendVoice.
 */
package com.evsatro.activity

import com.evsatro.model.Order
import com.evsatro.views.ReceiptCodeDialog

class RealSendOrderReceiptCodeClickBasic(private val activity: OrderDetailNewActivity,
                                         private val order: Order,
                                         private val tag: String
) : ReceiptCodeDialog.IReceiptCodeClick {
    override fun onConfirm(receiveCode: String) {
        activity.onConfirm(order, receiveCode, tag)
    }

    override fun onSendVoice() {
        activity.onSendVoice(order)
    }
}
