/*
 * Implementers write only the three no-argument methods; the defaults that take a View drop it and
 * forward to them unless they are overridden themselves.
 */
package com.evsatro.views.orderDetail

import android.view.View

/**
 * Buttons of BottomButtonView; the view hands over the clicked button (onToException, onTransfer,
 * onApplyDelay), the screen answers onExceptionClick, onTransferClick and onApplyDelayClick.
 */
interface OnBottomButtonViewListener {
    fun onExceptionClick()
    fun onTransferClick()
    fun onApplyDelayClick()
    fun onToException(view: View) = onExceptionClick()
    fun onTransfer(view: View) = onTransferClick()
    fun onApplyDelay(view: View) = onApplyDelayClick()
}
