package com.evsatro.activity

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.evsatro.normalMode.activities.ChangeAddressActivity
import com.evsatro.normalMode.activities.DaoHangActivity
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.DisplayUtils
import com.evsatro.util.Global
import com.evsatro.util.NoFastClickUtils
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.dp2px
import com.evsatro.util.grabOrderIsSwipe
import com.evsatro.util.leaveOrderIsSwipe
import com.evsatro.util.arriveOrderIsSwipe
import com.evsatro.util.overOrderIsSwipe
import com.evsatro.util.show
import com.evsatro.views.orderDetail.OnBottomButtonViewListener
import com.evsatro.views.orderDetail.OnExceptionOrderListener
import com.evsatro.views.orderDetail.OnOrderDetailTopViewClickListener
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import kotlin.math.ceil

/**
 * Order detail screen. The layout, the main swipe button's action and the bottom sheet state are
 * all driven by the order's status string ("2" to "7") plus flags on GlobalVariables.user.
 */
class OrderDetailNewActivity() : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {
    private var tag: String? = null

    private var orderId: String? = null
    private var tradeNo: String? = null
    private var orderInfo: Order? = null
    private var timer: CountDownTimer? = null
    private var delayCounts = 0
    private var openDelayCounts = false
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView> ?= null


    /**
     * 刷新布局
     */
    private fun refreshOrderInfoView() {
        // 控制通用ui
        binding.rlContent.visibility = View.VISIBLE
        binding.llBottomBtn.visibility = View.VISIBLE
        binding.vTop.vBottomVisible = View.VISIBLE
        binding.vMap.visibility = View.VISIBLE
        // Start a redrawn order from the top of the content instead of keeping the previous scroll
        // position.
        binding.rlContent.smoothScrollTo(0, 0)
        // 计算地图高度
        binding.vMap.distance =
            ((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.llBottomBtn.height - binding.vTop.vBottomView.height) / 2).toFloat()
        Log.e("20的高度",dp2px(20).toString() )
        Log.e("30的高度",dp2px(30).toString() )
        Log.e("40的高度",dp2px(40).toString() )
        Log.e("distance的高度", ((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.llBottomBtn.height) / 2).toFloat().toString())
        // The map's bottom part moves up by the full distance. The map view itself moves up by the
        // distance less the sheet's peek height, so the visible map sits above the collapsed
        // sheet. With no behavior attached, the peek height counts as 0.
        binding.vMap.setBottomTranslationY(-binding.vMap.distance)
        binding.vMap.mapView.translationY = (-(binding.vMap.distance - (bottomSheetBehavior?.peekHeight?:0)))

        // 控制放餐柜布局显示
        if (TextUtils.equals(orderInfo!!.status, "5")
            && GlobalVariables.user?.open_cupboard_func == 1
            && (orderInfo!!.order_type?:"") != "4"){

            binding.llPutMeal.visibility = View.VISIBLE
            // box_status -1 offers storing the meal and 0 offers cancelling the store. For any
            // other value llPutMeal stays visible with whatever text and listener it already had.
            when(orderInfo!!.cupboard_info.box_status){
                -1 -> {
                    binding.btnPutMeal.text = "存餐"
                    binding.llPutMeal.setOnClickListener { onStoreMealClick(it) }
                }
                0 -> {
                    binding.btnPutMeal.text = "撤销存餐"
                    binding.llPutMeal.setOnClickListener { onCancelStoreMealClick(it) }
                }
                1 -> {
                    binding.llPutMeal.visibility = View.GONE
                    binding.llPutMeal.setOnClickListener { onMealStoredClick(it) }
                }
            }
        }else{
            binding.llPutMeal.visibility = View.GONE
        }

        // Refuse is hidden first so that only the "3" branch below shows it.
        binding.tvRefuse.visibility = View.GONE
        // 根据类型控制ui显示
        when (orderInfo!!.status) {

            "2" -> {//待抢单
                binding.vNotify.visibility = View.GONE
                binding.vMap.setFirstLocation()
                binding.llStatus.visibility = View.GONE
                binding.vTopView.visibility = View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
                // 抢单倒计时中
                if (orderInfo!!.count_down > 0) {
                    binding.mainSwipeBtn.setSwipeBtnBackground(R.color.light_yellow, R.color.light_yellow)
                    binding.mainSwipeBtn.swipeBtn.text = "抢单倒计时：" + orderInfo!!.count_down + "秒"
                    binding.mainSwipeBtn.setOnOverResultListener { }
                    binding.mainSwipeBtn.isDisabled = true
                } else {
                    // delayed_grab_order is the user's grab delay in seconds, and 0 means no
                    // delay. orderInfo.delayTime records how much of that delay has already
                    // passed.
                    if (GlobalVariables.user!!.delayed_grab_order != 0) {
                        val delayTime = GlobalVariables.user!!.delayed_grab_order - orderInfo!!.delayTime
                        // The whole delay has already elapsed, for example after the timer
                        // finished and the screen was redrawn, so grabbing is offered straight
                        // away.
                        if (delayTime == 0) {
                            binding.mainSwipeBtn.setSwipeBtnBackground(
                                R.drawable.drawable_grab_order,
                                R.drawable.drawable_grab_order_btn
                            )
                            binding.mainSwipeBtn.swipeBtn.text = "抢单"
                            binding.mainSwipeBtn.setOnOverResultListener {
                                groupRushOrders()
                            }
                        } else {
                            // Count down only the remaining seconds. For example, with a delay of
                            // 10 and delayTime 3, the timer runs 7000 ms and ticks every 1000 ms.
                            // The timer is kept in a field and is started only in this branch.
                            timer = object : CountDownTimer((delayTime * 1000).toLong(), 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    // Round the remaining time up so the label never shows 0 too
                                    // early. For example, 6500 ms gives 7.
                                    val finisTime =
                                        ceil((millisUntilFinished / 1000.0f).toDouble()).toInt()
                                    // Store the elapsed part on the order so a redraw resumes the
                                    // wait instead of restarting it. For example, 10 - 7 = 3.
                                    orderInfo!!.delayTime =
                                        GlobalVariables.user!!.delayed_grab_order - finisTime
                                    // No "0 seconds" label is shown. onFinish sets the final text.
                                    if (finisTime == 0) {
                                        return
                                    }
                                    // Button changes are posted through the root view so they run
                                    // on that view's thread.
                                    binding.root.post {
                                        binding.mainSwipeBtn.swipeBtn.text = "延时抢单：${finisTime}秒"
                                        binding.mainSwipeBtn.setSwipeBtnBackground(
                                            R.drawable.grey_grab_order_disable,
                                            R.drawable.grey_grab_order_disable
                                        )
                                        binding.mainSwipeBtn.isDisabled = true
                                    }
                                }

                                override fun onFinish() {
                                    binding.root.post {
                                        binding.mainSwipeBtn.swipeBtn.text = "抢单"
                                        binding.mainSwipeBtn.setSwipeBtnBackground(
                                            R.drawable.drawable_grab_order,
                                            R.drawable.drawable_grab_order_btn
                                        )
                                        // Mark the full delay as used, so the next redraw computes
                                        // 0 and shows the enabled grab button directly.
                                        orderInfo!!.delayTime = GlobalVariables.user!!.delayed_grab_order
                                        binding.mainSwipeBtn.isDisabled = false
                                        binding.mainSwipeBtn.setOnOverResultListener {
                                            groupRushOrders()
                                        }
                                        // Reapplied here because the finish path has just reset
                                        // the button background.
                                        doSpeciallySwipeStyle(orderInfo!!)
                                    }
                                }
                            }
                            timer!!.start()
                        }
                    } else {
                        binding.mainSwipeBtn.setSwipeBtnBackground(
                            R.drawable.drawable_grab_order,
                            R.drawable.drawable_grab_order_btn
                        )
                        binding.mainSwipeBtn.swipeBtn.text = "抢单"
                        binding.mainSwipeBtn.setOnOverResultListener {
                            groupRushOrders()
                        }
                    }
                }
                // The user setting chooses between swipe and click for grabbing. The other
                // statuses use their own settings.
                binding.mainSwipeBtn.setIsClickModel(!grabOrderIsSwipe())
                doSpeciallySwipeStyle(orderInfo!!)
                binding.llBtn1.visibility = View.GONE
                binding.llBtn2.visibility = View.GONE
            }

            "3" -> { // 待接单
                binding.vNotify.visibility = View.GONE
                binding.vMap.setFirstLocation()
                binding.llStatus.visibility = View.GONE
                binding.vTopView.visibility = View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
                // Accepting is always click mode, whatever the user's swipe settings are.
                binding.mainSwipeBtn.setIsClickModel(true)
                binding.mainSwipeBtn.setSwipeBtnBackground(
                    R.drawable.drawable_grab_order,
                    R.drawable.drawable_grab_order
                )
                binding.mainSwipeBtn.swipeBtn.text = "接单"
                binding.mainSwipeBtn.setOnOverResultListener {
                    // Fast clicks on the same view id are dropped, so one gesture cannot send the
                    // request twice.
                    if (!NoFastClickUtils.isFastClick(it.id)) {
                        onAcceptOrder()
                    }
                }
                binding.llBtn1.visibility = View.GONE
                binding.tvRefuse.visibility = View.VISIBLE
                binding.tvRefuse.setOnClickListener {
                    onRefuseClick(it)
                }
                binding.llBtn2.visibility = View.GONE
                doSpeciallySwipeStyle(orderInfo!!)
            }

            "4" -> {//待取货
                binding.vNotify.visibility = View.VISIBLE
                binding.vMap.setFirstLocation()
                binding.llStatus.visibility = View.GONE
                binding.vTopView.visibility = View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
                // arrive_times > 0 means arrival at the store has already been recorded, so the
                // next action is leaving to deliver instead of arriving.
                if (orderInfo!!.arrive_times > 0) {
                    //已到店
                    binding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.drawable_leave_order,
                        R.drawable.drawable_leave_order_btn
                    )
                    binding.mainSwipeBtn.swipeBtn.text = "离店配送"
                    binding.mainSwipeBtn.setIsClickModel(!leaveOrderIsSwipe())
                    binding.mainSwipeBtn.setOnOverResultListener {
                        if (!NoFastClickUtils.isFastClick(it.id)) {
                            leaveSendOrderGetTag()
                        }
                    }
                } else {
                    //未到店
                    binding.mainSwipeBtn.setSwipeBtnBackground(
                        R.drawable.drawable_arrive_order,
                        R.drawable.drawable_arrive_order_btn
                    )
                    binding.mainSwipeBtn.swipeBtn.text = "到店取货"
                    binding.mainSwipeBtn.setIsClickModel(!arriveOrderIsSwipe())
                    binding.mainSwipeBtn.setOnOverResultListener {
                        if (!NoFastClickUtils.isFastClick(it.id)) {
                            arriveOrderGetTag()
                        }
                    }
                }
                binding.llBtn1.visibility = View.VISIBLE
                binding.btn1.text = "联系"
                binding.llBtn1.setOnClickListener {
                    onContactClick(it)
                }
                binding.llBtn2.visibility = View.GONE
            }
            "5" -> { //配送中
                binding.vNotify.visibility = View.VISIBLE
                binding.vMap.setFirstLocation()
                binding.llStatus.visibility = View.GONE
                binding.vTopView.visibility = View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
                binding.mainSwipeBtn.setSwipeBtnBackground(
                    R.drawable.drawable_over_order,
                    R.drawable.drawable_over_order_btn
                )
                binding.mainSwipeBtn.swipeBtn.text = "确认送达"
                binding.mainSwipeBtn.setIsClickModel(!overOrderIsSwipe())
                binding.mainSwipeBtn.setOnOverResultListener {
                    if (!NoFastClickUtils.isFastClick(it.id)
                    ) {
                        onOverOrder(orderInfo!!)
                    }
                }
                binding.llBtn1.visibility = View.VISIBLE
                binding.btn1.text = "联系"
                binding.llBtn1.setOnClickListener {
                    onContactOverClick(it)
                }
                binding.llBtn2.visibility = View.GONE

                // With arrive pay code on, a type 2 order with pay_type 2 or 4 gets its listener
                // replaced by one that calls onOverOrder without the fast-click check above.
                if (GlobalVariables.user?.arrive_pay_code == 1) {
                    if (orderInfo!!.order_from_type == 2) {
                        if (orderInfo!!.pay_type == 2) {
                            binding.mainSwipeBtn.setOnOverResultListener {
                                onOverOrder(orderInfo!!)
                            }
                        } else if (orderInfo!!.pay_type == 4) {
                            binding.mainSwipeBtn.setOnOverResultListener {
                                onOverOrder(orderInfo!!)
                            }
                        }
                    }
                }
            }
            "6" -> {//已完成
                binding.vNotify.visibility = View.VISIBLE
                binding.llStatus.visibility = View.VISIBLE
                binding.tvOrderStatus.text = "已完成"
                binding.tvOrderStatusTime.text = orderInfo!!.over_times_str
                binding.vTopView.visibility = View.GONE
                binding.clContent.setBackgroundResource(R.color.color_ffffff)
                binding.llTitle.setBackgroundResource(R.color.color_ffffff)
                binding.tvTitle.visibility = View.VISIBLE
                // Finished and revoked orders show a fixed full page: no top view, no dragging, no
                // action buttons.
                bottomSheetBehavior?.isDraggable = false

                // For finished orders paid by pay_type 4, the label changes to "支付成功". The button
                // is then hidden a few lines below anyway.
                if (GlobalVariables.user?.arrive_pay_code == 1) {
                    if (orderInfo!!.order_from_type == 2) {
                        if (orderInfo!!.pay_type == 2) {
                            binding.mainSwipeBtn.setOnOverResultListener { }
                        } else if (orderInfo!!.pay_type == 4) {
                            binding.mainSwipeBtn.swipeBtn.text = "支付成功"
                            binding.mainSwipeBtn.setOnOverResultListener { }
                        }
                    }
                }

                binding.mainSwipeBtn.visibility = View.GONE
                binding.llBtn1.visibility = View.GONE
                binding.llBtn2.visibility = View.GONE
            }
            "7" -> {// 已撤销
                binding.vNotify.visibility = View.VISIBLE
                binding.llStatus.visibility = View.VISIBLE
                binding.tvOrderStatus.text = "已撤销"
                binding.tvOrderStatusTime.text = orderInfo!!.update_time
                binding.vTopView.visibility = View.GONE
                binding.clContent.setBackgroundResource(R.color.color_ffffff)
                binding.llTitle.setBackgroundResource(R.color.color_ffffff)
                binding.tvTitle.visibility = View.VISIBLE
                bottomSheetBehavior?.isDraggable = false
                binding.mainSwipeBtn.visibility = View.GONE
                binding.llBtn1.visibility = View.GONE
                binding.llBtn2.visibility = View.GONE
            }
            else -> {
                binding.vMap.setFirstLocation()
                binding.llStatus.visibility = View.GONE
                binding.vTopView.visibility = View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
            }
        }

        // This runs after the status branch, so it overrides the sheet state for every status. A
        // null open_nav counts as "0" (the elvis operator binds before ==), which means navigation
        // is off and the page becomes a view-only expanded sheet.
        if (GlobalVariables.user?.open_nav?:"0"=="0") {//关闭导航只有查看功能
            binding.clContent.setBackgroundResource(R.color.color_ffffff)
            binding.vTopView.visibility = View.GONE
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior?.isDraggable = false
            binding.llTitle.setBackgroundResource(R.color.color_ffffff)
            binding.tvTitle.visibility = View.VISIBLE
        }

        //顶部视图和底部视图
        binding.vTop.renderView(orderInfo!!,object :OnOrderDetailTopViewClickListener{
            override fun onNavigateStart(order:Order) {
                // The explanation popup is shown before the runtime request and dismissed on both
                // the granted and the denied path.
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime().permission(
                    Global.localPermissions
                )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        // get_tag is read as "a,b": the first part goes to "lo" and the second to
                        // "ln". An empty tag skips the coordinates. A tag without a comma or with
                        // a non-numeric part throws when parsed.
                        val startLocation: String? = order.get_tag
                        val intent =
                            Intent(this@OrderDetailNewActivity, DaoHangActivity::class.java)
                        if (!startLocation.isNullOrEmpty()) {
                            intent.putExtra(
                                "lo",
                                startLocation.split(",".toRegex()).toTypedArray()[0].toDouble()
                            )
                            intent.putExtra(
                                "ln",
                                startLocation.split(",".toRegex()).toTypedArray()[1].toDouble()
                            )
                        }
                        // isgetorder 1 marks navigation to the pickup point, and 2 marks
                        // navigation to the customer.
                        intent.putExtra("isgetorder", 1)
                        intent.putExtra("isShowMenu", true)
                        intent.putExtra("address", order.get_address)
                        startActivity(intent)
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                        PermissionDetailGuide.showGuide(
                            "定位", this@OrderDetailNewActivity
                        )
                    }
                    .start()


            }

            override fun onNavigateEnd(order:Order) {
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime().permission(
                    Global.localPermissions
                )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        val lo = order.customer_tag
                        // Without customer coordinates there is no destination, so nothing is
                        // started.
                        if (TextUtils.isEmpty(lo)) {
                            CommonUtils.toast("没有送达坐标，没法导航")
                            return@onGranted
                        }
                        val intent =
                            Intent(this@OrderDetailNewActivity, DaoHangActivity::class.java)
                        intent.putExtra(
                            "lo",
                            lo!!.split(",".toRegex()).toTypedArray()[0].toDouble()
                        )
                        intent.putExtra("ln", lo.split(",".toRegex()).toTypedArray()[1].toDouble())
                        intent.putExtra("isgetorder", 2)
                        intent.putExtra("isShowMenu", true)
                        intent.putExtra("address", order.customer_address)
                        intent.putExtra("isgetorder", 2)
                        startActivity(intent)
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                        PermissionDetailGuide.showGuide(
                            "定位", this@OrderDetailNewActivity
                        )
                    }
                    .start()
            }

            override fun onStartPhone(order: Order) {
                CommonUtils.call(this@OrderDetailNewActivity, order.get_tel)
            }

            override fun onEndPhone(order: Order) {
                CommonUtils.call(this@OrderDetailNewActivity, order.customer_tel)
            }

        })

        binding.vTop.renderVBottomView(orderInfo!!,orderInfo!!.status?:"",object : OnBottomButtonViewListener{
            /**
             * 异常订单
             */
            override fun onExceptionClick() {
                // Orders of type "4" open the alliance exception screen. All other types open the
                // address change screen.
                if(orderInfo!!.order_type=="4"){
                    val intent = Intent(this@OrderDetailNewActivity, AllianceOrderExceptionActivity::class.java)
                    intent.putExtra("order",orderInfo!!)
                    startActivity(intent)
                }else{
                    val intent = Intent(this@OrderDetailNewActivity, ChangeAddressActivity::class.java)
                    intent.putExtra("is_path", intent.getBooleanExtra("is_path", false))
                    intent.putExtra("order",orderInfo!!)
                    startActivity(intent)
                }
            }

            /**
             * 查看转单设置
             */
            override fun onTransferClick() {
                showProgressDialog()
                // The request is tagged with this class so all requests of this screen can be
                // cancelled together by that tag.
                OkHttpUtils.get().url(UrlConstants.GET_TRANSFER_SET)
                    .headers(CommonUtils.getHeader())
                    .addParams("merchant_id", orderInfo!!.merchant_id)
                    .tag(OrderDetailNewActivity::class.java)
                    .build().execute(TransferCallback(this@OrderDetailNewActivity))
            }

            /**
             * 申请延时
             */
            override fun onApplyDelayClick() {
                // When daily limits are on, the user confirms against the remaining count first.
                // At 0, only contacting the team is offered. With limits off, the delay screen
                // opens directly.
                if (openDelayCounts) {
                    if (delayCounts > 0) {
                        val msg = ("当日可通过" + delayCounts
                                + "次延时申请，超出次数将无法提交申请，请确认是否提交延时申请？")
                        show(
                            this@OrderDetailNewActivity, "延时申请确认", msg,
                            "取消", "确认", { },
                            applyDelayConfirmSecond(this@OrderDetailNewActivity)
                        )
                    } else {
                        show(
                            this@OrderDetailNewActivity, "延时申请确认",
                            "当日延时申请次数为0次，无法提交延时申请，如需要帮助请联系团队处理",
                            "取消", "联系团队", { },
                            applyDelayCancelSecond(this@OrderDetailNewActivity)
                        )
                    }
                } else {
                    val intent = Intent(this@OrderDetailNewActivity, ApplyDelayActivity::class.java)
                    intent.putExtra("order", orderInfo!!)
                    startActivity(intent)
                }
            }

        })

        // The content sections are drawn last, from the same orderInfo, after the button state is
        // settled.
        binding.vGoods.renderView(orderInfo!!)
        binding.vOrderDetail.renderView(orderInfo!!)
        binding.vDistribution.renderView(orderInfo!!)
        binding.vStatus.renderView(orderInfo!!,orderId,tradeNo)
        binding.vException.renderView(orderInfo!!,object : OnExceptionOrderListener{
            override fun takeOrderChange(pos: Int) {
                val intent = Intent(this@OrderDetailNewActivity, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "get")
                // pos indexes abnormal_order_log and must be inside the list.
                intent.putExtra("abnormal_order_log", orderInfo!!.abnormal_order_log[pos])
                startActivity(intent)
            }

            override fun deliveryChange(pos: Int) {
                val intent = Intent(this@OrderDetailNewActivity, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "customer")
                intent.putExtra("abnormal_order_log", orderInfo!!.abnormal_order_log[pos])
                startActivity(intent)
            }

            override fun moreException() {
                val intent = Intent(this@OrderDetailNewActivity, MoreExceptionActivity::class.java)
                // The cast requires abnormal_order_log to be an ArrayList at runtime; any other
                // List type throws ClassCastException.
                intent.putExtra("exceptionList", orderInfo!!.abnormal_order_log as ArrayList<Abnormal_order_log>)
                startActivity(intent)
            }
        })
        binding.vTeamException.renderView(orderInfo!!)
        binding.vDelayTime.renderView(orderInfo!!)
        binding.vNotify.renderView(orderInfo!!)
    }


}
