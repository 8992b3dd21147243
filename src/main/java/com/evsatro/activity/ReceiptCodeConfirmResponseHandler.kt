/*
 * Takes the picture list chosen in a popup and stores it on the activity as a single comma-joined
 * string. It then uploads that string with the order id and tag. A ReceiptCodeConfirmAction, built
 * from the same popup, order, receive code and tag, is handed to the upload as the next step.
 */
package com.evsatro.activity

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

/**
 * 响应回调
 */
class ReceiptCodeConfirmResponseHandler(
    private val activity: OrderDetailNewActivity,
    private val order: Order,
    private val tag: String,
    private val receiveCode: String
) :
    (BasePopupView?, ArrayList<String>?) -> Unit {


    override fun invoke(view: BasePopupView?, selectList: ArrayList<String>?) {
        // A null list is treated as empty, which gives an empty string. For example, the list
        // [a.jpg, b.jpg] becomes "a.jpg,b.jpg".
        activity.imgListString = (selectList ?: ArrayList()).joinToString(",")

        val orderId = order.order_id
        val picUrlLists = activity.imgListString
        // The string read back from imgListString, not the raw list, is what gets uploaded.
        activity.uploadLocationPic(
            orderId,
            tag,
            picUrlLists,
            ReceiptCodeConfirmAction(
                activity,
                view,
                order,
                receiveCode,
                tag
            )
        )
    }
}
