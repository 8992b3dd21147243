/*
 * A named form of the photo-then-arrive lambda for OrdersFragment. Called by a popup with its
 * photos, it joins and uploads them for the order, then closes the popup and calls arriveOrder
 * forced.
 */
package com.evsatro.normalMode.fragments

import com.evsatro.model.Order
import com.lxj.xpopup.core.BasePopupView

class OrdersFragmentArriveOrderUploadCallback(
    private val fragment: OrdersFragment,
    private val order: Order,
    private val tag: String
): Function2<BasePopupView?, ArrayList<String>?, Unit> {
    override fun invoke(view: BasePopupView?, list: ArrayList<String>?) {
        // A null photo list is treated as empty, so an empty string is stored and uploaded rather
        // than failing.
        val imgList: ArrayList<String> = list ?: ArrayList<String>()
        // Stored on the fragment, and that stored string is what uploadLocationPic is given.
        fragment.imgListString = imgList.joinToString(separator = ",")
        val order_id = order.order_id
        fragment.uploadLocationPic(order_id, tag, fragment.imgListString) {
            view?.dismiss()
            // Re-enters arriveOrder forced, only after the upload callback, so the arrival is never
            // reported before the photos.
            fragment.arriveOrder(order, tag, isForceArrive = true)
        }
    }
}
