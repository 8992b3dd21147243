/*
 * Click handler for the grab button on an order item. Unless NoFastClickUtils flags the tap as
 * fast for this view id, it passes the stored index and order to onGrabOrder.
 */
package com.evsatro.views

import android.view.View
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.util.NoFastClickUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ItemOrderViewRenderViewGrabClick3(private val listener: OrderAdapter.IOrderViewsClick?, private val i: Int, private val order: Order) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(v: View) {
        if (!NoFastClickUtils.isFastClick(v.id)) {
            listener!!.onGrabOrder(i, order)
        }
    }
}
