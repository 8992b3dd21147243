/*
 * Shows the delivery timeline of an order: a title plus five fixed steps, from order sent through
 * delivered, each with its time string. The steps are shown by StatusAdapter in a five-column
 * grid. Tapping the right-hand text opens DistributionDetailActivity with the order id, trade
 * number and order status as extras.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.example.runfastpeisong.databinding.ViewDetailStatusBinding
import com.evsatro.activity.DistributionDetailActivity
import com.evsatro.model.Order
import com.evsatro.util.throttleClicks

class StatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding: ViewDetailStatusBinding = ViewDetailStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Inner class, so each bean holds a reference to its StatusView; StatusAdapter types its list
     * by this nested name.
     */
    inner class StatusBean(val status: String?,val time: String?) {

    }

    fun renderView(order: Order, orderId: String?, tradeNo: String?) {
        viewBinding.tvTitle.text = order.send_time_desc
        val list = arrayListOf<StatusBean>(
            StatusBean("发单",order.send_times_str)
            ,StatusBean("接单",order.receive_times_str)
            ,StatusBean("到店",order.arrive_times_str)
            ,StatusBean("取货",order.leave_times_str)
            ,StatusBean("送达",order.over_times_str)
        )
        // Span count 5 matches the five beans, so the vertical grid lays all steps out in one row.
        viewBinding.rvContent.layoutManager = GridLayoutManager(context,5)
        viewBinding.rvContent.adapter = StatusAdapter(list)

        // orderId and tradeNo are passed as given, null included, and status is read from the
        // order at tap time.
        viewBinding.tvRight.throttleClicks {
            val intent = Intent(context, DistributionDetailActivity::class.java)
            intent.putExtra("order_id", orderId)
            intent.putExtra("trade_no", tradeNo)
            intent.putExtra("status", order.status)
            context.startActivity(intent)
        }
    }

}
