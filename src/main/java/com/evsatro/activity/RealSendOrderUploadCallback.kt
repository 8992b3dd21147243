/*
 * Runs after the send-step images are uploaded. It joins the returned URLs and passes them with
 * the order id and tag to uploadLocationPic, whose completion closes the popup and calls sendOrder
 * again with true.
 */
package com.evsatro.activity

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

class RealSendOrderUploadCallback(private val activity: OrderDetailNewActivity,
                                  private val order: Order,
                                  private val tag: String
): (BasePopupView?, ArrayList<String>?) -> Unit {
    override fun invoke(xPop: BasePopupView?, imgUrlList: ArrayList<String>?) {
        // A null list becomes an empty string, and two URLs a and b become "a,b".
        activity.imgListString = (imgUrlList ?: arrayListOf()).joinToString(",") { it }
        activity.uploadLocationPic(order.order_id, tag, activity.imgListString) {
            xPop?.dismiss()
            activity.sendOrder(order, tag, true)
        }
    }
}
