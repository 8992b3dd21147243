/*
 * Renders the header of an order detail screen from an Order, and hosts a bottom button area.
 * renderView fills in the status icons, distance, time-type label, source logo, pickup and
 * delivery contacts, dispatch label, fee line, meal-out label, abnormal tag and the timer text.
 * Clicks go back through OnOrderDetailTopViewClickListener. Several widgets are written more than
 * once in one pass, and the later block wins: the dispatch label, the meal-out label and the
 * delivery nav button. changeTime is public and rewrites only the timer text, so a caller can
 * refresh it without re-rendering the whole order. The bottom area (vBottom) is a
 * BottomButtonView, and the delegating methods here drive it.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ViewDetailTopBinding
import com.google.common.collect.Lists
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.isNotNullOrEmpty
import com.evsatro.util.throttleClicks
import kotlin.math.abs

class OrderDetailTopView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout; every widget reference below goes through this binding.
     */
    private var viewBinding = ViewDetailTopBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Called with the full order each time. Repeated calls are expected, so most branches set both
     * the shown and hidden state of a widget rather than only one of them.
     */
    fun renderView(order: Order, orderDetailTopViewClickListener: OnOrderDetailTopViewClickListener) {
        // A null status becomes "", so it falls into the else branch with both icons in the "u"
        // variant.
        when (order.status ?: "") {
            "2", "3", "4" -> {
                viewBinding.ivFetch.setImageResource(R.mipmap.icon_start_s)
                viewBinding.ivDelivery.setImageResource(R.mipmap.icon_end_u)
            }
            "5" -> {
                viewBinding.ivFetch.setImageResource(R.mipmap.icon_start_u)
                viewBinding.ivDelivery.setImageResource(R.mipmap.icon_end_s)
            }
            else -> {
                viewBinding.ivFetch.setImageResource(R.mipmap.icon_start_u)
                viewBinding.ivDelivery.setImageResource(R.mipmap.icon_end_u)
            }
        }
        // A distance of "-1" clears the text; any other value, including null, is joined with a
        // line break and "km", for example "3.2" shows as "3.2\nkm".
        viewBinding.tvDistance.text =
            if ("-1" == order.distance) "" else order.distance + "\nkm"
        viewBinding.tvSendTime.text = order.send_time_desc
        // A pre_times of zero gets the current label. A positive value gets the urgent or pre
        // label depending on is_urgent. A negative value leaves whatever image was already set.
        if (order.pre_times == 0L) {
            viewBinding.ivSendTimeType.setImageResource(R.drawable.current_label)
        } else if (order.pre_times > 0) {
            if ("1" == order.is_urgent) {
                viewBinding.ivSendTimeType.setImageResource(R.drawable.prefer_label)
            } else {
                viewBinding.ivSendTimeType.setImageResource(R.drawable.pre_label)
            }
        }
        // 显示订单来源
        when (order.order_from_logo ?: "") {
            "" -> {
                viewBinding.ivTypeImg.visibility = View.GONE
            }
            else -> {
                // Loads the logo URL through Glide using the application instance rather than this
                // view's context, then shows the image.
                Glide.with(RunFastApplication.getAppInstance()).load(order.order_from_logo)
                    .into(viewBinding.ivTypeImg)
                viewBinding.ivTypeImg.visibility = View.VISIBLE
            }
        }

        // 显示取货人的信息
        viewBinding.tvFetchName.text =
            if (TextUtils.isEmpty(order.get_name)) "未命名" else order.get_name
        viewBinding.tvFetchAddress.text = order.get_address
        // Order type "3" makes the pickup address bold; the else branch resets it so a reused view
        // does not keep bold text.
        if ("3" == order.order_type) { //订单类型3粗体展示
            viewBinding.tvFetchAddress.typeface = Typeface.DEFAULT_BOLD
        } else {
            viewBinding.tvFetchAddress.typeface = Typeface.DEFAULT
        }
        //状态2、3不显示电话
        viewBinding.ivFetchPhone.visibility =
            if (order.status == "2" || order.status == "3") View.INVISIBLE else View.VISIBLE
        // With no get_tag, the pickup nav button is hidden and the phone icon loses its end margin
        // so it sits at the edge. Otherwise the nav button shows and an 11dp gap separates the two
        // icons.
        if (TextUtils.isEmpty(order.get_tag)) {
            var layoutParams =
                viewBinding.ivFetchPhone.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = 0
            viewBinding.ivFetchPhone.layoutParams = layoutParams
            viewBinding.ivFetchNav.visibility = View.GONE
        } else {
            var layoutParams =
                viewBinding.ivFetchPhone.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = dp2px(11)
            viewBinding.ivFetchPhone.layoutParams = layoutParams
            viewBinding.ivFetchNav.visibility = View.VISIBLE
        }

        //判断自定义标签是否为空
        if (TextUtils.isEmpty(order.order_mark)) {
            viewBinding.tvOrderNote.text = order.order_from
            viewBinding.tvOrderNote.textSize = 14f
            viewBinding.tvTag.visibility = View.GONE
        } else {
            if (CommonUtils.isNumeric(order.order_mark)) {
                viewBinding.tvOrderNote.textSize = 24f
                viewBinding.tvOrderNote.text = order.order_mark
                viewBinding.tvTag.visibility = View.VISIBLE
            } else {
                viewBinding.tvOrderNote.textSize = 14f
                viewBinding.tvOrderNote.text = order.order_mark
                viewBinding.tvTag.visibility = View.GONE
            }
        }


        //显示一键导航按钮
        viewBinding.ivFetchNav.setOnClickListener { orderDetailTopViewClickListener.onNavigateStart(order) }
        viewBinding.ivDeliveryNav.setOnClickListener { orderDetailTopViewClickListener.onNavigateEnd(order) }
        //处理派单类型标签

        when (order.dispatch_type) {
            2 -> {
                viewBinding.tvDispatchType.text = "人工派单"
                viewBinding.tvDispatchType.visibility = View.VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(R.color.yellow))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_yellow)
            }
            3 -> {
                viewBinding.tvDispatchType.text = "骑手转单"
                viewBinding.tvDispatchType.visibility = View.VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(R.color.cyan_blue))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_cyan_blue)
            }
            else -> {
                viewBinding.tvDispatchType.text = "系统派单"
                viewBinding.tvDispatchType.visibility = View.VISIBLE
                viewBinding.tvDispatchType.setTextColor(colorResources(R.color.blue))
                viewBinding.tvDispatchType.setBackgroundResource(R.drawable.bg_1dp_stroke_blue)
            }
        }

        // The label is only visible when dispatch_type_desc is non-empty. It then shows that text
        // with the colours picked above.
        if ((order.dispatch_type_desc ?: "") != "") {
            viewBinding.tvDispatchType.visibility = View.VISIBLE
            viewBinding.tvDispatchType.text = order.dispatch_type_desc
        } else {
            viewBinding.tvDispatchType.visibility = View.GONE
        }


        //一键拨号（取货点）
        viewBinding.ivFetchPhone.throttleClicks { orderDetailTopViewClickListener.onFetchPhoneClick(order) }
        //收货点一键拨号
        viewBinding.ivDeliveryPhone.throttleClicks { orderDetailTopViewClickListener.onDeliveryPhoneClick(order) }
        //判断是否显示配送费
        if ("1" == order.need_calc_status) {
            viewBinding.tvPayFee2.text = "送达后计价"
            viewBinding.tvPayFee2.textSize = 12f
            viewBinding.llNeedPay.visibility = View.GONE
        } else {
            //拼接费用明细
            val sbTemp = StringBuilder()


            //转单费
            if (isNotNullOrEmpty(order.transfer_fee) && "0" != order.transfer_fee) {
                sbTemp.append("含" + order.transfer_fee + "元转单费")
            }
            //补贴
            if (isNotNullOrEmpty(order.addition_fee) && "0" != order.addition_fee) {
                val tempSb =
                    String.format("%s含%s元补贴", if (sbTemp.isNotEmpty()) "/" else "", order.addition_fee)
                sbTemp.append(tempSb)
            }
            //小费
            if (isNotNullOrEmpty(order.courier_tip) && "0" != order.courier_tip) {
                val tempSb =
                    String.format("%s含%s元小费", if (sbTemp.isNotEmpty()) "/" else "", order.courier_tip)
                sbTemp.append(tempSb)
            }
            var suffixSpannableString: SpannableString
            if (sbTemp.isNotEmpty()) {
                suffixSpannableString = SpannableString(sbTemp.toString())
                suffixSpannableString.setSpan(
                    ForegroundColorSpan(colorResources(R.color.color_666666)),
                    0,
                    suffixSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                suffixSpannableString.setSpan(
                    RelativeSizeSpan(0.8f),
                    0,
                    suffixSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                suffixSpannableString = SpannableString("")
            }


            //判断需要支付的配送费
            val payFeeText = if (TextUtils.isEmpty(order.pay_fee)) " " else "￥" + order.pay_fee
            // The breakdown is wrapped in parentheses only when it is non-empty. For example,
            // pay_fee "12.5" with the suffix above gives "￥12.5(含2元转单费/含3元小费)", and the spans run
            // from index 5, the length of "￥12.5", to the end.
            var spannableString = SpannableString(
                payFeeText + (if (suffixSpannableString.isNotEmpty()) "(" + suffixSpannableString + ")" else "")
            )
            //配置文字格式（大小,颜色）
            //颜色

            spannableString.setSpan(
                ForegroundColorSpan(colorResources(R.color.color_666666)),
                payFeeText.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //大小
            spannableString.setSpan(
                RelativeSizeSpan(0.65f),
                payFeeText.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The row is first made visible here, and the need_pay_price check below then decides
            // its final state.
            viewBinding.tvPayFee2.text = spannableString
            viewBinding.llNeedPay.visibility = View.VISIBLE

            // Only the exact string "0" hides the need-pay row; any other value is shown with a
            // "￥" prefix.
            if ("0" == order.need_pay_price) {
                viewBinding.llNeedPay.visibility = View.GONE
            } else {
                viewBinding.llNeedPay.visibility = View.VISIBLE
                viewBinding.tvNeedPay.text = "￥" + order.need_pay_price
            }
        }
        //处理是否显示出餐订单
        if (!TextUtils.isEmpty(order.meal_out) && !TextUtils.equals(order.meal_out, "-1")
            && Lists.newArrayList("2", "3", "4").contains(order.status) && !Lists.newArrayList(
                "4"
            ).contains(order.order_type)
        ) {
            //显示出餐状态
            viewBinding.tvMealOut.visibility = View.VISIBLE
            //已出餐
            if (TextUtils.equals(order.meal_out, "1")) { // 已出餐
                viewBinding.tvMealOut.text = "已出餐"
                viewBinding.tvMealOut.setTextColor(colorResources(R.color.color_999999))
                viewBinding.tvMealOut.setBackgroundResource(R.drawable.bg_2_radius_s_0_75_999999)
            } else {                // 未出餐
                viewBinding.tvMealOut.text = "未出餐"
                viewBinding.tvMealOut.setTextColor(colorResources(R.color.color_ff9513))
                viewBinding.tvMealOut.setBackgroundResource(R.drawable.bg_2_radius_s_0_75_ff9513)
            }
        } else {
            viewBinding.tvMealOut.visibility = View.GONE
        }
        //格式化展示出餐状态
        if (order.prepared_info != null) {
            // Color.parseColor throws on a string it cannot parse. The catch stops that from
            // ending renderView, but the label may already be visible with its previous text and
            // colour by then.
            try {
                val preparedInfo = order.prepared_info
                if ((preparedInfo?.prepared_desc ?: "") != "") {
                    viewBinding.tvMealOut.visibility = View.VISIBLE
                    viewBinding.tvMealOut.setTextColor(Color.parseColor(preparedInfo?.prepared_color))
                    viewBinding.tvMealOut.text = preparedInfo?.prepared_desc
                    // The eight radii are the x and y values for the four corners, all 2dp.
                    val border = GradientDrawable()
                    border.cornerRadii = floatArrayOf(
                            dp2px(2).toFloat(),
                            dp2px(2).toFloat(),
                            dp2px(2).toFloat(),
                            dp2px(2).toFloat(),
                            dp2px(2).toFloat(),
                            dp2px(2).toFloat(),
                            dp2px(2).toFloat(),
                            dp2px(2).toFloat()
                    )
                    val borderWidth = dp2px(0.75f)
                    border.setStroke(borderWidth, Color.parseColor(preparedInfo?.prepared_color))
                    viewBinding.tvMealOut.background = border
                } else {
                    viewBinding.tvMealOut.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        //处理是否显示异常标签
        when (order.abnormal_txt ?: "") {
            "" -> {
                viewBinding.tvAbnormalLabel.visibility = View.GONE
            }
            else -> {
                viewBinding.tvAbnormalLabel.text = order.abnormal_txt
                viewBinding.tvAbnormalLabel.visibility = View.VISIBLE
            }
        }

        //处理顾客信息
        if (TextUtils.isEmpty(order.customer_name) && TextUtils.isEmpty(order.customer_address)) {
            viewBinding.tvDeliveryName.text = "未命名"
            viewBinding.ivDeliveryNav.visibility = View.GONE
            var layoutParams =
                viewBinding.ivDeliveryPhone.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = dp2px(0)
            viewBinding.ivDeliveryPhone.layoutParams = layoutParams
            viewBinding.llDelivery.visibility = View.GONE
        } else {
            // Builds name, tab and phone, using "未命名" when the name is empty and "" for a null
            // user_tel.
            viewBinding.tvDeliveryAddress.text = if (TextUtils.isEmpty(order.customer_name))
                "未命名" + "\t" + (order.user_tel ?: "")
            else
                (order.customer_name ?: "") + "\t" + (order.user_tel ?: "")
            viewBinding.tvDeliveryName.text = order.customer_address
            var layoutParams =
                viewBinding.ivDeliveryPhone.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = dp2px(11)
            viewBinding.ivDeliveryPhone.layoutParams = layoutParams
            viewBinding.ivDeliveryNav.visibility = View.VISIBLE
            viewBinding.llDelivery.visibility = View.VISIBLE
        }
        // This check runs after the block above, so the delivery nav button's final visibility
        // depends only on customer_tel.
        if (TextUtils.isEmpty(order.customer_tel)) {
            viewBinding.ivDeliveryNav.visibility = View.GONE
        } else {
            viewBinding.ivDeliveryNav.visibility = View.VISIBLE
        }

        // The same rule as the pickup phone: statuses 2 and 3 keep the icon's space but hide it.
        viewBinding.ivDeliveryPhone.visibility =
            if (order.status == "2" || order.status == "3") View.INVISIBLE else View.VISIBLE


        //倒计时处理(有几个分支逻辑  超时判断)
        changeTime(order)
        // For statuses 2 and 3, the timer shows only if the user's is_show_out_times is non-zero.
        // For 4 and 5 it always shows. Any other status keeps the visibility it already had.
        when (order.status) {
            "2", "3" -> {
                //是否显示超时（出超时的时间）
                viewBinding.tvOutTime.visibility =
                    if (GlobalVariables.user.is_show_out_times == 0) View.INVISIBLE else View.VISIBLE
            }
            "4", "5" -> {
                viewBinding.tvOutTime.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Passes straight through to the bottom button view.
     */
    fun renderDelayView(showCounts: Boolean, counts: Int) {
        viewBinding.vBottom.renderDelayView(showCounts, counts)
    }

    /**
     * The status here is passed separately from order and is forwarded as-is to the bottom view.
     */
    fun renderVBottomView(
        order: Order,
        status: String,
        onBottomButtonViewListener: OnBottomButtonViewListener
    ) {
        viewBinding.vBottom.renderView(order, status, onBottomButtonViewListener)
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    fun setVBottomVisible(visible: Int) {
        viewBinding.vBottom.visibility = visible
    }

    fun getVBottomView(): BottomButtonView {
        return viewBinding.vBottom
    }

    /**
     * out_times is treated as seconds and split into day, hour, minute and second. out_time_type 0
     * and 1 both show elapsed time; -1 shows time remaining, or time overdue when the value is
     * negative. Any other type leaves the text unchanged.
     */
    fun changeTime(order: Order) {
        val diffTime = order.out_times
        //耗时显示
        if (order.out_time_type == 0) {
            viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
            // For example, 3725 gives day 0, hour 1, minute 2 and second 5, which shows
            // "耗时：1时2分5秒". Any magnitude of 86400 or more shows the over-one-day text instead.
            val day = diffTime / 24 / 3600
            val hour = diffTime / 3600 % 24
            val minute = diffTime / 60 % 60
            val second = diffTime % 60
            if (abs(day) >= 1) {
                viewBinding.tvOutTime.text =
                    "耗时：超过一天"
            } else if (hour == 0L && minute == 0L) {
                viewBinding.tvOutTime.text = "耗时：" + second + "秒"
            } else if (hour == 0L) {
                viewBinding.tvOutTime.text = "耗时：" + minute + "分" + second + "秒"
            } else {
                viewBinding.tvOutTime.text =
                    "耗时：" + hour + "时" + minute + "分" + second + "秒"
            }
        }
                    /**
                     * 剩余时间为负时红色显示超时时长，否则显示剩余时间
                     */
                    if (order.out_time_type == -1) {
                        // The prefix is "取单" for status 4 with a non-positive arrive_times, "配送"
                        // for status 4 with a positive one or for status 5, and empty otherwise.
                        val str = when {
                            order.status == "4" -> {
                                if (order.arrive_times <= 0) {
                                    "取单"
                                } else {
                                    "配送"
                                }
                            }
                            order.status == "5" -> {
                                "配送"
                            }
                            else -> {
                                ""
                            }
                        }
                        // Overdue time is shown in orange-red and remaining time in black. A value
                        // of exactly zero changes neither the colour nor the text.
                        if (diffTime < 0) {

                            viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_orange_red))
                        } else if (diffTime > 0) {
                            viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
                        }
                        // Kotlin's / and % keep the sign of a negative value. For example, -125
                        // gives hour 0, minute -2 and second -5, so the overdue branch wraps each
                        // part in abs and shows "超时：2分5秒".
                        val day = diffTime / 24 / 3600
                        val hour = diffTime / 3600 % 24
                        val minute = diffTime / 60 % 60
                        val second = diffTime % 60
                        if (diffTime > 0) {
                            if (abs(day) >= 1) {
                                viewBinding.tvOutTime.text =
                                    "" + str + "剩余：超过一天"
                            } else if (hour == 0L && minute == 0L) {
                                viewBinding.tvOutTime.text = "" + str + "剩余：" + second + "秒"
                            } else if (hour == 0L) {
                                viewBinding.tvOutTime.text =
                                    "" + str + "剩余：" + minute + "分" + second + "秒"
                            } else {
                                viewBinding.tvOutTime.text =
                                    "" + str + "剩余：" + hour + "时" + minute + "分" + second + "秒"
                            }
                        } else if (diffTime < 0) {
                            if (abs(day) >= 1) {
                                viewBinding.tvOutTime.text =
                                    "" + str + "超时：超过一天"
                            } else if (hour == 0L && minute == 0L) {
                                viewBinding.tvOutTime.text = "" + str + "超时：" + abs(second) + "秒"
                            } else if (hour == 0L) {
                                viewBinding.tvOutTime.text =
                                    "" + str + "超时：" + abs(minute) + "分" + abs(second) + "秒"
                            } else {
                                viewBinding.tvOutTime.text =
                                    "" + str + "超时：" + abs(hour) + "时" + abs(minute) + "分" + abs(
                                        second
                                    ) + "秒"
                            }
                        }
                    }
                    /**
                     * 显示耗时
                     */
                    if (order.out_time_type == 1) {
                        // This produces the same output as the type 0 branch above.
                        viewBinding.tvOutTime.setTextColor(colorResources(R.color.text_black))
                        val day = diffTime / 24 / 3600
                        val hour = diffTime / 3600 % 24
                        val minute = diffTime / 60 % 60
                        val second = diffTime % 60
                        if (abs(day) >= 1) {
                            viewBinding.tvOutTime.text =
                                "耗时：超过一天"
                        } else if (hour == 0L && minute == 0L) {
                            viewBinding.tvOutTime.text =
                                "耗时：" + second + "秒"
                        } else if (hour == 0L) {
                            viewBinding.tvOutTime.text =
                                "耗时：" + minute + "分" + second + "秒"
                        } else {
                            viewBinding.tvOutTime.text =
                                "耗时：" + hour + "时" + minute + "分" + second + "秒"
                        }
                    }
                }

    /**
     * Passing true hides the gNoStart group and false shows it.
     */
    fun hideOrVisibleStartNavGroup(isGone: Boolean) {
        viewBinding.gNoStart.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * Passing true hides the gNoEnd group and false shows it.
     */
    fun hideOrVisibleEndNavGroup(isGone: Boolean) {
        viewBinding.gNoEnd.visibility = if (isGone) View.GONE else View.VISIBLE
    }
}
