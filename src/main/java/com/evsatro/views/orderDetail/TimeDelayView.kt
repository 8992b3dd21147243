/*
 * Fills a vertical RecyclerView with the order's delay log entries, through DelayLogAdapter.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.R
import com.evsatro.model.Order

/**
 * 延时记录: the order's delay applications and how they were answered; hidden when there is none.
 */
class TimeDelayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val rvDelay: RecyclerView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_detail_time_delay, this)
        rvDelay = findViewById(R.id.rv_delay)
        rvDelay.layoutManager = LinearLayoutManager(context)
    }

    fun renderView(order: Order) {
        // A null delay_log counts as empty, so the view is hidden rather than failing.
        val logs = order.delay_log ?: emptyList()
        // Each render sets a new adapter over a fresh mutable copy, replacing the earlier list.
        rvDelay.adapter = DelayLogAdapter(logs.toMutableList())
        visibility = if (logs.isEmpty()) GONE else VISIBLE
    }
}
