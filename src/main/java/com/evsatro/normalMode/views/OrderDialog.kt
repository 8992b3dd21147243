/*
 * Fills a grab dialog from the Order in its arguments and wires its swipe button to the host's
 * IOrderDialogClick. onViewCreated reads the order, fills the summary, and adds a header of
 * details above a list of custom fields. It then picks the button: accept for status "3";
 * otherwise grab, either at once or after a countdown. The countdown stores the seconds already
 * waited in order.delayTime and reports them through setDelayTime's callback, and the next dialog
 * starts from the order's delayTime. onDestroyView cancels a running countdown.
 */
package com.evsatro.normalMode.views

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.DialogOrderBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.ExpandInfo
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.ExpandAdapter
import com.evsatro.util.grabOrderIsSwipe
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

/**
 * The grab dialog of an order (argument "order"): its stores, customer and fee, and the grab (or
 * accept) button. While the team's grab delay (user.delayed_grab_order seconds) has not passed for
 * the order, the button counts the rest down, keeping the elapsed part on the order and telling
 * setDelayTime's callback; then it grabs.
 */
class OrderDialog : BaseDialogViewBindFragment<DialogOrderBinding>() {
    /**
     * Null until setOnOrderDialogClick is called. Every tap goes through ?., so taps do nothing
     * without a listener.
     */
    private var listener: IOrderDialogClick? = null
    /**
     * Receives the seconds already waited after every tick, and once more when the countdown ends.
     */
    private var onDelayTime: ((Int) -> Unit)? = null
    /**
     * Held only so onDestroyView can cancel a running countdown. It stays null when no countdown
     * was started.
     */
    private var timer: CountDownTimer? = null
    private lateinit var order: Order

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogOrderBinding.inflate(inflater, container, false)

    fun setOnOrderDialogClick(listener: IOrderDialogClick) {
        this.listener = listener
    }

    fun setDelayTime(onDelayTime: (Int) -> Unit) {
        this.onDelayTime = onDelayTime
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // requireArguments throws when no arguments were set, and the cast fails unless "order"
        // holds an Order.
        order = requireArguments().getSerializable("order") as Order
        // A pre_times above 0 picks the pre-order label; 0 or less picks the current label.
        binding.ivSendTimeType.setImageResource(if (order.pre_times > 0) R.drawable.pre_label else R.drawable.current_label)
        binding.tvSendTime.text = order.send_time_desc
        binding.tvPayFee.text = if (TextUtils.isEmpty(order.pay_fee)) "" else "￥" + order.pay_fee
        // The tip line stays empty for a missing tip or "0". A tip of "5" shows "含5元小费".
        binding.tvTip.text = if (TextUtils.isEmpty(order.courier_tip) || order.courier_tip == "0") "" else "含${order.courier_tip}元小费"
        binding.btnClose.setOnClickListener { listener?.onClose() }
        binding.ivQuestion.setOnClickListener { CommonUtils.toast("团队已开启【抢单倒计时】，倒计时时间结束后即可开始抢单") }
        binding.ivDown.setOnClickListener {
            binding.listView.visibility = if (binding.listView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The header carries no data and is not selectable, so tapping it does nothing in the
        // list.
        binding.listView.addHeaderView(header(), null, false)
        val custom = ArrayList<ExpandInfo>()
        // custom is a JSON array string of ExpandInfo. A null or empty string gives an empty list.
        if (!order.custom.isNullOrEmpty()) custom.addAll(JSON.parseArray(order.custom, ExpandInfo::class.java))
        binding.listView.adapter = ExpandAdapter(requireContext(), custom)
        // When grabOrderIsSwipe is false, the button works by tap instead of swipe.
        binding.mainSwipeBtn.setIsClickModel(!grabOrderIsSwipe())
        if ("3" == order.status) {
            showButton("接单") { listener?.onDialogAccept(order) }
        } else {
            // rest is the number of seconds left to wait. With a 10 s team delay and a delayTime
            // of 4, the countdown starts at 6. A delay of 0, or an order that has already waited
            // long enough, grabs at once.
            val rest = GlobalVariables.user.delayed_grab_order - order.delayTime
            if (rest <= 0) grabButton() else countDown(rest)
        }
    }

    private fun header(): View {
        val header = layoutInflater.inflate(R.layout.header_order_details_dialog, binding.listView, false)
        header.findViewById<TextView>(R.id.tv_get_name).text = if (TextUtils.isEmpty(order.get_name)) "未命名" else order.get_name
        header.findViewById<TextView>(R.id.tv_get_address).text = order.get_address
        header.findViewById<TextView>(R.id.tv_customer_name).text = if (TextUtils.isEmpty(order.customer_name)) "未命名" else order.customer_name
        header.findViewById<TextView>(R.id.tv_customer_address).text = order.customer_address
        header.findViewById<TextView>(R.id.tv_pay_offline).text =
            if (order.need_pay_price.isNullOrEmpty() || order.need_pay_price == "0") "无需代收" else "需代收￥" + order.need_pay_price
        row(header, R.id.ll_order_from_detail, R.id.tv_order_from_detail, order.order_from_detail)
        row(header, R.id.ll_order_time, R.id.tv_order_time, order.order_time)
        row(header, R.id.ll_order_id, R.id.tv_trade_no, order.order_no)
        row(header, R.id.ll_order_content, R.id.tv_order_content, order.order_content)
        row(header, R.id.ll_order_note, R.id.tv_order_note, order.order_note)
        // The list is copied into a new ArrayList, which the image browser then receives.
        val photos = ArrayList(order.photos.orEmpty())
        header.findViewById<View>(R.id.ll_order_photo).visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        header.findViewById<View>(R.id.tv_photo).setOnClickListener {
            listener?.onDialogImageBrowser()
            MNImageBrowser.with(requireContext())
                .setCurrentPosition(0)
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                .setImageList(photos)
                .show(it)
        }
        return header
    }

    /**
     * Hides the row when its text is null or empty, but sets the text either way.
     */
    private fun row(header: View, rowId: Int, textId: Int, text: String?) {
        header.findViewById<View>(rowId).visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        header.findViewById<TextView>(textId).text = text
    }

    /**
     * Makes the swipe button active with the given label. The action runs when
     * setOnOverResultListener fires.
     */
    private fun showButton(text: String, action: () -> Unit) {
        binding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.drawable_grab_order, R.drawable.drawable_grab_order_btn)
        binding.mainSwipeBtn.swipeBtn.text = text
        binding.mainSwipeBtn.isDisabled = false
        binding.mainSwipeBtn.setOnOverResultListener { action() }
    }

    private fun grabButton() = showButton("抢单") { listener?.onDialogGrab(order) }

    private fun countDown(seconds: Int) {
        binding.mainSwipeBtn.setSwipeBtnBackground(R.drawable.grey_grab_order_disable, R.drawable.grey_grab_order_disable)
        binding.mainSwipeBtn.isDisabled = true
        // Ticks every 1000 ms over seconds × 1000 ms, for example 6000 ms for a 6 s wait.
        timer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining milliseconds up to whole seconds: 5400 ms gives 6, and 1 ms
                // gives 1. The time waited is then the team delay minus that value, for example 10
                // − 6 = 4.
                val left = ((millisUntilFinished + 999) / 1000).toInt()
                order.delayTime = GlobalVariables.user.delayed_grab_order - left
                onDelayTime?.invoke(order.delayTime)
                binding.mainSwipeBtn.swipeBtn.text = "延时抢单：${left}秒"
            }

            override fun onFinish() {
                // On finish, the whole delay counts as waited, so a later dialog for this order
                // gets a rest of 0 and goes straight to grabButton.
                order.delayTime = GlobalVariables.user.delayed_grab_order
                onDelayTime?.invoke(order.delayTime)
                grabButton()
            }
        }.start()
    }

    /**
     * The tick callbacks write to binding, so the timer is cancelled before the view is destroyed.
     */
    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * Callbacks to the host. onDialogImageBrowser fires just before the photo browser opens,
     * onClose fires on the close button, and accept and grab pass the shown order.
     */
    interface IOrderDialogClick {
        fun onDialogImageBrowser()
        fun onDialogAccept(order: Order)
        fun onDialogGrab(order: Order)
        fun onClose()
    }
}
