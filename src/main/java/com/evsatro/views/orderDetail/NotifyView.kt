/*
 * Shows the four notification channels of an order as label/value rows: SMS, voice, IM and manual.
 * Each row gets its label first, and then setNotifyViewState writes and colors its right-hand text
 * from that channel's status string. When over_notify_status is null, every channel falls back to
 * status "0" with sending false.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ViewDetailNotifyBinding
import com.evsatro.model.Order
import com.evsatro.util.colorResources

/**
 * 通知状态view
 */
class NotifyView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding: ViewDetailNotifyBinding

    init {
        viewBinding = ViewDetailNotifyBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    fun renderView(order: Order) {
        // Read null-safely below, so a missing notify block renders all four channels as not
        // notified.
        val over_notify_status = order.over_notify_status
        viewBinding.vNoteMessage.renderLeftRightView("短信", "")
        setNotifyViewState(
            over_notify_status?.msg_status ?: "0",
            viewBinding.vNoteMessage.getRightTextView(),
            over_notify_status?.is_msg_sending == "1"
        )
        viewBinding.vNoteVoice.renderLeftRightView("语音", "")
        setNotifyViewState(
            over_notify_status?.voice_status ?: "0",
            viewBinding.vNoteVoice.getRightTextView(),
            over_notify_status?.is_voice_sending == "1"
        )
        viewBinding.vNoteIm.renderLeftRightView("IM", "")
        setNotifyViewState(
            over_notify_status?.im_status ?: "0",
            viewBinding.vNoteIm.getRightTextView(),
            over_notify_status?.is_im_sending == "1"
        )
        // The manual channel always passes sending false, so status "1" here always shows the
        // green success text.
        viewBinding.vNoteArtificial.renderLeftRightView("人工", "")
        setNotifyViewState(
            over_notify_status?.manual_status ?: "0",
            viewBinding.vNoteArtificial.getRightTextView(),
            false
        )
    }

    /**
     * "1" shows blue in-progress text while sending and green success otherwise. "-1" shows red
     * failure and "0" shows dark grey not-notified. Any other string leaves the text and color
     * untouched.
     */
    private fun setNotifyViewState(status: String, view: TextView, sending: Boolean) {
        when (status) {
            "1" -> {
                view.text = if (sending) "发送中" else "成功"
                view.setTextColor(if (sending) R.color.blue.colorResources() else R.color.text_green.colorResources())
            }

            "-1" -> {
                view.text = "失败"
                view.setTextColor(R.color.text_red.colorResources())
            }

            "0" -> {
                view.text = "未通知"
                view.setTextColor(R.color.color_333333.colorResources())
            }
        }
    }

}
