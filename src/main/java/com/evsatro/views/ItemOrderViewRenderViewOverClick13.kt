/*
 * Over-order click handler. Unless NoFastClickUtils flags the tap as fast for this view id, it
 * passes only the stored order, with no index, to onOverOrder.
 */
package com.evsatro.views

import android.view.View
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.util.NoFastClickUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ItemOrderViewRenderViewOverClick13(private val listener: OrderAdapter.IOrderViewsClick?, private val order: Order) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(v: View) {
        if (!NoFastClickUtils.isFastClick(v.id)) {
            listener!!.onOverOrder(order)
        }
    }
}
