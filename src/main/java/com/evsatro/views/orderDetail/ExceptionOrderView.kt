/*
 * Rebuilds its rows from the order on every renderView, creating new OrderDetailCommonViews rather
 * than reusing old ones, and reports taps to the listener by position.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.example.runfastpeisong.R
import com.evsatro.model.Order

/**
 * 地址变更: the order's latest address changes (pickup or delivery), each opening the change on a
 * map, and "更多" for the whole list; hidden when the address never changed.
 */
class ExceptionOrderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val llRows: LinearLayout

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_detail_exception, this)
        llRows = findViewById(R.id.ll_rows)
    }

    fun renderView(order: Order, listener: OnExceptionOrderListener) {
        val logs = order.abnormal_order_log ?: emptyList()
        // Clearing first stops a second render from adding rows below the old ones.
        llRows.removeAllViews()
        // A log yields one row for each address it carries, so two, one or none. pos is the log's
        // index in the order's list, because take keeps the leading entries.
        logs.take(SHOWN).forEachIndexed { pos, log ->
            if (!log.new_get_address.isNullOrEmpty()) {
                row().renderLeftRightCustomView("取货地址变更", log.new_get_address, "查看", { listener.takeOrderChange(pos) }, false)
            }
            if (!log.new_customer_address.isNullOrEmpty()) {
                row().renderLeftRightCustomView("送货地址变更", log.new_customer_address, "查看", { listener.deliveryChange(pos) }, false)
            }
        }
        // With 5 logs, the first two give their rows and a 共5次变更 row leads to the rest.
        if (logs.size > SHOWN) {
            row().renderLeftRightCustomView("共${logs.size}次变更", "", "更多", { listener.moreException() }, false)
        }
        visibility = if (logs.isEmpty()) GONE else VISIBLE
    }

    private fun row() = OrderDetailCommonView(context, null).also { llRows.addView(it) }

    companion object {
        private const val SHOWN = 2
    }
}
