/*
 * Bottom bar of the main screen, inflated into this FrameLayout. Clicks do nothing until the host
 * calls renderView. The setters then switch items on and off and rebalance the LinearLayout
 * weights so the visible items fill the row. The resting button runs whatever restingClick holds.
 * The refresh button posts a MainRefreshEvent on the app's EventBus.
 */
package com.evsatro.normalMode.activities.main

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ViewMainBottomBinding
import com.evsatro.activity.ChatActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.util.EventBus
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.evsatro.views.slidingTabLayout.UnreadMsgUtils

/**
 * 主页底部父布局
 */
class MainBottomView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated layout becomes this view's child, and the binding is
     * ready as soon as the view is constructed.
     */
    private val viewBinding: ViewMainBottomBinding =
        ViewMainBottomBinding.inflate(LayoutInflater.from(context), this, true)

    // "休息中" does what the host sets; "刷新" reloads the order lists.
    var restingClick: () -> Unit = {}
    private val refreshSmallClick: () -> Unit = { EventBus.getInstance().post(MainRefreshEvent()) }

    interface IMainBottomCallback {
        fun onScanClick()
    }

    /**
     * Each click is throttled. restingClick is read when the click happens, so it can be
     * reassigned after renderView and the new action still takes effect.
     */
    fun renderView(
        callback: IMainBottomCallback
    ) {
        viewBinding.apply {
            llScan.throttleClicks {
                callback.onScanClick()
            }
            llChat.throttleClicks {
                context.startActivity(Intent(context, ChatActivity::class.java))
            }
            llResting.throttleClicks { restingClick.invoke() }
            llRefreshSmall.throttleClicks { refreshSmallClick.invoke() }
        }
    }

    /**
     * When visible, scan takes all spare width (weight 1), while chat and refresh shrink to their
     * content. When hidden, chat and refresh each get width 0 and weight 1, so they split the row
     * evenly.
     */
    fun setScanViewVisible(visible: Int) {
        val refreshParams =
            viewBinding.llRefreshSmall.layoutParams as LinearLayout.LayoutParams
        val chatParams = viewBinding.llChat.layoutParams as LinearLayout.LayoutParams
        val scanParams = viewBinding.llScan.layoutParams as LinearLayout.LayoutParams
        viewBinding.llScan.visibility = visible
        if (visible == View.VISIBLE) {
            scanParams.weight = 1.0f

            chatParams.weight = 0f
            chatParams.width = LayoutParams.WRAP_CONTENT

            refreshParams.weight = 0f
            refreshParams.width = LayoutParams.WRAP_CONTENT
        } else {
            chatParams.weight = 1.0f
            chatParams.width = 0
            refreshParams.weight = 1.0f
            refreshParams.width = 0
        }
    }

    /**
     * Hiding chat switches llWorking to right-to-left, so its children are laid out from the right
     * edge instead.
     */
    fun setChatViewVisible(visible: Int) {
        viewBinding.llChat.visibility = visible
        if (visible == View.GONE) {
            viewBinding.llWorking.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            viewBinding.llWorking.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    /**
     * A null count is treated as 0. Text that is not a number throws NumberFormatException, which
     * is caught and printed, and the badge is left unchanged. A value of 0 or less hides the
     * badge.
     */
    fun setChatUnReadMessageCount(count: String?) {
        try {
            val num = count?.toInt() ?: 0
            if (num > 0) {
                num.let {
                    UnreadMsgUtils.show99(viewBinding.msgChat, it)
                }
                viewBinding.msgChat.apply {
                    setBackgroundColor(colorResources(R.color.main_msg_color))
                    setStrokeWidth(1)
                    setTextColor(colorResources(R.color.white))
                    visibility = VISIBLE
                }
            } else {
                viewBinding.msgChat.visibility = GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exactly one of the resting and working items is visible at any time.
     */
    fun setWorkStatus(isWorking: Boolean) {
        if (isWorking) {
            viewBinding.llResting.visibility = View.GONE
            viewBinding.llWorking.visibility = View.VISIBLE
        } else {
            viewBinding.llResting.visibility = View.VISIBLE
            viewBinding.llWorking.visibility = View.GONE
        }
    }
}
