/*
 * Renders the bottom action bar of an order detail screen and routes its taps to an
 * OnBottomButtonViewListener. renderView decides from the status string and the order which
 * buttons show and how they are styled, and it attaches throttled click handlers. Special-delivery
 * orders get a tip on the transfer button instead of the transfer callback. renderDelayView is a
 * separate call that only touches the remaining-delay label and the delay button's background, so
 * it can be called after renderView.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ViewOrderDetailBottomButtonBinding
import com.evsatro.global.GlobalApplication
import com.evsatro.model.Order
import com.evsatro.util.TipUtils
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks

class BottomButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's children sit directly inside this
     * FrameLayout.
     */
    private val viewBinding: ViewOrderDetailBottomButtonBinding
    init {
        viewBinding = ViewOrderDetailBottomButtonBinding.inflate(LayoutInflater.from(context), this, true)

    }

    fun renderView(order: Order, status: String, onBottomButtonViewListener: OnBottomButtonViewListener) {
        // Only status "4" or "5" shows the transfer button and the exception container; any other
        // string, such as "3", hides both.
        if(status == "4" || status == "5"){
            viewBinding.btnTransfer.visibility = View.VISIBLE
            viewBinding.llBtnException.visibility = View.VISIBLE
        } else {
            viewBinding.btnTransfer.visibility = View.GONE
            viewBinding.llBtnException.visibility = View.GONE
        }

        // All three buttons are re-enabled on every render, so a disabled state from outside does
        // not survive a re-render.
        viewBinding.btnException.isEnabled = true
        viewBinding.btnTransfer.isEnabled = true
        viewBinding.btnApplyDelay.isEnabled = true

        if(order.order_type == "4"){
            viewBinding.btnException.text = "标记异常"
            viewBinding.btnException.setBackgroundResource(R.drawable.bg_stroke_red_solid_white_1dp)
        }

        // order_type 为 "4" 时不展示延时按钮
        if(order.order_type == "4"){
            viewBinding.btnApplyDelay.visibility = View.GONE
        } else {
            viewBinding.btnApplyDelay.visibility = View.VISIBLE
        }

        // Abnormal status 0 or 2 resets the exception button to the red outlined label; other
        // values keep whatever text and background the layout or an earlier call left.
        if(order.abnormal_status == 0 || order.abnormal_status == 2){
            viewBinding.btnException.text = "标记异常"
            viewBinding.btnException.setBackgroundResource(R.drawable.bg_stroke_red_solid_white_1dp)
        }
        if(order.order_type == "4"){
            viewBinding.btnException.text = "标记异常"
            viewBinding.btnException.setBackgroundResource(R.drawable.bg_stroke_red_solid_white_1dp)
        }

        // 异常回调
        viewBinding.btnException.throttleClicks { onBottomButtonViewListener.onToException(it) }

        // 申请延时点击回调
        viewBinding.btnApplyDelay.throttleClicks { onBottomButtonViewListener.onApplyDelay(it) }

        // 专送单（order.is_special_delivery == "1"），转单按钮为置灰状态
        if(order.is_special_delivery?:"0" == "1"){
            // Elvis binds tighter than ==, so a null flag counts as "0" and takes the else branch;
            // only "1" greys the button here.
            viewBinding.btnTransfer.setBackgroundResource(R.drawable.bg_stroke_grey_solid_white_1dp)
            viewBinding.btnTransfer.setTextColor(R.color.white.colorResources())
            // On a special-delivery order a tap shows a tip in the currently running activity and
            // never calls onTransfer.
            viewBinding.btnTransfer.throttleClicks {
                TipUtils.showTips(GlobalApplication.getInstance().getRunningActivity(), "当前城市投资人已禁用该功能")
            }
        } else {
            // Non-special orders get the blue outline, and taps go to the listener's onTransfer.
            viewBinding.btnTransfer.setTextColor(R.color.white.colorResources())
            viewBinding.btnTransfer.setBackgroundResource(R.drawable.bg_stroke_blue_solid_white_1dp)
            // 转单点击回调
            viewBinding.btnTransfer.throttleClicks { onBottomButtonViewListener.onTransfer(it) }
        }
    }

    /**
     * showCounts false hides the label whatever counts is. When it is true the label shows counts;
     * for example, 2 gives a label with 2. Only counts 0 also switches the delay button to the
     * grey disabled background.
     */
    fun renderDelayView(showCounts: Boolean, counts: Int) {
        if (showCounts) {
            if (counts == 0) {
                viewBinding.btnApplyDelay.setBackgroundResource(R.drawable.bg_corner_r_20_disable_999999)
                viewBinding.btnDelayCount.visibility = View.VISIBLE
                viewBinding.btnDelayCount.text = "(剩余${counts}次)"
            } else {
                viewBinding.btnDelayCount.visibility = View.VISIBLE
                viewBinding.btnDelayCount.text = "(剩余${counts}次)"
            }
        } else {
            viewBinding.btnDelayCount.visibility = View.GONE
        }
    }
}
