/*
 * Forwards confirm and voice exactly like the basic receipt-code listener. It also handles onCall,
 * which dials GlobalVariables.user.team.contact_tel.
 */
package com.evsatro.activity

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.views.ReceiptCodeDialog

class RealSendOrderReceiptCodeClickWithCall(private val activity: OrderDetailNewActivity,
                                            private val order: Order,
                                            private val tag: String): ReceiptCodeDialog.IReceiptCodeClick {
    override fun onConfirm(receiveCode: String) {
        activity.onConfirm(order, receiveCode, tag)
    }

    override fun onSendVoice() {
        activity.onSendVoice(order)
    }

    override fun onCall() {
        // The number is read when the button is pressed, so it follows the current
        // GlobalVariables.user.
        CommonUtils.call(activity, GlobalVariables.user.team.contact_tel)
    }
}
