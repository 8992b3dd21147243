/*
 * Captures the fragment, order and tag at construction and forwards each receipt-code dialog
 * action. A confirmed code and a voice request go to the fragment with that order, and a call
 * dials the team.
 */
package com.evsatro.normalMode.fragments

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.views.ReceiptCodeDialog

/**
 * Routes receipt-code dialog actions back to the fragment for this order and tag.
 */
class OrdersFragmentReceiptCodeClick(
    private val fragment: OrdersFragment,
    private val order: Order,
    private val tag: String
): ReceiptCodeDialog.IReceiptCodeClick {
    override fun onConfirm(receiveCode: String) {
        fragment.onConfirm(order, receiveCode, tag)
    }

    override fun onSendVoice() {
        fragment.onSendVoice(order)
    }

    override fun onCall() {
        // Dials the team contact number of the current global user, not a number from the order.
        CommonUtils.call(fragment.mActivity, GlobalVariables.user.team.contact_tel)
    }
}
