/*
 * Click handler that does nothing, for places that need a listener but no action.
 */
package com.evsatro.activity

import android.view.View

/**
 * 空点击事件
 */
object RefreshOrderInfoNoOp : (View?) -> Unit {

    override fun invoke(it: View?) {}
}
