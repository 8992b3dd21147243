/*
 * Shows the order's exception reason in a single left/right row with red right-hand text.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.example.runfastpeisong.R
import com.evsatro.model.Order
import com.evsatro.util.colorResources

/**
 * 异常信息: the exception the order is marked with (abnormal_status 2), e.g. a step taken out of
 * range; hidden otherwise.
 */
class TeamExceptionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val vReason: OrderDetailCommonView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_detail_team_exception, this)
        vReason = findViewById(R.id.v_reason)
        // Set once at creation, so every later render keeps the red reason text.
        vReason.getRightTextView().setTextColor(R.color.text_red.colorResources())
    }

    fun renderView(order: Order) {
        // Any value other than 2 hides the block, but the row is still filled from the order.
        val marked = order.abnormal_status == 2
        vReason.renderLeftRightView("异常原因", order.abnormal_txt, !marked)
        visibility = if (marked) VISIBLE else GONE
    }
}
