/*
 * moreException takes no position because it asks for the whole change list.
 */
package com.evsatro.views.orderDetail

/**
 * Rows of ExceptionOrderView: pos indexes the order's abnormal_order_log.
 */
interface OnExceptionOrderListener {
    fun takeOrderChange(pos: Int)
    fun deliveryChange(pos: Int)
    fun moreException()
}
