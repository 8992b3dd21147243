/*
 * Binds one Order into the views of an order list item and updates the time-dependent parts of
 * that item in place. renderView is the full bind. It walks the order's fields from top to bottom,
 * setting visibility, text, colors and click handlers on the ItemOrderCommonBinding views, and it
 * forwards every action to an OrderAdapter.IOrderViewsClick callback along with the position i.
 * reRenderView is the lighter pass for a "TimeChange" payload and touches only the status-"2" grab
 * button and the tvOutTime label. Both read display switches from GlobalVariables.user. Both also
 * use two private helpers that lay a special-delivery style over what was set just before them, so
 * the helpers must run after the normal styling.
 */
package com.evsatro.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ItemOrderCommonBinding
import com.google.common.collect.Lists
import com.evsatro.global.GlobalVariables
import com.evsatro.image.GlideImageEngine
import com.evsatro.model.Order
import com.evsatro.normalMode.adapters.OrderAdapter
import com.evsatro.normalMode.fragments.OrdersFragmentViewModel
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.NoFastClickUtils
import com.evsatro.util.ToastUtils
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.dp2px
import com.evsatro.util.grabOrderIsSwipe
import com.evsatro.util.isNotNullOrEmpty
import com.evsatro.util.leaveOrderIsSwipe
import com.evsatro.util.arriveOrderIsSwipe
import com.evsatro.util.overOrderIsSwipe
import com.evsatro.util.throttleClicks
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig

/**
 * A FrameLayout that holds the inflated item layout. Because the same instance can be bound again
 * for a different order, every branch in renderView sets each view it owns. A view left untouched
 * would still show the previous order's state.
 */
class ItemOrderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child and all
     * later access goes through viewBinding.
     */
    private val viewBinding =
        ItemOrderCommonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Performs a full bind of order. The position i is passed back to the listener callbacks that
     * take one. The helpers doSpeciallyUiStyle and doSpeciallySwipeStyle are called after the
     * plain styling so that their special-delivery look wins. viewModel and fragment are used only
     * by the selection block at the end.
     */
    fun renderView(
        orders: List<Order>,
        order: Order,
        mContext: Context,
        viewModel: OrdersFragmentViewModel? = null,
        showSelect: Boolean = false,
        fragment: Fragment? = null,
        listener: OrderAdapter.IOrderViewsClick? = null,
        i: Int
    ) {
        // The label icon and text color that go with this text are chosen next from pre_times and
        // may then be replaced by doSpeciallyUiStyle.
        viewBinding.tvSendTime.text = order.send_time_desc
        viewBinding.tvDeliveryModel.visibility =
            if (order.relay_mode == 1) VISIBLE else GONE
        // A pre_times of 0 gives the current label in green. A positive value gives the pre label,
        // or the prefer label when is_urgent is exactly "1", in orange-red. A negative value
        // matches neither branch, so the icon and color keep whatever the previous bind left.
        if (order.pre_times == 0L) {
            viewBinding.ivSendTimeType.setImageResource(R.drawable.current_label)
            viewBinding.tvSendTime.setTextColor(colorResources(R.color.text_green))
        } else if (order.pre_times > 0) {
            if(order.is_urgent=="1"){
                viewBinding.ivSendTimeType.setImageResource(R.drawable.prefer_label)
            }else{
                viewBinding.ivSendTimeType.setImageResource(R.drawable.pre_label)
            }
            viewBinding.tvSendTime.setTextColor(colorResources(R.color.text_orange_red))
        }

        // This must follow the pre_times block. For special delivery it overwrites the label icon
        // and color. Otherwise it only clears the question icon, its padding and the tap action,
        // so the pre_times styling survives.
        doSpeciallyUiStyle(order)
        // A null or empty get_name falls back to the fixed placeholder text.
        viewBinding.tvGetName.text = if (TextUtils.isEmpty(order.get_name)) {
            "未命名"
        } else {
            order.get_name
        }
        viewBinding.tvGetAddress.text = order.get_address


        // Only order_type "3" gets a bold pickup address. The explicit DEFAULT in the else branch
        // removes bold left over from an earlier bind.
        if ("3" == order.order_type) {
            viewBinding.tvGetAddress.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            viewBinding.tvGetAddress.setTypeface(Typeface.DEFAULT)
        }
        // The start-navigation button is shown only when get_tag has text. Its tap is wired below
        // to onNavigateStart.
        if (TextUtils.isEmpty(order.get_tag)) {
            viewBinding.btnNavigateStart.visibility = GONE
        } else {
            viewBinding.btnNavigateStart.visibility = VISIBLE
        }
        // With no order_mark, order_from moves into the larger tvMark slot and tvFrom is cleared.
        // With a numeric mark such as "12", tvMark shows "#12" at 20sp and tvFrom shows
        // order_from. A non-numeric mark is shown as is at 16sp.
        if (TextUtils.isEmpty(order.order_mark)) {
            viewBinding.tvMark.text = order.order_from
            viewBinding.tvMark.textSize = 16f
            viewBinding.tvFrom.text = ""
        } else {
            viewBinding.tvFrom.text = order.order_from
            if (CommonUtils.isNumeric(order.order_mark)) {
                viewBinding.tvMark.textSize = 20f
                viewBinding.tvMark.text = "#${order.order_mark}"
            } else {
                viewBinding.tvMark.textSize = 16f
                viewBinding.tvMark.text = order.order_mark
            }
        }
        // Both navigation taps pass the current order. The end button's visibility is decided
        // later, in the customer block.
        viewBinding.btnNavigateStart.setOnClickListener { listener!!.onNavigateStart(order) }
        viewBinding.btnNavigateEnd.setOnClickListener { listener!!.onNavigateEnd(order) }

        // dispatch_type picks the color and border of the dispatch label. Type 1 and any unlisted
        // value share the blue system style. The text set here can be replaced by the
        // dispatch_type_desc check that follows.
        when (order.dispatch_type) {
            1 -> {
                viewBinding.tvDispatchType.text = "系统派单"
                viewBinding.tvDispatchType.visibility = VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(R.color.blue))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_blue)

            }
            2 -> {
                viewBinding.tvDispatchType.text = "人工派单"
                viewBinding.tvDispatchType.visibility = VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(R.color.yellow))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_yellow)
            }
            3 -> {
                viewBinding.tvDispatchType.text = "骑手转单"
                viewBinding.tvDispatchType.visibility = VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(R.color.cyan_blue))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_cyan_blue)
            }
            else -> {
                viewBinding.tvDispatchType.text = "系统派单"
                viewBinding.tvDispatchType.visibility = VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(R.color.blue))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_blue)
            }
        }
        // dispatch_type_desc has the final say over text and visibility. A non-empty desc replaces
        // the text but keeps the color and border from the when block, so dispatch_type 2 with
        // desc "X" shows "X" in yellow. A null or empty desc hides the label whatever
        // dispatch_type is.
        if ((order.dispatch_type_desc ?: "") != "") {
            viewBinding.tvDispatchType.visibility = VISIBLE
            viewBinding.tvDispatchType.text = order.dispatch_type_desc
        } else {
            viewBinding.tvDispatchType.visibility = GONE
        }

        // The refund label appears only when refund_status is exactly 1.
        if (order.refund_status == 1) {
            viewBinding.tvRefundStatus.visibility = VISIBLE
        } else {
            viewBinding.tvRefundStatus.visibility = GONE
        }

        // A null merchant_distance, or the value "-1", swaps the distance row for
        // noGetDistanceView. Any other string is shown unformatted.
        if (order.merchant_distance == null || order.merchant_distance == "-1") {
            viewBinding.llGetDistance.visibility = GONE
            viewBinding.noGetDistanceView.visibility = VISIBLE
        } else {
            viewBinding.llGetDistance.visibility = VISIBLE
            viewBinding.tvGetDistance.text = order.merchant_distance
            viewBinding.noGetDistanceView.visibility = GONE
        }

        // Same rule for the customer side: null or "-1" shows noCustomerDistanceView instead of
        // the distance row.
        if (order.distance == null || order.distance == "-1") {
            viewBinding.llCustomerDistance.visibility = GONE
            viewBinding.noCustomerDistanceView.visibility = VISIBLE

        } else {
            viewBinding.llCustomerDistance.visibility = VISIBLE
            viewBinding.tvCustomerDistance.text = order.distance
            viewBinding.noCustomerDistanceView.visibility = GONE
        }

        // The note needs both non-empty text and is_show_order_note == 1. A null user or a null
        // switch counts as 0, which hides the note.
        if (!TextUtils.isEmpty(order.order_note)) {
            if ((GlobalVariables.user?.is_show_order_note ?: 0) == 1) {
                viewBinding.llNote.visibility = VISIBLE
                viewBinding.tvNote.text = order.order_note
            } else {
                viewBinding.llNote.visibility = GONE
            }
        } else {
            viewBinding.llNote.visibility = GONE
        }

        // With both customer_name and customer_address empty, the address row gives way to
        // noCustomerAddressView, the name shows the placeholder in text_grey2, both separator
        // views appear, and end navigation is hidden because there is no destination.
        if (TextUtils.isEmpty(order.customer_name) && TextUtils.isEmpty(order.customer_address)) {
            viewBinding.llCustomerAddress.visibility = GONE
            viewBinding.noCustomerAddressView.visibility = VISIBLE
            viewBinding.tvCustomerName.text = "未命名"
            viewBinding.tvCustomerName.setTextColor(colorResources(R.color.text_grey2))
            viewBinding.viewNameBottom.visibility = VISIBLE
            viewBinding.viewNameTop.visibility = VISIBLE
            viewBinding.btnNavigateEnd.visibility = GONE

        } else {
            viewBinding.llCustomerAddress.visibility = VISIBLE
            viewBinding.noCustomerAddressView.visibility = INVISIBLE
            // The name, a tab, then user_tel. An empty name uses the placeholder, so name "" with
            // tel T gives the placeholder, a tab, then T.
            viewBinding.tvCustomerName.text =
                "${if (TextUtils.isEmpty(order.customer_name)) "未命名" + "\t" else order.customer_name + "\t"}${order.user_tel}"
            viewBinding.tvCustomerName.setTextColor(colorResources(R.color.text_grey))
            viewBinding.viewNameBottom.visibility = GONE
            viewBinding.viewNameTop.visibility = GONE
            viewBinding.tvCustomerAddress.text = order.customer_address
            viewBinding.btnNavigateEnd.visibility = VISIBLE
        }

        // When need_calc_status is "1", the fee text becomes the after-delivery pricing label at
        // 12sp and the need-pay row is hidden.
        if (order.need_calc_status == "1") {
            viewBinding.tvPayFee2.text = "送达后计价"
            viewBinding.tvPayFee2.textSize = 12f
            viewBinding.llNeedPay.visibility = View.GONE
        } else {
            // An empty pay_fee shows a single space instead of a "￥" amount. The need-pay row is
            // set visible first, then hidden only when need_pay_price is exactly "0". Any other
            // value is shown after "￥".
            viewBinding.tvPayFee2.text =
                if (TextUtils.isEmpty(order.pay_fee)) " " else "￥" + order.pay_fee
            viewBinding.llNeedPay.visibility = VISIBLE
            if (order.need_pay_price == "0") {
                viewBinding.llNeedPay.visibility = GONE
            } else {
                viewBinding.llNeedPay.visibility = View.VISIBLE
                viewBinding.tvNeedPay.text = "￥" + order.need_pay_price
            }
        }
        // The bracket line is hidden only when all three fees are null, empty or "0".
        if ((order.transfer_fee.isNullOrEmpty() || order.transfer_fee == "0")
            && (order.courier_tip.isNullOrEmpty() || order.courier_tip == "0")
            && (order.addition_fee.isNullOrEmpty() || order.addition_fee == "0")
        ) {
            // 什么都没有则不显示
            viewBinding.tvTipAddition.visibility = GONE
        } else {

            viewBinding.tvTipAddition.visibility = VISIBLE
            // Parts are appended in the order transfer, addition, tip, and a "/" goes before each
            // part after the first. For example, transfer_fee "2", addition_fee null and
            // courier_tip "3" give "(含2元转单费/含3元小费)".
            val sb = StringBuilder()

            if (order.transfer_fee.isNotNullOrEmpty() && order.transfer_fee != "0")
                sb.append("含${order.transfer_fee}元转单费")

            if (order.addition_fee.isNotNullOrEmpty() && order.addition_fee != "0")
                sb.append(String.format("%s含%s元补贴", if (sb.isNotEmpty()) "/" else "", order.addition_fee))

            if (order.courier_tip.isNotNullOrEmpty() && order.courier_tip != "0")
                sb.append(String.format("%s含%s元小费", if (sb.isNotEmpty()) "/" else "", order.courier_tip))

            viewBinding.tvTipAddition.text = "($sb)"
        }

        // The meal-ready tag needs a meal_out that is non-empty and not "-1", a status of "2", "3"
        // or "4", and an order_type other than "4". A meal_out of "1" is the grey ready style, and
        // every other value gets the yellow not-ready style.
        if (!TextUtils.isEmpty(order.meal_out)
            && !TextUtils.equals(order.meal_out, "-1")
            && Lists.newArrayList("2", "3", "4").contains(order.status)
            && !TextUtils.equals(order.order_type, "4")
        ) {
            viewBinding.tvMealOut.visibility = VISIBLE
            if (TextUtils.equals(order.meal_out, "1")) {
                viewBinding.tvMealOut.text = "已出餐"
                viewBinding.tvMealOut.setTextColor(colorResources(R.color.text_grey))
                viewBinding.tvMealOut.setBackgroundResource(R.drawable.bg_1dp_stroke_grey_light)
            } else {
                viewBinding.tvMealOut.text = "未出餐"
                viewBinding.tvMealOut.setTextColor(colorResources(R.color.text_yellow))
                viewBinding.tvMealOut.setBackgroundResource(R.drawable.bg_1dp_stroke_yellow)
            }
        } else {
            viewBinding.tvMealOut.visibility = GONE
        }
        // prepared_info, when present, overrides the tag above whatever the status. A non-empty
        // prepared_desc shows the tag with prepared_color as both text and border color. An empty
        // desc hides the tag.
        if (order.prepared_info != null) {
            try {
                val info = order.prepared_info
                if ((info?.prepared_desc ?: "") != "") {
                    viewBinding.tvMealOut.visibility = VISIBLE
                    // Color.parseColor throws on an unparsable or missing color. The catch below
                    // only prints the exception, so the tag stays VISIBLE with the text and style
                    // it had before this block.
                    viewBinding.tvMealOut.setTextColor(Color.parseColor(info?.prepared_color))
                    viewBinding.tvMealOut.setText(info?.prepared_desc)
                    // A new stroke drawable is built on each bind: a 1dp border in the same color
                    // with 2dp corners. It replaces the fixed background drawables used above.
                    val drawable_stroke = GradientDrawable() // 实例化形状
                    drawable_stroke.setStroke(
                        1.dp2px(),
                        Color.parseColor(info?.prepared_color)
                    ) // 第1个参数是描边的宽度，第2个参数是描边的颜色
                    drawable_stroke.cornerRadius = 2.dp2px().toFloat() // 设置四个角的弧度
                    viewBinding.tvMealOut.setBackground(drawable_stroke)
                } else {
                    viewBinding.tvMealOut.visibility = GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A null or empty abnormal_txt hides the abnormal label.
        if ((order.abnormal_txt ?: "") == "") {
            viewBinding.tvAbnormalLabel.visibility = GONE
        } else {
            viewBinding.tvAbnormalLabel.text = order.abnormal_txt
            viewBinding.tvAbnormalLabel.visibility = VISIBLE
        }

        // These are reset before the status branches because only some branches change them.
        // tvRefuse appears only in status "3", and the swipe button is hidden or disabled only in
        // some branches.
        viewBinding.tvRefuse.visibility = GONE
        viewBinding.mainSwipeBtn.visibility = VISIBLE
        viewBinding.mainSwipeBtn.setDisabled(false)
        // Each status sets the swipe button's look, text, mode and result action, plus btn1 and
        // btn2 and the root tap. Statuses "2" and "3" send root taps to onClickContent. All other
        // statuses use onIntoOrderDetails.
        when (order.status) {
            "2" -> {
                // The fee row appears only when show_courier_fee == 1. A null is_show_out_times
                // counts as 0 here and hides the time text while keeping its space.
                viewBinding.llPayAndNeedPay.visibility =
                    if (GlobalVariables.user?.show_courier_fee == 1) VISIBLE else GONE
                if ((GlobalVariables.user?.is_show_out_times ?: 0) == 0) {
                    viewBinding.tvOutTime.visibility = View.INVISIBLE
                } else {
                    viewBinding.tvOutTime.visibility = View.VISIBLE
                }
                // A count_down of 0 or less enables grabbing. A positive value shows the grey
                // disabled style, clears the result action and disables the button. reRenderView
                // repeats this check on each tick.
                if (order.count_down <= 0) {
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.drawable_grab_order,
                        R.drawable.drawable_grab_order_btn
                    )
                    viewBinding.mainSwipeBtn.swipeBtn.text = "抢单"
                    viewBinding.mainSwipeBtn.setOnOverResultListener {
                        listener!!.onGrabOrder(i, order)
                    }
                    viewBinding.mainSwipeBtn.setDisabled(false)
                } else {
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.grey_grab_order_disable,
                        R.drawable.grey_grab_order_disable
                    )
                    // For count_down 8, the text reads "抢单倒计时：8秒".
                    viewBinding.mainSwipeBtn.swipeBtn.text = "抢单倒计时：${order.count_down}秒"
                    viewBinding.mainSwipeBtn.setOnOverResultListener { }
                    viewBinding.mainSwipeBtn.setDisabled(true)
                }
                // The button runs in click mode unless grabOrderIsSwipe() is true.
                viewBinding.mainSwipeBtn.setIsClickModel(!grabOrderIsSwipe())
                // Called after the background and text are set. For a special-delivery order with
                // count_down <= 0, this replaces them with the special style and text.
                doSpeciallySwipeStyle(order)
                viewBinding.llBtn1.visibility = GONE
                viewBinding.llBtn2.visibility = GONE
                viewBinding.root.setOnClickListener { listener!!.onClickContent(i, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }
            "3" -> {
                // This reads user without a null check. Unlike status "2", a null
                // is_show_out_times leaves the time text visible, because only an explicit 0 hides
                // it.
                viewBinding.llPayAndNeedPay.visibility =
                    if (GlobalVariables.user.show_courier_fee == 1) VISIBLE else GONE
                if (GlobalVariables.user.is_show_out_times != null && GlobalVariables.user.is_show_out_times == 0) {
                    viewBinding.tvOutTime.visibility = View.INVISIBLE
                } else {
                    viewBinding.tvOutTime.visibility = View.VISIBLE
                }
                // Receiving an order is always click mode here, whatever the swipe settings.
                viewBinding.mainSwipeBtn.setIsClickModel(true)
                // 设置抢单样式
                viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                    R.drawable.drawable_grab_order,
                    R.drawable.drawable_grab_order
                )
                viewBinding.mainSwipeBtn.swipeBtn.text = "接单"
                viewBinding.mainSwipeBtn.setOnOverResultListener {
                    listener!!.onReceiveOrder(i, order)
                }
                viewBinding.llBtn1.visibility = GONE
                viewBinding.tvRefuse.visibility = VISIBLE
                viewBinding.tvRefuse.setOnClickListener {
                    // Refusing forwards to onDenyOrder only when NoFastClickUtils.isFastClick
                    // returns false for this view's id.
                    if (!NoFastClickUtils.isFastClick(it.id)) {
                        listener!!.onDenyOrder(i, order)
                    }
                }
                viewBinding.llBtn2.visibility = GONE
                viewBinding.root.setOnClickListener { listener!!.onClickContent(i, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
                // The special style is applied last, so for special-delivery orders with
                // count_down <= 0 it overrides the receive background and text set above.
                doSpeciallySwipeStyle(order)
            }
            "4" -> {
                // A positive arrive_times means the store step is done, so the button offers
                // leaving the store. Otherwise it offers arriving at the store. Each mode reads
                // its own swipe setting.
                if (order.arrive_times > 0) {
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.drawable_leave_order,
                        R.drawable.drawable_leave_order_btn
                    )
                    viewBinding.mainSwipeBtn.swipeBtn.text = "离店配送"
                    viewBinding.mainSwipeBtn.setIsClickModel(!leaveOrderIsSwipe())
                    viewBinding.mainSwipeBtn.setOnOverResultListener {
                        listener!!.onLeaveStore(i, order)
                    }
                } else {
                    viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.drawable_arrive_order,
                        R.drawable.drawable_arrive_order_btn
                    )
                    viewBinding.mainSwipeBtn.swipeBtn.text = "到店取货"
                    viewBinding.mainSwipeBtn.setIsClickModel(!arriveOrderIsSwipe())
                    viewBinding.mainSwipeBtn.setOnOverResultListener {
                        listener!!.onArriveStore(i, order)
                    }
                }
                // In status "4", btn1 goes to onContact. Status "5" sends the same button text to
                // onSendMessage instead.
                viewBinding.llBtn1.visibility = VISIBLE
                viewBinding.btn1.text = "联系"
                viewBinding.llBtn1.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(it.id)) {
                        listener!!.onContact(i, order)
                    }
                }
                viewBinding.llBtn2.visibility = GONE
                viewBinding.root.setOnClickListener { listener!!.onIntoOrderDetails(i, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }
            "5" -> {
                viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                    R.drawable.drawable_over_order,
                    R.drawable.drawable_over_order_btn
                )
                viewBinding.mainSwipeBtn.swipeBtn.text = "确认送达"
                // Click mode is used unless overOrderIsSwipe() is true.
                viewBinding.mainSwipeBtn.setIsClickModel(!overOrderIsSwipe())
                viewBinding.mainSwipeBtn.setOnOverResultListener {
                    listener!!.onOverOrder(order)
                }
                viewBinding.llBtn1.visibility = VISIBLE
                viewBinding.btn1.text = "联系"
                viewBinding.llBtn1.setOnClickListener {
                    if (!NoFastClickUtils.isFastClick(it.id)) {
                        listener!!.onSendMessage(i, order)
                    }
                }
                viewBinding.llBtn2.visibility = GONE
                // This must come after the onOverOrder listener above, because
                // setOnOverResultListener replaces it. Only when arrive_pay_code == 1 and
                // order_from_type == 2 does pay_type 2 route to onPayCodeCash and pay_type 4 to
                // onPayCodeOnline. Any other pay_type keeps onOverOrder.
                if ((GlobalVariables.user?.arrive_pay_code ?: 0) == 1 && order.order_from_type == 2) {
                    if (order.pay_type == 2) viewBinding.mainSwipeBtn.setOnOverResultListener { listener!!.onPayCodeCash(order) }
                    else if (order.pay_type == 4) viewBinding.mainSwipeBtn.setOnOverResultListener { listener!!.onPayCodeOnline(order) }
                }
                viewBinding.root.setOnClickListener { listener!!.onIntoOrderDetails(i, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }
            "6" -> {
                // The same pay_type routing is applied here before the button is hidden below.
                // Pay_type 2 routes to onArrivePay, and pay_type 4 sets a paid text and a no-op
                // action.
                if ((GlobalVariables.user?.arrive_pay_code ?: 0) == 1 && order.order_from_type == 2) {
                    if (order.pay_type == 2) viewBinding.mainSwipeBtn.setOnOverResultListener { listener!!.onArrivePay(order) }
                    else if (order.pay_type == 4) {
                        viewBinding.mainSwipeBtn.swipeBtn.text = "支付成功"
                        viewBinding.mainSwipeBtn.setOnOverResultListener { }
                    }
                }
                // mainSwipeBtn is hidden for status "6" and other statuses; it is set back to
                // VISIBLE before the status branches, so statuses 2 to 5 show it on a recycled
                // view.
                viewBinding.mainSwipeBtn.visibility = GONE
                viewBinding.llBtn1.visibility = GONE
                viewBinding.llBtn2.visibility = GONE
                viewBinding.root.setOnClickListener { listener!!.onIntoOrderDetails(i, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }
            else -> {
                // For any status outside "2" to "6", only the root tap to order details remains.
                viewBinding.mainSwipeBtn.visibility = GONE
                viewBinding.llBtn1.visibility = GONE
                viewBinding.llBtn2.visibility = GONE
                viewBinding.root.setOnClickListener { listener!!.onIntoOrderDetails(i, order) }
                viewBinding.llOutTime.visibility = View.VISIBLE
            }
        }
        if (TextUtils.equals(order.status, "5")) {
            // The put-meal button needs status "5", open_cupboard_func == 1 with null user treated
            // as 0, and an order_type other than "4".
            if (GlobalVariables.user?.open_cupboard_func ?: 0 == 1 && (order.order_type
                    ?: "") != "4"
            ) {
                viewBinding.llPutMeal.visibility = VISIBLE
                // box_status -1 offers storing the meal, 0 offers undoing the store, and 1 hides
                // the button. Any other value leaves the button visible with the text and action
                // from an earlier bind.
                when (order.cupboard_info.box_status) {
                    -1 -> {
                        viewBinding.btnPutMeal.text = "存餐"
                        viewBinding.llPutMeal.setOnClickListener { listener!!.onPutMeal(order) }
                    }
                    0 -> {
                        viewBinding.btnPutMeal.text = "撤销存餐"
                        viewBinding.llPutMeal.setOnClickListener { listener!!.onCancelPutMeal(order) }
                    }
                    1 -> {
                        viewBinding.llPutMeal.visibility = GONE
                        viewBinding.llPutMeal.setOnClickListener { }
                    }
                }
            } else {
                viewBinding.llPutMeal.visibility = GONE
            }
        } else {
            viewBinding.llPutMeal.visibility = GONE
        }
        if (TextUtils.equals(order.status, "6")) {
            // The cupboard info row is for status "6" only. It shows box_name followed by get_code
            // in parentheses, with a waiting or picked-up status. The undo button exists only
            // while box_status is 0. Values other than -1, 0 and 1 leave both views as they were.
            when (order.cupboard_info.box_status) {
                -1 -> {
                    viewBinding.llCupboardInfo.visibility = GONE
                    viewBinding.btnCancelPutMeal.visibility = GONE
                }
                0 -> {
                    viewBinding.llCupboardInfo.visibility = VISIBLE
                    viewBinding.tvBoxName.text =
                        "${order.cupboard_info.box_name}(${order.cupboard_info.get_code})"
                    viewBinding.tvBoxStatus.text = "待取餐"
                    viewBinding.btnCancelPutMeal.visibility = VISIBLE
                    viewBinding.btnCancelPutMeal.setOnClickListener {
                        listener!!.onCancelPutMeal(
                            order
                        )
                    }
                }
                1 -> {
                    viewBinding.llCupboardInfo.visibility = VISIBLE
                    viewBinding.btnCancelPutMeal.visibility = GONE
                    viewBinding.tvBoxName.text =
                        "${order.cupboard_info.box_name}(${order.cupboard_info.get_code})"
                    viewBinding.tvBoxStatus.text = "已取餐"
                }
            }
        } else {
            viewBinding.llCupboardInfo.visibility = GONE
            viewBinding.btnCancelPutMeal.visibility = GONE
        }
        // out_times is in seconds. out_time_type 0 and 1 both format it as elapsed time, and -1
        // formats it as a remaining or overdue countdown. Any other type leaves tvOutTime as an
        // earlier bind set it.
        val second = order.out_times
        // For example, 3725 seconds gives hour 1, minute 2 and s 5, shown as "耗时：1时2分5秒". 86400 or
        // more gives day 1, shown as the over-one-day text. Zero hours and minutes shows seconds
        // only.
        if (order.out_time_type == 0) {
            viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
            val day = second / (24 * 60 * 60)
            val hour = (second / (60 * 60) % 24)
            val minute = (second / 60 % 60)
            val s = (second % 60)
            if (Math.abs(day) >= 1) {
                viewBinding.tvOutTime.text = "耗时：超过一天"
            } else {
                if (hour == 0L && minute == 0L) {
                    viewBinding.tvOutTime.text = "耗时：${s}秒"
                } else if (hour == 0L) {
                    viewBinding.tvOutTime.text = "耗时：${minute}分${s}秒"
                } else {
                    viewBinding.tvOutTime.text = "耗时：${hour}时${minute}分${s}秒"
                }
            }
        }
        if (order.out_time_type == -1) {
            // The prefix depends on the step: pickup in status "4" before arrival, delivery in
            // status "4" after arrival and in status "5", and empty for other statuses.
            var status: String = when (order.status) {
                "4" -> if (order.arrive_times > 0) "配送" else "取单"
                "5" -> "配送"
                else -> ""
            }
            // Overdue (negative) time is orange-red and remaining (positive) time is black. At
            // exactly 0, neither branch below runs either, so tvOutTime keeps its previous color
            // and text.
            if (second < 0) {
                viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_orange_red))
            } else if (second > 0) {
                viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
            }
            // Long division truncates toward zero, so negative seconds give negative parts. For
            // example, -3725 gives hour -1, minute -2 and s -5. The overdue branch applies
            // Math.abs to each part, which shows "超时：1时2分5秒" with the prefix.
            val day = second / (24 * 60 * 60)
            val hour = (second / (60 * 60) % 24)
            val minute = (second / 60 % 60)
            val s = (second % 60)

            if (second > 0) {
                // Positive seconds read as time remaining, using the same largest-unit-first
                // layout as the elapsed format.
                if (Math.abs(day) >= 1) {
                    viewBinding.tvOutTime.text = "${status}剩余：超过一天"
                } else if (hour == 0L && minute == 0L) {
                    viewBinding.tvOutTime.text = "${status}剩余：${s}秒"
                } else if (hour == 0L) {
                    viewBinding.tvOutTime.text = "${status}剩余：${minute}分${s}秒"
                } else {
                    viewBinding.tvOutTime.text = "${status}剩余：${hour}时${minute}分${s}秒"
                }
            } else if (second < 0) {
                // Negative seconds read as overdue. Math.abs(day) >= 1 catches anything 86400
                // seconds or more past due.
                if (Math.abs(day) >= 1) {
                    viewBinding.tvOutTime.text = "${status}超时：超过一天"
                } else if (hour == 0L && minute == 0L) {
                    viewBinding.tvOutTime.text = "${status}超时：${Math.abs(s)}秒"
                } else if (hour == 0L) {
                    viewBinding.tvOutTime.text = "${status}超时：${Math.abs(minute)}分${Math.abs(s)}秒"
                } else {
                    viewBinding.tvOutTime.text = "${status}超时：${Math.abs(hour)}时${Math.abs(minute)}分${Math.abs(s)}秒"
                }
            }
        }

        // Type 1 uses the same black elapsed-time layout as type 0.
        if (order.out_time_type == 1) {
            viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
            val day = second / (24 * 60 * 60)
            val hour = (second / (60 * 60) % 24)
            val minute = (second / 60 % 60)
            val s = (second % 60)
            if (Math.abs(day) >= 1) {
                viewBinding.tvOutTime.text = "耗时：超过一天"
            } else {
                if (hour == 0L && minute == 0L) {
                    viewBinding.tvOutTime.text = "耗时：${s}秒"
                } else if (hour == 0L) {
                    viewBinding.tvOutTime.text = "耗时：${minute}分${s}秒"
                } else {
                    viewBinding.tvOutTime.text = "耗时：${hour}时${minute}分${s}秒"
                }
            }
        }

        // addition_time is shown as given, with no formatting.
        viewBinding.tvAdditionTime.text = order.addition_time

        // A null or empty photos list hides the whole row. Otherwise, up to three thumbnails are
        // loaded with Glide, using ic_loading as the placeholder.
        if (order.photos != null && order.photos.size > 0) {
            viewBinding.llPhotos.visibility = VISIBLE
            // Unused slots become INVISIBLE rather than GONE, so the filled slots keep their
            // positions.
            when (order.photos.size) {
                1 -> {
                    viewBinding.ivPhoto1.visibility = VISIBLE

                    viewBinding.ivPhoto2.visibility = INVISIBLE
                    viewBinding.ivPhoto2.setClickable(false)

                    viewBinding.ivPhoto3.visibility = INVISIBLE
                    viewBinding.ivPhoto3.setClickable(false)

                    viewBinding.tvNum.visibility = GONE
                    Glide.with(mContext).load(order.photos[0])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto1)
                }
                2 -> {
                    viewBinding.ivPhoto1.visibility = VISIBLE
                    viewBinding.ivPhoto2.visibility = VISIBLE

                    viewBinding.ivPhoto3.visibility = INVISIBLE
                    viewBinding.ivPhoto3.setClickable(false)
                    viewBinding.tvNum.visibility = GONE

                    Glide.with(mContext).load(order.photos[0])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto1)
                    Glide.with(mContext).load(order.photos[1])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto2)
                }
                3 -> {
                    viewBinding.ivPhoto1.visibility = VISIBLE
                    viewBinding.ivPhoto2.visibility = VISIBLE
                    viewBinding.ivPhoto3.visibility = VISIBLE
                    viewBinding.tvNum.visibility = GONE

                    Glide.with(mContext).load(order.photos[0])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto1)
                    Glide.with(mContext).load(order.photos[1])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto2)
                    Glide.with(mContext).load(order.photos[2])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto3)
                }
                else -> {
                    // With more than three photos, the first three are shown and tvNum shows the
                    // total. For example, 5 photos read "共5张".
                    viewBinding.ivPhoto1.visibility = VISIBLE
                    viewBinding.ivPhoto2.visibility = VISIBLE
                    viewBinding.ivPhoto3.visibility = VISIBLE
                    viewBinding.tvNum.visibility = VISIBLE

                    Glide.with(mContext).load(order.photos[0])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto1)
                    Glide.with(mContext).load(order.photos[1])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto2)
                    Glide.with(mContext).load(order.photos[2])
                        .placeholder(R.drawable.ic_loading)
                        .into(viewBinding.ivPhoto3)
                    viewBinding.tvNum.text = "共${order.photos.size}张"
                }
            }
        } else {
            viewBinding.llPhotos.visibility = GONE
        }

        // Each thumbnail first calls onImageBrowser, then opens the full photos list in portrait,
        // starting at that thumbnail's index (0, 1 or 2).
        viewBinding.ivPhoto1.setOnClickListener {
            listener!!.onImageBrowser()
            MNImageBrowser.with(mContext)
                .setCurrentPosition(0)
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) // 设置屏幕方向
                .setImageList((order.photos ?: arrayListOf()) as ArrayList<String>)
                .show(viewBinding.ivPhoto1)
        }

        // Same as the first thumbnail, but opens at index 1.
        viewBinding.ivPhoto2.setOnClickListener {
            listener!!.onImageBrowser()
            MNImageBrowser.with(mContext)
                .setCurrentPosition(1)
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) // 设置屏幕方向
                .setImageList((order.photos ?: arrayListOf()) as ArrayList<String>)
                .show(viewBinding.ivPhoto2)
        }

        // Same again, opening at index 2.
        viewBinding.ivPhoto3.setOnClickListener {
            listener!!.onImageBrowser()
            MNImageBrowser.with(mContext)
                .setCurrentPosition(2)
                .setImageEngine(GlideImageEngine())
                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) // 设置屏幕方向
                .setImageList((order.photos ?: arrayListOf()) as ArrayList<String>)
                .show(viewBinding.ivPhoto3)
        }

        // 滑动按钮复位
        viewBinding.mainSwipeBtn.swipeBtn.moveButtonBack()


        // Selection mode. The icon tap toggles this order's id in viewModel's selection, and the
        // icon state is then synced from viewModel for this bind.
        if (showSelect) {
            viewBinding.ivSelect.visibility = VISIBLE
            viewBinding.ivSelect.setOnClickListener {
                viewModel?.let {
                    // An already selected order is removed and its icon cleared. No limits apply
                    // to removing.
                    if (viewModel.isSelectOrderId(order.order_id)) {
                        viewModel.removeSelectOrderId(order.order_id)
                        viewBinding.ivSelect.setImageResource(R.drawable.select_off)
                    } else {
                        // Adding needs non-empty customer_tag and get_tag. Otherwise a dialog on
                        // fragment explains that route planning needs coordinates, and nothing is
                        // added.
                        if (order.customer_tag != "" && order.customer_tag != null && order.get_tag != "" && order.get_tag != null) {
                            //选择了5个就不能再选了
                            if (viewModel.selectOrderIds.value!!.size >= 5) {
                                // The count is checked before adding, so with 5 ids already
                                // selected, a sixth tap only shows the toast. The return leaves
                                // just this click lambda and keeps the icon off.
                                ToastUtils.toast("订单数量不能超过5个")
                                return@setOnClickListener
                            }
                            viewModel.addSelectOrderId(order.order_id)
                            viewBinding.ivSelect.setImageResource(R.drawable.selected_on)
                        } else {
                            SimpleDialog.Builder()
                                .setMessage("当前订单无准确坐标,无法进行路径规划,请重新选择")
                                .setNegativeButton("确定") {
                                    it.dismiss()
                                }
                                .show(fragment)
                        }

                    }
                }


            }
            // This sets the initial icon from viewModel's current selection, so a reused view does
            // not keep the last order's check state.
            viewModel?.let {
                if (viewModel.isSelectOrderId(order.order_id)) {
                    viewBinding.ivSelect.setImageResource(R.drawable.selected_on)
                } else {
                    viewBinding.ivSelect.setImageResource(R.drawable.select_off)
                }
            }
        } else
            viewBinding.ivSelect.visibility = GONE
    }

    /**
     * A partial rebind for adapter payloads. Only the payload "TimeChange" is handled, and it
     * refreshes the status-"2" grab button and tvOutTime. Everything else on the view keeps its
     * state from renderView.
     */
    fun reRenderView(
        orders: List<Order>,
        mContext: Context,
        payloads: List<Any>,
        i: Int,
        order: Order,
        listener: OrderAdapter.IOrderViewsClick? = null
    ) {
        // payloads must hold at least one element, and the first element must be a String, for
        // this cast to succeed.
        val payload = payloads[0] as String
        if (payload == "TimeChange") {
            // Only status "2" has a live countdown button. Other statuses keep the button set up
            // by renderView.
            when (order.status) {
                "2" -> {
                    if (order.count_down <= 0) {
                        viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                            R.drawable.drawable_grab_order,
                            R.drawable.drawable_grab_order_btn
                        )
                        viewBinding.mainSwipeBtn.swipeBtn.text = "抢单"
                        viewBinding.mainSwipeBtn.setOnOverResultListener {
                            listener!!.onGrabOrder(i, order)
                        }
                        viewBinding.mainSwipeBtn.setDisabled(false)
                    } else {
                        // The disabled countdown style here uses R.color.light_yellow for both
                        // layers, while renderView uses the grey_grab_order_disable drawable.
                        // Which one shows depends on whether the last update was a full bind or a
                        // tick.
                        viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                            R.color.light_yellow,
                            R.color.light_yellow
                        )
                        viewBinding.mainSwipeBtn.swipeBtn.text = "抢单倒计时：${order.count_down}秒"
                        viewBinding.mainSwipeBtn.setOnOverResultListener { }
                        viewBinding.mainSwipeBtn.setDisabled(true)
                    }
                    // As in renderView, this runs after the button's plain style so the
                    // special-delivery style can replace it once count_down reaches 0.
                    doSpeciallySwipeStyle(order)
                }
            }

            // The same three out_time_type formats as renderView, with the same arithmetic. A 0
            // second value under type -1 again leaves the label unchanged.
            val second = order.out_times
            if (order.out_time_type == 0) {
                //颜色
                viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
                val day = second / (24 * 60 * 60)
                val hour = (second / (60 * 60) % 24)
                val minute = (second / 60 % 60)
                val s = (second % 60)
                if (Math.abs(day) >= 1) {
                    viewBinding.tvOutTime.text = "耗时：超过一天"
                } else {
                    if (hour == 0L && minute == 0L) {
                        viewBinding.tvOutTime.text = "耗时：${s}秒"
                    } else if (hour == 0L) {
                        viewBinding.tvOutTime.text = "耗时：${minute}分${s}秒"
                    } else {
                        viewBinding.tvOutTime.text = "耗时：${hour}时${minute}分${s}秒"
                    }
                }
            }
            if (order.out_time_type == -1) {
                var status: String = when (order.status) {
                    "4" -> if (order.arrive_times > 0) "配送" else "取单"
                    "5" -> "配送"
                    else -> ""
                }
                if (second < 0) {
                    viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_orange_red))
                } else if (second > 0) {
                    viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
                }
                val day = second / (24 * 60 * 60)
                val hour = (second / (60 * 60) % 24)
                val minute = (second / 60 % 60)
                val s = (second % 60)

                if (second > 0) {
                    if (Math.abs(day) >= 1) {
                        viewBinding.tvOutTime.text = "${status}剩余：超过一天"
                    } else if (hour == 0L && minute == 0L) {
                        viewBinding.tvOutTime.text = "${status}剩余：${s}秒"
                    } else if (hour == 0L) {
                        viewBinding.tvOutTime.text = "${status}剩余：${minute}分${s}秒"
                    } else {
                        viewBinding.tvOutTime.text = "${status}剩余：${hour}时${minute}分${s}秒"
                    }
                } else if (second < 0) {
                    if (Math.abs(day) >= 1) {
                        viewBinding.tvOutTime.text = "${status}超时：超过一天"
                    } else if (hour == 0L && minute == 0L) {
                        viewBinding.tvOutTime.text = "${status}超时：${Math.abs(s)}秒"
                    } else if (hour == 0L) {
                        viewBinding.tvOutTime.text =
                            "${status}超时：${Math.abs(minute)}分${Math.abs(s)}秒"
                    } else {
                        viewBinding.tvOutTime.text =
                            "${status}超时：${Math.abs(hour)}时${Math.abs(minute)}分${Math.abs(s)}秒"
                    }
                }
            }

            if (order.out_time_type == 1) {
                //颜色
                viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
                val day = second / (24 * 60 * 60)
                val hour = (second / (60 * 60) % 24)
                val minute = (second / 60 % 60)
                val s = (second % 60)
                if (Math.abs(day) >= 1) {
                    viewBinding.tvOutTime.text = "耗时：超过一天"
                } else {
                    if (hour == 0L && minute == 0L) {
                        viewBinding.tvOutTime.text = "耗时：${s}秒"
                    } else if (hour == 0L) {
                        viewBinding.tvOutTime.text = "耗时：${minute}分${s}秒"
                    } else {
                        viewBinding.tvOutTime.text = "耗时：${hour}时${minute}分${s}秒"
                    }
                }
            }
        }
    }

    /**
     * Applies the special-delivery swipe style only when is_special_delivery is "1" and count_down
     * <= 0. The else branch resets only the text color, bold and icon filter. The background and
     * text stay as the caller set them, which is why callers set those first.
     */
    private fun doSpeciallySwipeStyle(order: Order) {
        if ((order.is_special_delivery ?: "0") == "1" && order.count_down <= 0) {
            viewBinding.mainSwipeBtn.setSwipeBtnBackground(
                R.drawable.bg_gradient_specially_person,
                R.drawable.orange_btn_white
            )
            viewBinding.mainSwipeBtn.swipeBtn.text = "接单(专人直送)"
            viewBinding.mainSwipeBtn.swipeBtn.setTextColor(colorResources(R.color.color_6a3603))
            viewBinding.mainSwipeBtn.swipeBtn.setTextBold(true)
            viewBinding.mainSwipeBtn.swipeBtn.setButtonImgColorFilter(colorResources(R.color.color_6a3603))
        } else {
            viewBinding.mainSwipeBtn.swipeBtn.setButtonImgColorFilter(colorResources(R.color.transparent))
            viewBinding.mainSwipeBtn.swipeBtn.setTextColor(colorResources(R.color.white))
            viewBinding.mainSwipeBtn.swipeBtn.setTextBold(false)
        }
    }

    /**
     * Sets or clears the special-delivery decoration on the send-time label. A null
     * is_special_delivery counts as "0". Both branches set the drawable, padding and tap action,
     * so a reused view drops the decoration when the next order is not special.
     */
    private fun doSpeciallyUiStyle(order: Order) {
        if ((order.is_special_delivery ?: "0") == "1") {
            viewBinding.tvSendTime.setCompoundDrawables(
                null,
                null,
                drawableResources(R.mipmap.iv_question)?.apply {
                    // setCompoundDrawables draws with the bounds the drawable already has, so the
                    // 15dp square bounds are set here before it is attached.
                    setBounds(
                        0,
                        0,
                        15.dp2px(),
                        15.dp2px()
                    )
                },
                null
            )
            viewBinding.tvSendTime.setCompoundDrawablePadding(10.dp2px())
            // A throttled tap opens a tips popup explaining the special-delivery rule.
            viewBinding.tvSendTime.throttleClicks {
                CommonTipsPop(
                    context, "提示",
                    "该订单专人直送订单，接单后，为保证订单配送，直至订单完成前，您将无法无法转单及接新单",
                    "知道了",
                    null,
                    {
                    }
                ).show()
            }

            viewBinding.ivSendTimeType.setImageResource(R.drawable.specially_label)
            viewBinding.tvSendTime.setTextColor(colorResources(R.color.color_6a3603))
        } else {
            // Clearing the drawable, replacing the tap with an empty action and zeroing the
            // padding undoes everything the special branch set.
            viewBinding.tvSendTime.setCompoundDrawables(null, null, null, null)
            viewBinding.tvSendTime.throttleClicks { }
            viewBinding.tvSendTime.setCompoundDrawablePadding(0)
        }
    }
}
