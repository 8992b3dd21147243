/*
 * Over-order click handler with no fast-click check. Every call, even with a null view, passes the
 * stored order to onOverOrder.
 */
package com.evsatro.views

import android.view.View
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ItemOrderViewRenderViewOverClick16(private val listener: OrderAdapter.IOrderViewsClick?, private val order: Order) :
    Lambda<Unit>(1), Function1<View?, Unit> {
    override fun invoke(view: View?) {
        listener!!.onOverOrder(order)
    }
}
