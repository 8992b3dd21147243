/*
 * Shows a floating countdown in a title-less, transparent, non-focusable dialog anchored to the
 * bottom-right corner of the screen. The user can drag it, and on release it snaps to the left or
 * right edge. A single main-thread handler re-posts the runnable every second to lower the
 * remaining time, update the text and write the seconds to the detection log. setTime may be
 * called before show(), because the runnable skips the text until the view exists. A tap closes
 * the dialog, stops the countdown and hands control back to DetectionUtils.
 */
package com.evsatro.normalMode.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.application.RunFastApplication
import com.evsatro.util.DetectionUtils
import com.evsatro.util.dp2px

/**
 * 展示一个可拖动并自动贴边的倒计时view
 */
class NotificationAlwaysShow(private val context: Context) {
    private lateinit var rootLayout: LinearLayout

    private lateinit var textMessage: TextView
    private var dialog: Dialog? = null
    private var window: Window? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var lastX = 0f
    private var lastY = 0f
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var isClick = false
    /**
     * Runs on the main looper, so the runnable can touch views; setTime, the click listener and
     * the runnable itself all post to or remove from this one queue.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    private var time: Long = 0

    fun show() {
        dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setContentView(R.layout.layout_notification_always_show)

        textMessage = dialog!!.findViewById<TextView>(R.id.tv_message_always_show)!!
        rootLayout = dialog!!.findViewById<LinearLayout>(R.id.llRootLayout)!!
        val dm = RunFastApplication.getCurrentActivity().resources.displayMetrics
        val densityDpi = dm.heightPixels

        // The dialog starts one sixth of the screen height above the bottom edge, for example 1920
        // / 6 = 320 px.
        val y = densityDpi / 6
        window = dialog!!.window
        layoutParams = window!!.attributes
        // With BOTTOM or END gravity, x and y are offsets measured from the right and bottom
        // edges, not from the top-left corner.
        layoutParams!!.gravity = Gravity.BOTTOM or Gravity.END
        // Assigning the flags, rather than or-ing them in, replaces any the window had;
        // not-focusable lets key input and outside touches reach the window behind.
        layoutParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams!!.x = dp2px(15)
        layoutParams!!.y = y
        window!!.attributes = layoutParams
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0f)

        dialog!!.show()
        val screenWidth = dm.widthPixels
        val halfScreenWidth = screenWidth / 2

        rootLayout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    isClick = false
                    startTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_MOVE -> {
                    isClick = true
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    // The offsets grow leftward and upward, so dragging 30 px to the right lowers
                    // x by 30.
                    layoutParams!!.x -= dx.toInt()
                    layoutParams!!.y -= dy.toInt()
                    window!!.attributes = layoutParams
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    // An offset above half the width means the view sits on the left half; for
                    // example, on a 1080 px screen x = 600 > 540 snaps it to the left edge,
                    // otherwise it returns 15dp from the right edge.
                    if (layoutParams!!.x > halfScreenWidth) {
                        layoutParams!!.x = screenWidth - rootLayout.width - dp2px(15)
                    } else {
                        layoutParams!!.x = dp2px(15)
                    }
                    window!!.attributes = layoutParams
                    lastX = event.rawX
                    lastY = event.rawY
                    endTime = System.currentTimeMillis()
                    // True only when the press lasted more than 100 ms, measured from ACTION_DOWN.
                    isClick = endTime - startTime > 0.1 * 1000L
                }
            }
            // Returning true consumes the event. DOWN always returns false, so the view keeps
            // tracking the gesture, and UP returns false only for short presses, which lets the
            // click listener below fire.
            isClick
        }

        // Closing the dialog marks the detection dialog as not showing, asks DetectionUtils to
        // show it again and cancels the pending tick.
        rootLayout.setOnClickListener {
            dialog!!.dismiss()
            DetectionUtils.instance.inLineDetectionDiaLogIsShowing = false
            DetectionUtils.instance.showDiaLog()
            handler.removeCallbacks(runnable)

        }

    }



    fun dismiss() {
        dialog?.dismiss()
    }

    fun isVisible(): Boolean {
        return dialog?.isShowing ?: false
    }

    /**
     * Clears any pending tick before posting a new one at once, so only one countdown loop runs;
     * returns this so it can be chained with show().
     */
    fun setTime(time: Long): NotificationAlwaysShow {
        handler.removeCallbacks(runnable)
        this.time = time
        handler.postDelayed(runnable, 0)
        return this
    }


    var runnable: Runnable = object : Runnable {
        override fun run() {

            // A second is subtracted before formatting, so setTime(3_725_000) first shows
            // 3_724_000 ms as hour 1, minutes 2, second 4, giving "62:4"; hours are folded into
            // minutes and seconds are not zero-padded.
            time -= 1000L
            val hour: Int = (time / (1000 * 60 * 60)).toInt()
            val minutes = time % (1000 * 60 * 60) / (1000 * 60)
            val second = time % (1000 * 60) / (1000)
            // the view only exists once show() has been called
            if (::textMessage.isInitialized) {
                if (hour > 0) {
                    textMessage.text = "${hour * 60 + minutes}:$second"
                } else {
                    if (minutes > 0L) {
                        textMessage.text = "$minutes:$second"
                    } else {
                        textMessage.text = "$second"
                    }

                }
            }

            // Mirrors the remaining whole seconds into the stage log, if one exists.
            DetectionUtils.instance.onlineStageChecks?.log?.time = (time / 1000).toInt()
            // At zero or below, the loop ends and DetectionUtils re-initialises its dialog;
            // otherwise the runnable re-posts itself one second later.
            if (time <= 0) {
                DetectionUtils.instance.initDiaLog(true)
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }
}
