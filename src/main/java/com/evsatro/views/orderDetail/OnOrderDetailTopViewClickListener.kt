/*
 * Implementers write the four abstract methods; the two phone defaults pass the same order on
 * unchanged and can be overridden to catch a tap before it reaches them.
 */
package com.evsatro.views.orderDetail

import com.evsatro.model.Order

/**
 * Navigation and phone buttons of OrderDetailTopView; the view calls the phone buttons
 * onFetchPhoneClick / onDeliveryPhoneClick, the screen answers them as onStartPhone / onEndPhone.
 */
interface OnOrderDetailTopViewClickListener {
    fun onNavigateStart(order: Order)
    fun onNavigateEnd(order: Order)
    fun onStartPhone(order: Order)
    fun onEndPhone(order: Order)
    fun onFetchPhoneClick(order: Order) = onStartPhone(order)
    fun onDeliveryPhoneClick(order: Order) = onEndPhone(order)
}
