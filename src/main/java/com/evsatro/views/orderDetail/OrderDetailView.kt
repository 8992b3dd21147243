/*
 * Shows the order's info rows: ordering user's phone, order source, third-party order number with
 * a copy action, and order time. init colors the phone value and gives it a click listener that
 * dials the number stored as a view tag. renderView stores that tag only for numbers that are not
 * masked temporary ones, so the listener depends on renderView having run.
 */
package com.evsatro.views.orderDetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ViewDetailOrderBinding
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources

class OrderDetailView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding: ViewDetailOrderBinding

    init {
        viewBinding = ViewDetailOrderBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )

        // Set once at inflation, so the phone color does not depend on any render call.
        val colorResources = R.color.color_338fff.colorResources()
        viewBinding.orderUserTel.getRightTextView()
            .setTextColor(colorResources)
        viewBinding.orderUserTel.getRightTextView()
            .setOnClickListener {
                // The tag is written only by renderView; until it exists, a tap does nothing.
                val getTag = viewBinding.orderUserTel.getTag(R.id.order_phone)
                if(getTag != null) {
                    CommonUtils.call(context, getTag.toString())
                }
            }
    }

    fun renderView(order: Order) {
        var payTel = order.pay_user_tel ?: ""
        // For example, "temp13812345678" (15 chars) keeps the last 11, "13812345678", and shows
        // "138****5678" with no tag set. A "temp" string of 11 chars or fewer goes to the else
        // branch instead.
        if (payTel.startsWith("temp") && payTel.length > 11) {
            // 临时号码只展示后 11 位的掩码形式，不设置可拨打的号码
            payTel = payTel.substring(payTel.length - 11, payTel.length)
            payTel = String.format("%s****%s", payTel.substring(0, 3), payTel.substring(7))
        } else {
            if(!TextUtils.isEmpty(payTel)){
                viewBinding.orderUserTel.setTag(R.id.order_phone, payTel)
            }
        }

        viewBinding.orderUserTel.renderLeftRightView(
            "下单用户手机", payTel,
            payTel.isEmpty() || order.status == "2" || order.status == "3"
        )

        viewBinding.vOrderSource.renderLeftRightView(
            "订单来源",
            order.order_from_detail,
            (order.order_from_detail ?: "") == ""
        )
        viewBinding.vOrderThirdNo.renderLeftRightCustomView(
            "第三方订单号",
            order.order_no,
            "复制",
            {
                // The lambda reads order.order_no at tap time and puts it on the system clipboard
                // as plain text with a null label.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, order.order_no))
            },
            (order.order_no ?: "") == ""
        )

        viewBinding.vOrderCreated.renderLeftRightView(
            "下单时间", order.order_time,
            (order.order_time ?: "") == ""
        )
    }



}
