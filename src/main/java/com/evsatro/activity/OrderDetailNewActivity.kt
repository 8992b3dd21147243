package com.evsatro.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocationClient
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.model.Site
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.model.TemplateData
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.evsatro.normalMode.activities.ChangeAddressActivity
import com.evsatro.normalMode.activities.DaoHangActivity
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.activities.MealBoxListActivity
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.activities.main.createSelectViewBean
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.DeliveryModelPop
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.EventBus
import com.evsatro.util.Global
import com.evsatro.util.NoFastClickUtils
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.ToastCenterUtils
import com.evsatro.util.arriveOrderIsSwipe
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.grabOrderIsSwipe
import com.evsatro.util.isMustPicLeave
import com.evsatro.util.isMustPicSend
import com.evsatro.util.leaveOrderIsSwipe
import com.evsatro.util.overOrderIsSwipe
import com.evsatro.util.shortToast
import com.evsatro.util.show
import com.evsatro.util.throttleClicks
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.ItemSingleSelectBean
import com.evsatro.views.SimpleDialog
import com.evsatro.views.orderDetail.OnBottomButtonViewListener
import com.evsatro.views.orderDetail.OnExceptionOrderListener
import com.evsatro.views.orderDetail.OnOrderDetailMapListener
import com.evsatro.views.orderDetail.OnOrderDetailTopViewClickListener
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.example.runfastpeisong.databinding.SitesDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.yanzhenjie.permission.AndPermission
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import okhttp3.Call
import permissions.dispatcher.ktx.LocationPermission
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructLocationPermissionRequest

/**
 * Screen bound through ActivityOrderDetailNewBinding; requests sent with doHttp come back through
 * onHttpRequest, keyed by the flag passed in, while the other requests carry their own inline
 * callbacks.
 */
class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    companion object {
        /**
         * Flags for doHttp; onHttpRequest compares the literals 8, 9 and 11 as well as DENY_ORDER,
         * so these values and those literals have to stay equal.
         */
        private const val GRAB_ORDER = 8
        private const val ACCEPT_ORDER = 9
        private const val DENY_ORDER = 0x5555
        private const val CAMPUS_GET_ALL_SITES = 11
    }

    /**
     * Set to true by the first successful order fetch and never set back; each action entry point
     * checks it, so a tap before the order has loaded only shows a toast.
     */
    private var isLoadedComplete = false
    var mLocationClient: AMapLocationClient? = null
    /**
     * Photo URLs stored by uploadLocationPic. arriveOrder, realSendOrder and receiptCodeConfirm
     * send it as picture_proof and empty it after a 200 reply, so each upload is used once;
     * leaveSendOrder also empties it on success.
     */
    var imgListString = ""
    /**
     * Subscription of the cabinet-result poll started by loopCheckResult; onDestroy disposes it.
     */
    var loopDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Both subscriptions receive every object posted on the app bus and act only on events whose
     * classType is this activity's class.
     */
    private var closeEvent : Disposable ?= null //关闭当前界面的事件
    private var refreshEvent : Disposable ?= null //刷新当前界面的事件
    /**
     * orderId and tradeNo both come from the intent and fall back to an empty string; getOrderInfo
     * looks up by trade_no only while orderId is empty.
     */
    private var tradeNo: String? = null

    private var orderId: String? = null

    /**
     * Location tag saved when the courier picks delivery to a site, so showDeliverySite can go on
     * with the delivery once the site list arrives through onHttpRequest.
     */
    private var tag: String? = null
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    /**
     * Null until getOrderInfo succeeds. The many !! uses assume their handlers are reachable only
     * after that; the countdown ticker checks for null instead.
     */
    var orderInfo: Order? = null
    private var orderDialog: OrderDialog? = null
    /**
     * onOverOrder sets this and sendOrder reads it once, so the confirm dialog appears only on the
     * first sendOrder of a delivery.
     */
    private var isShowSendOrderDialog = false //是否弹出过出单Dialog
    private var picCertificateDialog: PicCertificateDialog? = null
    private var receiptCodeDialog: ReceiptCodeDialog? = null
    /**
     * First template of the customer notify list. It stays null until that request returns or when
     * the list is empty, which hides the voice row in onContactClick and leaves the text and id
     * empty in showCenterDialog.
     */
    private var template: TemplateData? = null

    /**
     * Delayed-grab timer created in the status "2" branch; onDestroy cancels it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Subscription of the one-second ticker from countDown; onDestroy disposes it.
     */
    private var countDownDisposable: io.reactivex.disposables.Disposable? = null

    // 定位权限请求
    private val showLocation: PermissionsRequester by lazy {
        constructLocationPermissionRequest(LocationPermission.FINE) {}
    }

    /**
     * The map view gets the saved state before the base class's onCreate runs; onResume, onPause,
     * onSaveInstanceState and onDestroy pass the rest of the lifecycle to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding.vMap.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderDetailNewBinding {
        return ActivityOrderDetailNewBinding.inflate(inflater)
    }

    /**
     * Reads the ids, subscribes to bus events, wires the map, sets up the sheet, then starts three
     * independent jobs: the order fetch, the template fetch and the one-second ticker.
     */
    override fun initView() {
        // A missing extra becomes "", which getOrderInfo reads as "look up by trade_no".
        orderId = intent.getStringExtra("order_id") ?: ""
        tradeNo = intent.getStringExtra("trade_no") ?: ""
        initEvent()
        binding.apply {
            // When the map asks for a route distance, ORDER_DISTANCE_4_TYPE is queried with the
            // order status as option. orderInfo!! assumes the map asks only after renderView has
            // been given a loaded order, and OrderDistanceCallback receives the icon flags, route
            // type and mode.
            vMap.initMap(object : OnOrderDetailMapListener {
                override fun onRequestDistance(
                    routeType: Int,
                    mode: Int,
                    courierTag: String,
                    type: String,
                    isShowStartIcon: Boolean,
                    isShowEndIcon: Boolean
                ) {
                    OkHttpUtils
                        .get()
                        .url(UrlConstants.ORDER_DISTANCE_4_TYPE)
                        .headers(CommonUtils.getHeader())
                        .addParams("order_id", orderId)
                        .addParams("courier_tag", courierTag)
                        .addParams("option", orderInfo!!.status)
                        .addParams("nav_type", type)
                        .tag(OrderDetailNewActivity::class.java).build()
                        .execute(
                            OrderDistanceCallback(this@OrderDetailNewActivity, isShowStartIcon, isShowEndIcon,routeType, mode)
                        )
                }
            })
            // throttleClicks drops repeated taps before finish.
            ivBack.throttleClicks {
                finish()
            }
        }
        // The sheet behavior has to exist before getOrderInfo's reply reaches
        // refreshOrderInfoView, which sets its state and drag flag.
        initBottomSheetBehavior()
        getOrderInfo()
        // Loads the customer notify templates; only data[0].template_data[0] is kept, parsed into
        // TemplateData.
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_CUSTOMER_NOTIFY_LIST)
            .headers(CommonUtils.getHeader() as MutableMap<String, String>)
            .tag(javaClass)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        // An empty data array or an empty template_data array leaves template
                        // null; a non-200 code only toasts.
                        val jsonArray = response.getJSONArray("data")
                        if (jsonArray.size > 0) {
                            val templates = jsonArray.getJSONObject(0).getJSONArray("template_data")
                            if (templates.size > 0) {
                                template = JSON.parseObject(
                                    templates.getString(0),
                                    TemplateData::class.java
                                )
                            }
                        }
                    }
                }
            })
        // Starts the ticker at once; each tick does nothing until orderInfo has been set.
        countDown()
    }

    /**
     * Both streams are observed on the main thread, so finish and getOrderInfo run on the UI
     * thread; the disposables go back to the bus in onDestroy.
     */
    private fun initEvent(){
        closeEvent = EventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { any ->
               if (any is CloseActivityEvent && any.classType == javaClass){
                   // A CloseActivityEvent for this class finishes the screen; successful
                   // deliveries and refusals post it.
                   finish()
               }
            }

        refreshEvent = EventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { any ->
                if (any is RefreshActivityEvent && any.classType == javaClass){
                    // A RefreshActivityEvent for this class reloads and redraws the order;
                    // successful grab, accept, arrive and leave requests post it.
                    getOrderInfo()
                }
            }
    }

    //获取订单信息
    private fun getOrderInfo() {
        // The lookup key is order_id, or trade_no when orderId is empty. For example, an intent
        // carrying only trade_no sends trade_no=<that value>; once the reply sets orderId, later
        // refreshes use order_id.
        var tempID = orderId
        var uncertainOID_type ="order_id"
        if (orderId == "") {
            tempID = tradeNo ?:""
            uncertainOID_type = "trade_no"
        }
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams(uncertainOID_type, tempID)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                // On a network failure only a toast is shown, and the previous orderInfo and views
                // stay as they were.
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val data = JSON.parse(response) as JSONObject
                        // A non-200 code only toasts the server message; the screen keeps its
                        // earlier content, or stays empty on the first load.
                        if (data.getIntValue("code") != 200) {
                            CommonUtils.toast(data.getString("message"))
                        } else {
                            // Turns on the action guards.
                            isLoadedComplete = true
                            Log.i("TAG", "Order: ${JSON.parseObject(data.getString("data"), Order::class.java)}")
                            orderInfo = JSON.parseObject(data.getString("data"), Order::class.java)
                            // Takes the server's order_id so that refreshes and actions use it
                            // even when the screen was opened by trade_no.
                            orderId = orderInfo!!.order_id
                            // The map is rendered before refreshOrderInfoView, whose status
                            // branches call vMap.setFirstLocation.
                            binding.vMap.renderView(orderInfo!!)
                            refreshOrderInfoView()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }


    /**
     * 获取订单延迟信息
     */
    private var delayCounts = 0
    private var openDelayCounts = false

    /**
     * On 200, allow_delay_order_count becomes delayCounts and open_courier_delay_limit == 1 turns
     * openDelayCounts on; for example {allow_delay_order_count: 3, open_courier_delay_limit: 1}
     * draws renderDelayView(true, 3).
     */
    private fun getDelaySet() {
        OkHttpUtils
            .get()
            .url(UrlConstants.GET_ORDER_DELAY)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val data = JSON.parse(response) as JSONObject
                        Log.i("TAG", "onResponse: $data ")
                        val code = data.getIntValue("code")
                        if (code == 200) {
                            val chargeData = data.getJSONObject("data")
                            delayCounts = chargeData.getIntValue("allow_delay_order_count")
                            openDelayCounts = chargeData.getIntValue("open_courier_delay_limit") == 1
                            binding.vTop.renderDelayView(openDelayCounts, delayCounts)
                        } else {
                            binding.vTop.renderDelayView(openDelayCounts, 0)
                            CommonUtils.toast(data.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }


    /**
     * 刷新布局
     */
    private fun refreshOrderInfoView() {
        // 控制通用ui
        binding.rlContent.visibility = View.VISIBLE
        // Rebuilds the screen from orderInfo: it shows the content, sizes the map, sets the
        // cabinet row, switches on status for the swipe button, the sheet and the side buttons,
        // applies the open_nav override, then renders every sub-view. It runs after every
        // successful fetch, and the branches overwrite only the texts and listeners they set, so
        // anything a branch leaves out keeps its earlier value.
        binding.llBottomBtn.visibility = View.VISIBLE
        binding.vTop.setVBottomVisible(View.VISIBLE)
        binding.vMap.visibility = View.VISIBLE
        binding.rlContent.smoothScrollTo(0, 0)
        // 计算地图高度
        binding.vMap.distance =
            ((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.llBottomBtn.height - binding.vTop.getVBottomView().height) / 2).toFloat()
        Log.e("20的高度",dp2px(20).toString() )
        Log.e("30的高度",dp2px(30).toString() )
        Log.e("40的高度",dp2px(40).toString() )
        Log.e("distance的高度", ((DisplayUtils.getScreenHeight() - binding.vTopView.height - binding.llBottomBtn.height) / 2).toFloat().toString())
        // distance is half of the screen height left after the top view, the bottom buttons and
        // the top view's bottom part. Example: a 2000 px screen with 200, 150 and 250 px for those
        // views gives (2000-200-150-250)/2 = 700, so the map's bottom controls move up 700 px.
        binding.vMap.setBottomTranslationY(-binding.vMap.distance)
        // The map itself moves up by distance minus the sheet's peek height (0 when there is no
        // behavior); with 700 and a 300 px peek, that is -400 px.
        binding.vMap.mapView.translationY = (-(binding.vMap.distance - (bottomSheetBehavior?.peekHeight?:0)))

        // 控制放餐柜布局显示
        if (TextUtils.equals(orderInfo!!.status, "5")
            && GlobalVariables.user?.open_cupboard_func == 1
            && (orderInfo!!.order_type?:"") != "4"){

            // The cabinet row appears only for status "5", for a user with open_cupboard_func 1
            // and for an order_type other than "4". box_status -1 offers storing, 0 offers undoing
            // and 1 hides the row; any other value leaves the row visible with its earlier text
            // and listener.
            binding.llPutMeal.visibility = View.VISIBLE
            when(orderInfo!!.cupboard_info.box_status){
                -1 -> {
                    binding.btnPutMeal.text = "存餐"
                    binding.llPutMeal.setOnClickListener { onPutMealClick(this, it) }
                }
                0 -> {
                    binding.btnPutMeal.text = "撤销存餐"
                    binding.llPutMeal.setOnClickListener { onCancelPutMealClick(this, it) }
                }
                1 -> {
                    binding.llPutMeal.visibility = View.GONE
                    binding.llPutMeal.setOnClickListener { RefreshOrderInfoNoOp(it) }
                }
            }
        }else{
            binding.llPutMeal.visibility = View.GONE
        }

        // Hidden by default; only the status "3" branch shows it again.
        binding.tvRefuse.visibility = View.GONE
        // 根据类型控制ui显示
        when (orderInfo!!.status) {

            "2" -> {//待抢单
                // Status "2": the sheet is half expanded and draggable. While count_down is above
                // 0 the button is disabled and shows the seconds left, and the countDown ticker
                // counts it down and unlocks grabbing at 0.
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
                    binding.mainSwipeBtn.setOnOverResultListener(RushCountdownToastClick)
                    binding.mainSwipeBtn.isDisabled = true
                } else {
                    // With a user-level grab delay, the order's delayTime holds how much of that
                    // delay has already passed, and only the rest is timed here.
                    if (GlobalVariables.user!!.delayed_grab_order != 0) {
                        // Example: delayed_grab_order 10 and delayTime 4 give 6, so a 6000 ms
                        // timer with 1 s ticks starts; a remainder of 0 means grabbing is allowed
                        // at once.
                        val delayTime = GlobalVariables.user!!.delayed_grab_order - orderInfo!!.delayTime
                        if (delayTime == 0) {
                            binding.mainSwipeBtn.setSwipeBtnBackground(
                                R.drawable.drawable_grab_order,
                                R.drawable.drawable_grab_order_btn
                            )
                            binding.mainSwipeBtn.swipeBtn.text = "抢单"
                            binding.mainSwipeBtn.setOnOverResultListener(GroupRushOrdersClick(this))
                        } else {
                            // Each tick rounds the time left up to whole seconds and writes back
                            // how much has passed. At 3500 ms left, ceil(3.5) = 4, so the label
                            // shows 4 seconds and delayTime becomes 10-4 = 6.
                            timer = object : CountDownTimer((delayTime * 1000).toLong(), 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    val finisTime =
                                        ceil((millisUntilFinished / 1000.0f).toDouble()).toInt()
                                    orderInfo!!.delayTime =
                                        GlobalVariables.user!!.delayed_grab_order - finisTime
                                    // A rounded 0 means onFinish is due, so no "0 seconds" label
                                    // is drawn.
                                    if (finisTime == 0) {
                                        return
                                    }
                                    // View updates go through binding.root.post, so they run on
                                    // the UI thread whichever thread the timer calls back on.
                                    binding.root.post {
                                        binding.mainSwipeBtn.swipeBtn.text = "延时抢单：${finisTime}秒"
                                        binding.mainSwipeBtn.setSwipeBtnBackground(
                                            R.drawable.grey_grab_order_disable,
                                            R.drawable.grey_grab_order_disable
                                        )
                                        binding.mainSwipeBtn.isDisabled = true
                                    }
                                }

                                // Finishing sets delayTime to the full delay, which lets
                                // groupRushOrders grab directly without OrderDialog, and then
                                // reapplies the special-delivery style over the plain grab look.
                                override fun onFinish() {
                                    binding.root.post {
                                        binding.mainSwipeBtn.swipeBtn.text = "抢单"
                                        binding.mainSwipeBtn.setSwipeBtnBackground(
                                            R.drawable.drawable_grab_order,
                                            R.drawable.drawable_grab_order_btn
                                        )
                                        orderInfo!!.delayTime = GlobalVariables.user!!.delayed_grab_order
                                        binding.mainSwipeBtn.isDisabled = false
                                        binding.mainSwipeBtn.setOnOverResultListener(GroupRushOrdersClick(this@OrderDetailNewActivity))
                                        doSpeciallySwipeStyle(orderInfo!!)
                                    }
                                }
                            }
                            timer!!.start()
                        }
                    } else {
                        // No user-level delay: grabbing is enabled at once.
                        binding.mainSwipeBtn.setSwipeBtnBackground(
                            R.drawable.drawable_grab_order,
                            R.drawable.drawable_grab_order_btn
                        )
                        binding.mainSwipeBtn.swipeBtn.text = "抢单"
                        binding.mainSwipeBtn.setOnOverResultListener(GroupRushOrdersClick(this))
                    }
                }
                // The button works as a tap when grabOrderIsSwipe() is false and as a swipe
                // otherwise; the same pattern is used for arrive, leave and deliver with their own
                // settings.
                binding.mainSwipeBtn.setIsClickModel(!grabOrderIsSwipe())
                // This runs last, so a special-delivery order with no countdown overrides the text
                // and colours set above.
                doSpeciallySwipeStyle(orderInfo!!)
                binding.llBtn1.visibility = View.GONE
                binding.llBtn2.visibility = View.GONE
            }

            "3" -> { // 待接单
                // Status "3": accepting is always a tap, guarded per view id against fast repeats,
                // and the refuse link shown here leads to denyOrder.
                binding.vNotify.visibility = View.GONE
                binding.vMap.setFirstLocation()
                binding.llStatus.visibility = View.GONE
                binding.vTopView.visibility = View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
                binding.mainSwipeBtn.setIsClickModel(true)
                binding.mainSwipeBtn.setSwipeBtnBackground(
                    R.drawable.drawable_grab_order,
                    R.drawable.drawable_grab_order
                )
                binding.mainSwipeBtn.swipeBtn.text = "接单"
                binding.mainSwipeBtn.setOnOverResultListener {
                    if (!NoFastClickUtils.isFastClick(it.id)) {
                        onAcceptOrder()
                    }
                }
                binding.llBtn1.visibility = View.GONE
                binding.tvRefuse.visibility = View.VISIBLE
                binding.tvRefuse.setOnClickListener {
                    onDenyOrderClick(this, it)
                }
                binding.llBtn2.visibility = View.GONE
                doSpeciallySwipeStyle(orderInfo!!)
            }

            "4" -> {//待取货
                // Status "4": when arrive_times is above 0 the button starts leaveSendOrderGetTag,
                // otherwise arriveOrderGetTag, and each reads its own tap-or-swipe setting.
                binding.vNotify.visibility = View.VISIBLE
                binding.vMap.setFirstLocation()
                binding.llStatus.visibility = View.GONE
                binding.vTopView.visibility = View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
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
                // The contact button here opens the voice-or-call dialog from onContactClick, not
                // the phone list used in status "5".
                binding.llBtn1.setOnClickListener {
                    onContactClick(this, it)
                }
                binding.llBtn2.visibility = View.GONE
            }
            "5" -> { //配送中
                // Status "5": the swipe goes through onOverOrder with the fast-click guard, and
                // the contact button lists the merchant and customer numbers through onCallClick.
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
                    onCallClick(this, it)
                }
                binding.llBtn2.visibility = View.GONE

                // For arrive_pay_code 1 and order_from_type 2 with pay_type 2 or 4, the listener
                // is replaced by one that calls onOverOrder without NoFastClickUtils; the payment
                // choice itself is made later, in showOverOrderTipsDialog.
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
                // Status "6": the status row shows over_times_str, the map area is hidden and the
                // sheet cannot be dragged; the swipe button and both side buttons are hidden
                // below, so the listener and text set for arrive_pay_code have no visible effect.
                binding.vNotify.visibility = View.VISIBLE
                binding.llStatus.visibility = View.VISIBLE
                binding.tvOrderStatus.text = "已完成"
                binding.tvOrderStatusTime.text = orderInfo!!.over_times_str
                binding.vTopView.visibility = View.GONE
                binding.clContent.setBackgroundResource(R.color.color_ffffff)
                binding.llTitle.setBackgroundResource(R.color.color_ffffff)
                binding.tvTitle.visibility = View.VISIBLE
                bottomSheetBehavior?.isDraggable = false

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
                // Status "7": same locked layout as "6", with update_time as the status time.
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
                // Any other status only resets the layout; the swipe button keeps the text and
                // listener it had before.
                binding.vMap.setFirstLocation()
                binding.llStatus.visibility = View.GONE
                binding.vTopView.visibility = View.VISIBLE
                binding.clContent.setBackgroundResource(R.drawable.bg_corner_t_b_5_radius_15_ffffff)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                bottomSheetBehavior?.isDraggable = true
            }
        }

        // open_nav of "0", a missing open_nav or a null user turns off navigation: the map area is
        // hidden and the sheet is pinned fully expanded, whatever the status branch set.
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
            // Shows the location notice and asks for Global.localPermissions. When granted,
            // DaoHangActivity opens toward get_tag read as "lo,ln", for example "120.1,30.2" gives
            // lo 120.1 and ln 30.2, with isgetorder 1; without get_tag only the address is passed.
            // When denied, the settings guide is shown.
            override fun onNavigateStart(order:Order) {
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime().permission(
                    Global.localPermissions
                )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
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

            // Same permission flow toward customer_tag with isgetorder 2; an empty customer_tag
            // stops with a toast before any intent is built.
            override fun onNavigateEnd(order:Order) {
                PermissionNotifyPop.show(this@OrderDetailNewActivity, PermissionNotifyType.LOCATION)
                AndPermission.with(this@OrderDetailNewActivity).runtime().permission(
                    Global.localPermissions
                )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        val lo = order.customer_tag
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

        // The status is passed separately and becomes "" when null.
        binding.vTop.renderVBottomView(orderInfo!!,orderInfo!!.status?:"",object : OnBottomButtonViewListener{
            /**
             * 异常订单
             */
            override fun onExceptionClick() {
                // order_type "4" opens TeamOrderExceptionActivity; any other type opens
                // ChangeAddressActivity and passes on this screen's is_path extra (false when
                // absent).
                if(orderInfo!!.order_type=="4"){
                    val intent = Intent(this@OrderDetailNewActivity, TeamOrderExceptionActivity::class.java)
                    intent.putExtra("order",orderInfo!!)
                    startActivity(intent)
                }else{
                    val intent = Intent(this@OrderDetailNewActivity, ChangeAddressActivity::class.java)
                    intent.putExtra("is_path", this@OrderDetailNewActivity.intent.getBooleanExtra("is_path", false))
                    intent.putExtra("order",orderInfo!!)
                    startActivity(intent)
                }
            }

            /**
             * 查看转单设置
             */
            override fun onTransferClick() {
                // The progress dialog stays up while the merchant's transfer settings are fetched;
                // TransferCheckOrderCallback takes the reply, and transferCheckOrder and
                // transferOrder dismiss the dialog when their own requests end.
                showProgressDialog()
                OkHttpUtils.get().url(UrlConstants.GET_TRANSFER_SET)
                    .headers(CommonUtils.getHeader())
                    .addParams("merchant_id", orderInfo!!.merchant_id)
                    .tag(OrderDetailNewActivity::class.java)
                    .build().execute(TransferCheckOrderCallback(this@OrderDetailNewActivity))
            }

            /**
             * 申请延时
             */
            override fun onApplyDelayClick() {
                // With the delay limit on, a positive count asks for confirmation and states the
                // count (delayCounts 2 gives "当日可通过2次延时申请…"), while 0 offers to contact the team
                // instead. With the limit off, ApplyDelayActivity opens directly.
                if (openDelayCounts) {
                    if (delayCounts > 0) {
                        val msg = ("当日可通过" + delayCounts
                                + "次延时申请，超出次数将无法提交申请，请确认是否提交延时申请？")
                        show(
                            this@OrderDetailNewActivity, "延时申请确认", msg,
                            "取消", "确认", ApplyDelayCancelPopup,
                            ApplyDelayOpenAction(this@OrderDetailNewActivity)
                        )
                    } else {
                        show(
                            this@OrderDetailNewActivity, "延时申请确认",
                            "当日延时申请次数为0次，无法提交延时申请，如需要帮助请联系团队处理",
                            "取消", "联系团队", ApplyDelayCancelPopup,
                            ApplyDelayContactAction(this@OrderDetailNewActivity)
                        )
                    }
                } else {
                    val intent = Intent(this@OrderDetailNewActivity, ApplyDelayActivity::class.java)
                    intent.putExtra("order", orderInfo!!)
                    startActivity(intent)
                }
            }

        })

        binding.vGoods.renderView(orderInfo!!)
        binding.vOrderDetail.renderView(orderInfo!!)
        binding.vDistribution.renderView(orderInfo!!)
        binding.vStatus.renderView(orderInfo!!,orderId,tradeNo)
        binding.vException.renderView(orderInfo!!,object : OnExceptionOrderListener{
            // pos indexes abnormal_order_log; this handler sends flag "get", and deliveryChange
            // sends "customer".
            override fun takeOrderChange(pos: Int) {
                val intent = Intent(this@OrderDetailNewActivity, LookAddressChangeActivity::class.java)
                intent.putExtra("flag", "get")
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
                // The log list is cast to ArrayList so it can go into the intent; this holds only
                // while the parsed list is an ArrayList.
                intent.putExtra("exceptionList", orderInfo!!.abnormal_order_log as ArrayList<Abnormal_order_log>)
                startActivity(intent)
            }
        })
        binding.vTeamException.renderView(orderInfo!!)
        binding.vDelayTime.renderView(orderInfo!!)
        binding.vNotify.renderView(orderInfo!!)
    }




    /**
     * 成组订单抢单
     */
    internal fun groupRushOrders() {
        // Grabs directly when the order's delayTime equals the user's delayed_grab_order, as after
        // the delay timer finishes or when both are 0. Otherwise OrderDialog opens with the order,
        // writes its own delay time back into delayTime, and its grab button sends the same
        // request for the order it holds.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }

        if (GlobalVariables.user.delayed_grab_order == orderInfo!!.delayTime) { // 抢单不弹窗
            showProgressDialog()
            val map = HashMap<String, String>()
            map["order_id"] = orderInfo!!.order_id
            // courier_tag is built as "longitude,latitude" from GlobalVariables, not from
            // AMapTagUtil.
            map["courier_tag"] = "${GlobalVariables.longitude},${GlobalVariables.latitude}"
            // The reply reaches onHttpRequest under GRAB_ORDER, which closes OrderDialog if it is
            // visible.
            doHttp(GRAB_ORDER, HttpMethod.POST, UrlConstants.GRAB_ORDER, map, this@OrderDetailNewActivity::class.java)
        } else { // 需要弹出抢单倒计时弹窗
            orderDialog = OrderDialog()
            orderDialog!!.setOnOrderDialogClick(object : OrderDialog.IOrderDialogClick {
                override fun onDialogGrab(order: Order) {
                    showProgressDialog()
                    val map = HashMap<String, String>()
                    map["order_id"] = order.order_id
                    map["courier_tag"] = "${GlobalVariables.longitude},${GlobalVariables.latitude}"
                    doHttp(GRAB_ORDER, HttpMethod.POST, UrlConstants.GRAB_ORDER, map, this@OrderDetailNewActivity::class.java)
                }

                override fun onDialogAccept(order: Order) {

                }

                override fun onDialogImageBrowser() {

                }

                override fun onClose() {
                    orderDialog!!.dismiss()
                }
            })
            val bundle = Bundle()
            bundle.putSerializable("order", orderInfo) //传页面订单数据
            orderDialog!!.arguments = bundle
            orderDialog!!.setDelayTime { time ->
                try {
                    orderInfo!!.delayTime = time //返回延迟时间
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
            orderDialog!!.show(supportFragmentManager, "OrderDetailsDialog")
        }
    }

    private fun onAcceptOrder() {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        showProgressDialog()
        val map = HashMap<String, String>()
        map["order_id"] = orderInfo!!.order_id
        map["courier_tag"] = "${GlobalVariables.longitude},${GlobalVariables.latitude}"
        // Flag 9 is matched by onHttpRequest's accept branch.
        doHttp(9, HttpMethod.POST, UrlConstants.ACCEPT_ORDER, map, this@OrderDetailNewActivity::class.java)
    }

    private fun denyOrder() {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        showProgressDialog()
        val map = HashMap<String, String>()
        map["order_id"] = orderInfo!!.order_id
        // The reply is handled in onHttpRequest's DENY_ORDER branch, which reads
        // max_deny_order_count from data.
        doHttp(DENY_ORDER, HttpMethod.POST, UrlConstants.DENY_ORDER, map, this@OrderDetailNewActivity::class.java)
    }

    /**
     * 联系软通话功能
     */
    private fun contact() {
        // Chooses which phone rows to show: both numbers give both rows, one number gives its row
        // only, and no number gives only a toast. The chat row needs open_chat_func 1 and
        // order_from_type 128.
        val isSoftTalk = GlobalVariables.user.open_chat_func == 1 && orderInfo!!.order_from_type == 128
        if (TextUtils.isEmpty(orderInfo!!.customer_tel) && TextUtils.isEmpty(orderInfo!!.get_tel)) {
            CommonUtils.toast("没有商户和客户电话号码")
        }
        if (!TextUtils.isEmpty(orderInfo!!.customer_tel) && !TextUtils.isEmpty(orderInfo!!.get_tel)) {
            showBottomDiaLog(
                "商户电话：${orderInfo!!.get_tel}",
                "客户电话：${orderInfo!!.customer_tel}",
                orderInfo!!, isSoftTalk
            )
        }
        if (TextUtils.isEmpty(orderInfo!!.customer_tel) && !TextUtils.isEmpty(orderInfo!!.get_tel)) {
            showBottomDiaLog("商户电话：${orderInfo!!.get_tel}", "", orderInfo!!, isSoftTalk)
        }
        if (!TextUtils.isEmpty(orderInfo!!.customer_tel) && TextUtils.isEmpty(orderInfo!!.get_tel)) {
            showBottomDiaLog("", "客户电话：${orderInfo!!.customer_tel}", orderInfo!!, isSoftTalk)
        }
    }

    /**
     * The click helpers take the activity explicitly and run only when NoFastClickUtils does not
     * flag a repeat for that view id.
     */
    private fun onCallClick(activity: OrderDetailNewActivity, v: View) {
        if (!NoFastClickUtils.isFastClick(v.id)) {
            activity.contact()
        }
    }

    // 底部弹框：发送语音 / 拨打电话
    private fun onContactClick(activity: OrderDetailNewActivity, v: View) {
        if (!NoFastClickUtils.isFastClick(v.id)) {
            // Chat here also needs an order_type other than "3". Example: order_from_type 128,
            // order_type "3" and open_chat_func 1 still hide the chat row.
            val isSoftTalk = GlobalVariables.user.open_chat_func == 1 &&
                    activity.orderInfo!!.order_from_type == 128 &&
                    activity.orderInfo!!.order_type != "3"
            // The voice row needs the template's scene_status 1, and for order_from_type 128 it
            // also needs no_disturb "1"; otherwise the label is "" and the row is hidden.
            val yuYinText = if (activity.template?.scene_status == 1 &&
                !(activity.orderInfo!!.order_from_type == 128 && activity.orderInfo!!.no_disturb != "1")
            ) "发送语音" else ""
            // The second row is the plain call row, which dials customer_tel in showBottomDiaLog.
            activity.showBottomDiaLog(yuYinText, "拨打电话", activity.orderInfo!!, isSoftTalk)
        }
    }

    private fun onDenyOrderClick(activity: OrderDetailNewActivity, v: View) {
        if (!NoFastClickUtils.isFastClick(v.id)) {
            activity.denyOrder()
        }
    }

    private fun onPutMealClick(activity: OrderDetailNewActivity, v: View) {
        // Storing opens MealBoxListActivity; undoing a stored order goes through cancelPutMeal
        // with the current order id.
        activity.onPutMeal()
    }

    private fun onCancelPutMealClick(activity: OrderDetailNewActivity, v: View) {
        activity.cancelPutMeal(activity.orderInfo!!.order_id)
    }

    private fun onPutMeal() {
        val intent = Intent(this@OrderDetailNewActivity, MealBoxListActivity::class.java)
        // The cabinet list gets the order id and the customer's phone number.
        intent.putExtra("orderId", orderInfo!!.order_id)
        intent.putExtra("customerTel", orderInfo!!.customer_tel)
        startActivity(intent)
    }

    private fun cancelPutMeal(orderId: String) {
        // The courier first confirms that the goods were taken out and the door closed; then
        // CANCEL_PUT_MEAL is posted and CancelPutMealCallBack handles the reply. The request has
        // no tag, so onDestroy's cancelTag does not reach it.
        show(
            this@OrderDetailNewActivity, "提示", "请取走餐柜内的商品后关闭柜门",
            "取消", "确定",
            CancelPutMealDismiss,
            {
                it?.dismiss()
                showProgressDialog()
                OkHttpUtils
                    .post()
                    .url(UrlConstants.CANCEL_PUT_MEAL)
                    .headers(CommonUtils.getHeader())
                    .addParams("order_id", orderId)
                    .build()
                    .execute(CancelPutMealCallBack(this)) // 手动取消放餐柜
            })
    }

    internal fun loopCheckResult(cupboardOrderId: String) {
        // The first poll fires immediately (initial delay 0), then one fires every 3 seconds until
        // loopDisposable is disposed (LoopCheckResultCallBack, on a final result); nothing here stops it on its
        // own.
        io.reactivex.Observable
            .interval(0, 3, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> { // 间隔3秒
                // The handle is kept so that onDestroy can stop the poll.
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    loopDisposable = d
                }

                override fun onNext(t: Long) {
                    // Each tick sends a new untagged POST without waiting for the previous reply,
                    // so slow replies can overlap and each goes to its own
                    // LoopCheckResultCallBack.
                    OkHttpUtils
                        .post()
                        .url(UrlConstants.GET_OPEN_BOX_RESULT)
                        .headers(CommonUtils.getHeader())
                        .addParams("cupboard_order_id", cupboardOrderId)
                        .build()
                        .execute(LoopCheckResultCallBack(this@OrderDetailNewActivity))
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * 送达前获取高德位置标签
     */
    private fun arriveOrderGetTag() {
        // Checks that the order has loaded and that a location provider is on, then asks
        // AMapTagUtil for a tag, with hooks that show and dismiss progress. A failed tag still
        // sends arrival, with an empty courier_tag; this first try is never forced.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }
        AMapTagUtil.getInstance().getTag(this, {
            showProgressDialog()
        }, {
            dismissProgressDialog()
        }, { tag ->
            arriveOrder(orderInfo!!, tag, false)
        }, { errorMsg ->
            arriveOrder(orderInfo!!, "", false)
        })
    }



    //到店取货，获取标记
    internal fun arriveOrder(order: Order, tag: String, force: Boolean) {
        // Posts arrival with the tag, any uploaded photo URLs, and is_force_arrive "1" only for a
        // forced retry.
        OkHttpUtils.post()
                .url(UrlConstants.ARRIVE_ORDER).headers(CommonUtils.getHeader()).tag(OrderDetailNewActivity::class.java)
                .addParams("order_id", order.order_id)
                .addParams("courier_tag", tag)
                .addParams("picture_proof", imgListString)
                .addParams("is_force_arrive", if (force) "1" else "0")
                .build().execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    override fun onResponse(response: JSONObject, id: Int) {
                        dismissProgressDialog()
                        // On 200 the photo URLs are cleared and three bus events go out: a main
                        // refresh, a mark count built from data, and a refresh of this screen,
                        // which reloads the order and moves the button on.
                        if (response.getIntValue("code") == 200) {//表示网络请求成功，后台处理也没有异常
                            val jDataLevel1 = response
                            CommonUtils.toast("成功")
                            ///只取一次图，取图后清空
                            imgListString = ""

                            //刷新
                            EventBus.getInstance().post(MainRefreshEvent())
                            //更新小红点
                            EventBus.getInstance().post(createMainMarkNumEventBean(jDataLevel1.getJSONObject("data")))
                            EventBus.getInstance().post(RefreshActivityEvent(this@OrderDetailNewActivity.javaClass))

                        } else if (response.getIntValue("code") == 214) {
                            // For code 214 a prompt asks whether to continue, warning about range
                            // and possible fines; its continue action, ArriveOrderUploadCallback,
                            // receives the order and tag. START gravity aligns the long text.
                            PicSelectTipsPop(
                                this@OrderDetailNewActivity, "提示",
                                "您当前未在到店取货范围内，继续操作将标记异常订单，如您已在到店取货的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                                "继续", "取消", ArriveOrderUploadCallback(this@OrderDetailNewActivity, order, tag), ArriveOrderOnResponseDismiss
                            ).show(false, Gravity.START)

                        } else if (response.getIntValue("code") == 221) {
                            //弹系统弹框，点击已知道后啥都不干
                            show(this@OrderDetailNewActivity, "提示", response.getString("message"), null, "我知道了", null, ArriveOrderOnResponseDismiss)
                        } else {
                            // Code 221 shows the server message with only an acknowledge button;
                            // any other code toasts it.
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                })
    }

    private fun processLeave(order: Order, tag: String) {
        // leave_send_func on runs the server distance check with option "5"; otherwise
        // leave_picture_proof on asks for a photo; otherwise the courier leaves at once. Nothing
        // here is forced.
        if (GlobalVariables.user.leave_send_func != 0) {
            //判断离店配送功能是否开启
            showDistanceRule(order, tag, "5")
        } else if (GlobalVariables.user.leave_picture_proof != 0){
            showPictureProof(order,tag,false,"5");
        } else {
            leaveSendOrder(order,tag,false)
        }
    }

    /**
     * 弹出作弊规则弹框
     */
    private fun showDistanceRule(order: Order, tag: String, option: String) {
        // Server check for leaving (option "5") or delivering (option "6"); site_id is the order's
        // siteId, or "" when empty.
        OkHttpUtils.post()
            .url(UrlConstants.CHECK_DISTANCE_OUT).headers(CommonUtils.getHeader()).tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("option", option)
            .addParams("courier_tag", tag)
            .addParams("site_id", if (order.siteId.isNullOrEmpty()) "" else order.siteId!!)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // On 200 the flow goes on without force: photo proof when the matching setting
                    // (leave_picture_proof or picture_proof) is not 0, otherwise the final leave
                    // or deliver request.
                    if (response.getIntValue("code") == 200) {
                        //离店，弹离店拍照凭证

                        //送达，弹送达拍照凭证
                        if (option == "5") {
                            if (GlobalVariables.user.leave_picture_proof != 0) {
                                //配置是否显示离店拍照功能(1 显示,0不显示)
                                showPictureProof(order,tag,false,option);
                            } else {
                                leaveSendOrder(order,tag,false)
                            }
                        } else {
                            if (GlobalVariables.user.picture_proof != 0) {
                                showPictureProof(order,tag,false,option);
                            } else {
                                sendOrder(order,tag,false)
                            }
                        }

                    } else if (response.getIntValue("code") == 214) {
                        //不在范围内，弹提示框，点了继续强制操作，点取消什么也不干
                        AlertDialog.Builder(this@OrderDetailNewActivity)
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("继续") { dialog, _ ->
                                dialog.dismiss()
                                // The courier's "continue" repeats the same choice with force
                                // true, so the final request carries is_force_leave or
                                // is_force_over "1"; cancelling does nothing.
                                if (option == "5") {
                                    if (GlobalVariables.user.leave_picture_proof != 0) {
                                        //配置是否显示离店拍照功能(1 显示,0不显示)
                                        showPictureProof(order,tag,true,"5");
                                    } else {
                                        leaveSendOrder(order,tag,true)
                                    }
                                } else {
                                    if (GlobalVariables.user.picture_proof != 0) {
                                        showPictureProof(order,tag,true,"6");
                                    } else {
                                        sendOrder(order,tag,true)
                                    }
                                }
                            }
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()

                    } else if (response.getIntValue("code") == 221) {
                        //弹系统弹框，点击已知道后啥都不干
                        show(this@OrderDetailNewActivity, "提示", response.getString("message"), null, "我知道了", null, DistanceRuleDismissPopup)
                    } else {
                        // Code 221 shows the message; any other code toasts it.
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    /**
     * 离店或送达拍照凭证
     */
    private fun showPictureProof(order: Order, tag: String, force:Boolean,option: String) {
        // 离店配送拍照
        if (option == "5") {
            // Orders that do not need a photo for this step (isMustPicLeave for "5", isMustPicSend
            // for "6") skip the dialog and go straight to the request with the given force.
            if (!order.isMustPicLeave()) {

                leaveSendOrder(order,tag,force)
                return
            }
        } else if (option == "6") {
            // 确认已送达拍照
            if (!order.isMustPicSend()) {

                sendOrder(order,tag,force)
                return
            }
        }

        // Any option other than "5" is worded and handled as delivery, including its rule value
        // and its final sendOrder.
        val message = if (option == "5") "离店配送" else "确认送达"

        // The user's setting for this step goes to the dialog as "rule"; the dialog decides what
        // that value means.
        val picShowRule: Int = if (option == "5") {
            GlobalVariables.user.leave_picture_proof
        } else {
            GlobalVariables.user.picture_proof
        }

        var bd = Bundle()
        bd.putString("order_id", order.order_id)
        bd.putString("buttonName", message)
        bd.putString("tag", tag)
        bd.putInt("rule", picShowRule)

        picCertificateDialog = PicCertificateDialog.newInstance(bd)
        picCertificateDialog?.setIPicCertificate(object : PicCertificateDialog.IPicCertificate {
            override fun goToOtherPage() {}

            // When the dialog reports that the upload is done, the same request runs with the same
            // force, so a forced path stays forced after the photo.
            override fun onUploadOver() {
                if (option == "5") {
                    leaveSendOrder(order, tag, force)
                } else {
                    sendOrder(order, tag, force)
                }
            }
        })
        picCertificateDialog?.show(supportFragmentManager,"PicCertificateDialog")

    }


    private fun leaveSendOrderGetTag() {
        // Same guards as arriveOrderGetTag. A tag leads through processLeave's checks; when
        // getting the tag fails, leaveSendOrder is called directly with the callback's value and
        // no force, skipping those checks.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }

        AMapTagUtil.getInstance().getTag(this, {
            showProgressDialog()
        }, {
            dismissProgressDialog()
        }, { tag ->
            //不直接调上传离店配送接口，先走他规则
            processLeave(orderInfo!!,tag)
        }, { it ->
            leaveSendOrder(orderInfo!!,it,false)
        })

    }




    //离店配送，获取标记
    internal fun leaveSendOrder(order: Order, tag: String,force: Boolean) {
        // Posts leaving with the tag and is_force_leave; unlike arrival, no picture_proof is sent.
        OkHttpUtils.post()
            .url(UrlConstants.LEAVE_SEND_ORDER).headers(CommonUtils.getHeader()).tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .addParams("courier_tag", tag)
            .addParams("is_force_leave", if (force) "1" else "0")
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // On 200 the photo URLs are cleared anyway and the same three events as for
                    // arrival are posted, so this screen reloads into status "5".
                    if (response.getIntValue("code") == 200) {//表示网络请求成功，后台处理也没有异常
                        val jDataLevel1 = response
                        CommonUtils.toast("成功")

                        ///只取一次图，取图后清空
                        imgListString = ""

                        //刷新
                        EventBus.getInstance().post(MainRefreshEvent())
                        //更新小红点
                        EventBus.getInstance().post(createMainMarkNumEventBean(jDataLevel1.getJSONObject("data")))
                        EventBus.getInstance().post(RefreshActivityEvent(this@OrderDetailNewActivity.javaClass))
                    } else if (response.getIntValue("code") == 214) {
                        // Code 214 offers continuing through LeaveSendOrderUploadCallback with the
                        // order and tag; code 221 shows the message; other codes toast.
                        PicSelectTipsPop(
                            this@OrderDetailNewActivity, "提示",
                            "您当前未在离店配送范围内，继续操作将标记异常订单，如您已在离店配送的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续", "取消", LeaveSendOrderUploadCallback(this@OrderDetailNewActivity, order, tag), LeaveSendOrderOnResponseDismiss
                        ).show(false, Gravity.START)


                    } else if (response.getIntValue("code") == 221) {
                        //弹系统弹框，点击已知道后啥都不干
                        show(this@OrderDetailNewActivity, "提示", response.getString("message"), null, "我知道了", null, LeaveSendOrderOnResponseDismiss)
                    } else {
                        CommonUtils.toast(response.getString("message"))
                    }
                }
            })
    }

    private fun onOverOrder(order: Order) {
        // The flag is set before the guards, so the next sendOrder of this delivery shows the
        // confirmation once.
        isShowSendOrderDialog = true
        //点击订单后获取标记
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }

        // Same tag flow as arriving and leaving, ending in overOrder without force.
        AMapTagUtil.getInstance().getTag(this, {
            showProgressDialog()
        }, {
            dismissProgressDialog()
        }, { tag ->
            //取标记
            overOrder(order, tag, false)
        }, { it ->
            //取不到标记也让直接完成
            overOrder(order, "", false)
        })
    }

    ///直接送达
    internal fun sendOrder(order: Order, tag: String, force: Boolean) {
        // While the flag is set, relay_mode 1 orders are sent at once and other orders go through
        // showOverOrderTipsDialog first. The flag is cleared right after, even if that dialog is
        // later cancelled, so later calls (after a photo upload, a forced retry or a QR payment)
        // send directly.
        if (isShowSendOrderDialog) {
            if (order.relay_mode === 1)
                realSendOrder(order, tag, force)
            else {
                showOverOrderTipsDialog(order,tag) {
                    realSendOrder(order, tag, force)
                }
            }
            isShowSendOrderDialog = false
        } else {
            realSendOrder(order, tag, force)
        }
    }



    private fun realSendOrder(order: Order, tag: String, force: Boolean) {
        this.showProgressDialog()
        // picture_proof carries any uploaded URLs, and is_force_over is "1" only for a forced
        // retry.
        val params = HashMap<String, String>()
        params["order_id"] = order.order_id
        params["courier_tag"] = tag
        params["picture_proof"] = imgListString
        params["is_force_over"] = if (force) "1" else "0"
        params["site_id"] =  if (order.siteId.isNullOrEmpty()) "" else order.siteId
        // The endpoint is RELAY_MODE_SEND_SITE only for relay_mode 1 with a siteId; for example, a
        // relay order with siteId "S1" goes to the site endpoint, while a relay order delivered to
        // the customer, with no siteId, goes to OVER_ORDER with site_id "".
        OkHttpUtils.post()
            .url(if (order.relay_mode == 1) {
                if (order.siteId.isNullOrEmpty()) {
                    UrlConstants.OVER_ORDER
                } else {
                    UrlConstants.RELAY_MODE_SEND_SITE
                }
            } else UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .params(params)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // On 200 the "insure" MessageEvent goes out on the greenrobot bus, the mark
                    // count and a main refresh go out on the app bus, and this screen is closed
                    // through CloseActivityEvent; for work_state_online 1 with an online rule of
                    // type 2, an online-stage check runs as well.
                    if (response!!.getIntValue("code") == 200) {
                        CommonUtils.toast("送达成功")
                        imgListString = ""
                        org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("insure"))
                        com.evsatro.util.EventBus.getInstance().post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        com.evsatro.util.EventBus.getInstance().post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
                        com.evsatro.util.EventBus.getInstance().post(MainRefreshEvent())
                        if (GlobalVariables.user.work_state_online == 1 && GlobalVariables.user.workStateOnlineRule.type == 2) {
                            DetectionUtils.instance.queryOnlineStageCheck()
                        }
                    } else if (response.getIntValue("code") == 202) {
                        //需要确认提货码
                        val bundle = Bundle()
                        // Code 202 asks for a receipt code; RealSendOrderReceiptCodeClickBasic
                        // gets the order and tag, and the dialog is kept in receiptCodeDialog for
                        // receiptCodeConfirm to dismiss or annotate.
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        receiptCodeDialog?.setIReceiptClick(RealSendOrderReceiptCodeClickBasic(this@OrderDetailNewActivity, order, tag))
                        receiptCodeDialog?.show(supportFragmentManager, "ReceiptCodeDialog")
                    } else {
                        // Code 204 opens the alliance variant of the code dialog only for
                        // order_type "4" with need_receive_code "1"; any other 204 reply falls
                        // through the checks below to a toast.
                        if ("4" == (order.order_type ?: "") && "1" == (order.need_receive_code ?: "") && response.getIntValue(
                                "code"
                            ) == 204
                        ) {
                            //需要确认联盟校验码
                            val bundle = Bundle()
                            bundle.putBoolean("isAlliance", true)
                            receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                            receiptCodeDialog?.setIReceiptClick(RealSendOrderReceiptCodeClickWithCall(this@OrderDetailNewActivity, order, tag))
                            receiptCodeDialog?.show(supportFragmentManager, "ReceiptCodeDialog")
                            return
                        }
                        if (response.getIntValue("code") == 214) {

                            // Code 214 offers continuing through RealSendOrderUploadCallback with
                            // the order and tag; code 221 shows the message; other codes toast.
                            PicSelectTipsPop(
                                this@OrderDetailNewActivity,
                                "提示",
                                "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                                "继续",
                                "取消",
                                RealSendOrderUploadCallback(this@OrderDetailNewActivity, order, tag), RealSendOrderDismiss
                            ).show(gravity = Gravity.START)

                        } else if (response.getIntValue("code") == 221) {
                            val message = response.getString("message")
                            show(this@OrderDetailNewActivity, "提示", message, null, "我知道了", null, RealSendOrderDismiss)
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                }
            })
    }

    internal fun transferCheckOrder(jsonObject: JSONObject) {
        // Parsed with org.json, not fastjson. On 200 the flow goes on to transferOrder with the
        // settings JSON this method was given; otherwise the reason appears in a CommonTipsPop
        // with one button that only closes it.
        OkHttpUtils.get().url(UrlConstants.CHECK_TRANSFER_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderInfo!!.order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject1 = org.json.JSONObject(response)
                        if (jsonObject1.getInt("code") == 200) {
                            transferOrder(jsonObject)
                        } else {
                            CommonTipsPop(
                                this@OrderDetailNewActivity,
                                "转单失败",
                                jsonObject1.getString("message"),
                                "知道了",
                                null,
                                {
                                },
                                null,
                                null
                            ).show()
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }

                }
            })
    }

    private fun transferOrder(jsonObject: JSONObject) {
        // Code 200 with non-empty data opens TransferActivity with the list of couriers, the
        // settings JSON and orderId, and empty data toasts; code 314 does nothing; other codes
        // show the message with an option to call the team's contact_tel.
        OkHttpUtils.get().url(UrlConstants.GET_TRANSFER_OBJECTS)
            .headers(CommonUtils.getHeader())
            .addParams("merchant_id", orderInfo!!.merchant_id)
            .addParams("order_id", orderInfo!!.order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject1 = org.json.JSONObject(response)
                        when (jsonObject1.getInt("code")) {
                            200 -> {
                                val data = jsonObject1.getString("data")
                                if (!TextUtils.isEmpty(data)) {
                                    val intent = Intent(
                                        this@OrderDetailNewActivity,
                                        TransferActivity::class.java
                                    )
                                    intent.putExtra("data", data)
                                    intent.putExtra("transferData", jsonObject.toJSONString())
                                    intent.putExtra("order_id", orderId)
                                    startActivity(intent)
                                } else {
                                    com.evsatro.util.CommonUtils.toast("当前没有可以转单的配送员，请稍后再试！")
                                }
                            }
                            314 -> {
                            }
                            else -> AlertDialog.Builder(this@OrderDetailNewActivity)
                                .setTitle("提示")
                                .setMessage(jsonObject1.getString("message"))
                                .setPositiveButton("联系团队"
                                ) { dialog, which ->
                                    com.evsatro.util.CommonUtils.call(
                                        this@OrderDetailNewActivity,
                                        GlobalVariables.user.team.contact_tel
                                    )
                                    dialog?.dismiss()
                                }
                                .setNegativeButton(
                                    "取消",
                                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                                .show()
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        com.evsatro.util.CommonUtils.toast("网络异常")
                    }

                }
            })
    }

    fun onConfirm(order: Order, receiveCode: String, tag: String) {
        // Public entry for a confirmed receipt code; it sends the code without force.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        receiptCodeConfirm(order, receiveCode, false, tag)
    }

    /**
     * Always posts to OVER_ORDER. courier_tag is built from GlobalVariables' coordinates rather
     * than the AMap tag, and the tag argument is used only by ReceiptCodeConfirmResponseHandler on
     * the 214 path.
     */
    internal fun receiptCodeConfirm(order: Order, receiveCode: String, force: Boolean, tag: String) {
        showProgressDialog()
        val params = HashMap<String, String>()
        params["order_id"] = order.order_id
        params["receive_code"] = receiveCode
        params["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude.toString()
        params["is_force_over"] = if (force) "1" else "0"
        params["picture_proof"] = imgListString
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .params(params)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // Success and the fallback error branch both use receiptCodeDialog!!, so this
                    // method expects to follow a code dialog opened from realSendOrder; on success
                    // the screen closes just as in realSendOrder.
                    if (response!!.getIntValue("code") == 200) {
                        imgListString = ""
                        CommonUtils.toast("送达成功")
                        receiptCodeDialog!!.dismiss()
                        org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("insure"))
                        com.evsatro.util.EventBus.getInstance().post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        com.evsatro.util.EventBus.getInstance().post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
                        com.evsatro.util.EventBus.getInstance().post(MainRefreshEvent())
                    } else if (response.getIntValue("code") == 214) {

                        PicSelectTipsPop(
                            this@OrderDetailNewActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            ReceiptCodeConfirmResponseHandler(this@OrderDetailNewActivity, order, tag, receiveCode),
                            ReceiptCodeConfirmDismissPopup
                        ).show(gravity = Gravity.START)

                    } else if (response.getIntValue("code") == 221) {
                        // Code 221 shows the message in a SimpleDialog; any other non-200 code
                        // appears as an error inside the open code dialog, so the courier can type
                        // the code again.
                        val simpleDialog = SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog -> dialog.dismiss() }
                        simpleDialog.show(this@OrderDetailNewActivity)
                    } else {
                        receiptCodeDialog!!.setErrorMessage(response.getString("message"))
                    }
                }
            })
    }

    fun onSendVoice(order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        this.showProgressDialog()
        // Asks the server to send the receipt-code voice message for this order; the reply only
        // decides which toast appears.
        OkHttpUtils.post()
            .url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    com.evsatro.util.CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            com.evsatro.util.CommonUtils.toast("发送成功")
                        } else {
                            com.evsatro.util.CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        com.evsatro.util.CommonUtils.toast("网络异常")
                    }

                }
            })
    }

    /**
     * 完成订单：需要录入商品信息时先跳转录入页，否则进入送达流程
     */
    private fun overOrder(order: Order, tag: String, force: Boolean) {
        //是否要录入商品信息
        if ("1" == order.need_calc_status) {
            // need_calc_status "1" opens AddOrderInfoActivity with the id, price and type instead,
            // and delivery does not go on from here; any other value enters the delivery checks
            // with the tag.
            val intent = Intent(this@OrderDetailNewActivity, AddOrderInfoActivity::class.java)
            intent.putExtra("order_id", order.order_id)
            intent.putExtra("order_price", order.order_price)
            intent.putExtra("order_type", order.order_type)
            startActivity(intent)
        } else {
            processSendOrder(order, tag)
        }
    }

    private fun processSendOrder(
        order: Order,
        tag: String,
        isShowSendSiteDialog: Boolean = false
    ) {
        // For relay_mode 1 the site-or-customer choice comes first, and isShowSendSiteDialog true
        // marks that the choice has been made so the second pass skips it.
        if (order.relay_mode == 1 && !isShowSendSiteDialog) {
            showRelayModeDiaLog(order, tag)
            return
        }
        // Then over_func on runs the distance check with option "6", picture_proof on asks for a
        // photo, and otherwise sendOrder runs without force.
        if (GlobalVariables.user.over_func != 0) {
            showDistanceRule(order, tag, "6")
        } else if (GlobalVariables.user
                .picture_proof != 0
        ) {
            showPictureProof(order, tag, false, "6")
        } else sendOrder(order, tag, false)
    }


    /**
     * interval(1, SECONDS) first fires one second after subscribing and then every second on the
     * main thread until onDestroy disposes it.
     */
    private fun countDown() {
        //倒计时
        io.reactivex.Observable
            .interval(1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    countDownDisposable = d
                }

                override fun onNext(aLong: Long) {
                    if (orderInfo != null) {
                        // Example: count_down 3 shows 2, then 1, and at 0 switches to the grab
                        // style and listener and enables the button. The label is written only
                        // while count_down is positive, so after 0 this part does nothing.
                        if (orderInfo!!.count_down > 0) {
                            orderInfo!!.count_down--
                            binding.mainSwipeBtn.swipeBtn.text =
                                "抢单倒计时：" + orderInfo!!.count_down + "秒"
                            if (orderInfo!!.count_down <= 0) {
                                binding.mainSwipeBtn.setSwipeBtnBackground(
                                    R.drawable.drawable_grab_order,
                                    R.drawable.drawable_grab_order_btn
                                )
                                binding.mainSwipeBtn.swipeBtn.text = "抢单"
                                // The countdown is over: the swipe grabs the order.
                                binding.mainSwipeBtn.setOnOverResultListener(CountDownOnClick(this@OrderDetailNewActivity))
                                binding.mainSwipeBtn.isDisabled = false
                            }
                        }

                        //增加或者减少一秒
                        if (orderInfo!!.out_time_type != -1) {
                            // out_times rises by 1 each second when out_time_type is 1, falls by 1
                            // when it is -1, and stays put for any other value; vTop then redraws
                            // the time either way.
                            if (orderInfo!!.out_time_type == 1) {
                                orderInfo!!.out_times++
                            }
                        } else {
                            orderInfo!!.out_times--
                        }
                        binding.vTop.changeTime(orderInfo!!)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }


    /**
     * 发送语音通知
     */
    fun sendMessage(order_id: String, customer_tel: String, template_id: String) {
        showProgressDialog()
        // Only the first number is sent when customer_tel holds several: the text before the first
        // "_", or, when there is no "_", before the first ",". Examples: "A_B,C" sends "A" and
        // "A,B" sends "A".
        var tel: String = customer_tel
        if (customer_tel.contains("_")) {
            tel = customer_tel.split("_").toTypedArray()[0]
        } else if (customer_tel.contains(",")) {
            tel = customer_tel.split(",").toTypedArray()[0]
        }
        OkHttpUtils.post().url(UrlConstants.SEND_VOICE_NOTICE).headers(CommonUtils.getHeader())
            .addParams("tel", tel).addParams("template_id", template_id)
            .addParams("order_id", order_id)
            .tag(OrdersFragment::class.java)
            .build().execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    dismissProgressDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val obj = JSON.parseObject(response)
                        if (obj.getIntValue("code") == 200) {
                            CommonUtils.toast("发送成功")
                        } else {
                            CommonUtils.toast(obj.getString("message"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * 上传拍照图片
     */
    fun uploadLocationPic(
        orderId: String,
        tag: String,
        picture_urls: String,
        uploadImgSuccess: () -> Unit
    ) {
        // An empty list skips the upload and runs the success callback at once, leaving
        // imgListString as it was.
        if ("" == picture_urls) {
            uploadImgSuccess()
            return
        }
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.ARR_LEAVE_GET_UPLOAD_IMG)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .addParams("tag", tag)
            .addParams("order_id", orderId)
            .addParams("picture_urls", picture_urls)
            .build().execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    // Non-200 dismisses the progress dialog and toasts; on 200 the dialog stays up
                    // for whatever the success callback sends next.
                    if (response.getIntValue("code") != 200) {
                        dismissProgressDialog()
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        try {
                            // The server's own picture_urls replaces imgListString, and a missing
                            // data object clears it, before the callback runs.
                            imgListString = response.getJSONObject("data").getString("picture_urls")
                        } catch (e: Exception) {
                            imgListString = ""
                            e.printStackTrace()
                        }
                        uploadImgSuccess()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Delay counts are reloaded each time the screen returns to the front, so a count spent
        // elsewhere shows up here.
        getDelaySet()
        binding.vMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.vMap.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.vMap.onSaveInstanceState(outState)
    }

    private fun initBottomSheetBehavior() {
        // The sheet is the scrolling content area; the map and its bottom controls follow the
        // sheet's position.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.rlContent)
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Every state change recentres the map; only the fully expanded state gets the white
            // title bar and the visible title.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                binding.vMap.setMapCenter()
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.llTitle.setBackgroundColor(colorResources(R.color.color_ffffff))
                    binding.tvTitle.visibility = View.VISIBLE
                } else {
                    binding.tvTitle.visibility = View.GONE
                    binding.llTitle.background =
                        null
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.e("peekHeight的高度", "" + binding.llTitle.height)
                // distance is the visible part of the sheet. Example: a sheet 1800 px tall with
                // top at 1000 gives 800, so the map moves up 800 px and its bottom controls move
                // up 800 px plus the bottom buttons' height.
                binding.vMap.setDistance((bottomSheet.height - bottomSheet.top).toFloat())
                Log.e("distance的高度", "" + binding.vMap.getDistance())
                binding.vMap.getMapView().translationY = -binding.vMap.getDistance()
                binding.vMap.setBottomTranslationY(-binding.vMap.getDistance() - binding.llBottomBtn.height)
            }
        })
        // The sheet starts fully expanded; refreshOrderInfoView later sets the state for the
        // order's status.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        // clContent is at least as tall as the display, so the sheet content fills the screen when
        // expanded.
        binding.clContent.minHeight = point.y
    }

    /**
     * Shared result handler for doHttp. It always dismisses the progress dialog first; a null
     * result gives a network toast, and a non-200 code toasts the server message whatever the
     * flag.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") == 200) {
            if (flag == 8) {
                if (orderDialog != null && orderDialog!!.isVisible) {
                    orderDialog!!.dismiss()
                }
                CommonUtils.toast("抢单成功")
                EventBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
                EventBus.getInstance().post(MainRefreshEvent())
                EventBus.getInstance().post(RefreshActivityEvent(this::class.java))
            } else if (flag == 9) {
                CommonUtils.toast("收单成功")
                EventBus.getInstance().post(createMainMarkNumEventBean(res.getJSONObject("data")))
                EventBus.getInstance().post(MainRefreshEvent())
                EventBus.getInstance().post(RefreshActivityEvent(this::class.java))
            } else if (flag == DENY_ORDER) {
                // For a refusal, a missing max_deny_order_count counts as "0". Above 0, as with
                // "2", showDiaLog opens and closes the screen after it is acknowledged; at 0 the
                // message is toasted, main is refreshed and the screen closes at once.
                val data = res.getJSONObject("data")
                val count = data.getString("max_deny_order_count") ?: "0"
                var info = res.getString("message")
                // An empty server message is replaced so the toast or dialog is never blank.
                if (info.isEmpty()) {
                    info = "消息反馈异常"
                }
                val deniedOrderCount = count.toInt()
                if (deniedOrderCount > 0) {
                    showDiaLog(info)
                } else {
                    ToastCenterUtils.toast(info)
                    EventBus.getInstance()
                        .post(createMainMarkNumEventBean(res.getJSONObject("data")))
                    EventBus.getInstance().post(MainRefreshEvent())
                    EventBus.getInstance().post(CloseActivityEvent(this::class.java))
                }
            } else if (flag == 11) {
                // Flag 11 carries the campus sites for a relay delivery, which go straight to the
                // site picker.
                val siteList = JSON.parseArray(res.getString("data"), Site::class.java)
                showDeliverySite(siteList)
            }
        } else {
            CommonUtils.toast(res.getString("message"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.vMap.onDestroy()
        // Requests tagged with this activity are cancelled. The event subscriptions, the countdown,
        // the cabinet poll and the timer are released so no callback touches the views after destroy.
        OkHttpUtils.getInstance().cancelTag(OrderDetailNewActivity::class.java)
        EventBus.getInstance().unRegister(closeEvent, refreshEvent)
        countDownDisposable?.dispose()
        loopDisposable?.dispose()
        timer?.cancel()
        timer = null
    }


    /*
     * 特殊配送单的滑动按钮样式
     * */
    private fun doSpeciallySwipeStyle(order: Order) {
        // Special means is_special_delivery "1" (a missing value counts as "0") and no running
        // countdown; for example "1" with count_down 5 is not yet special.
        val isSpeciallyOrder =
            order.is_special_delivery ?: "0" == "1" && order.count_down <= 0
        if (isSpeciallyOrder) {
            binding.mainSwipeBtn.run {
                setSwipeBtnBackground(
                    R.drawable.bg_gradient_specially_person,
                    R.drawable.orange_btn_white
                )
                swipeBtn.text = "接单(专人直送)"
                swipeBtn.setTextColor(
                    colorResources(R.color.color_6a3603)
                )
                swipeBtn.setTextBold(true)
                swipeBtn.setButtonImgColorFilter(colorResources(R.color.color_6a3603))
            }
        } else {
            // Non-special orders get only text colour, boldness and icon tint reset; the
            // background and text stay as the caller set them.
            binding.mainSwipeBtn.swipeBtn.run {
                setButtonImgColorFilter(
                    colorResources(R.color.transparent)
                )
                setTextColor(colorResources(R.color.white))
                setTextBold(false)
            }
        }
    }

    // 底部弹框：拨打商家、顾客电话或进入聊天
    private fun showBottomDiaLog(llBar_one: String, llBar_two: String, order: Order, showChat: Boolean) {
        // Bottom sheet from button_dialog; a row, together with its divider, is hidden when its
        // label is "" (or, for chat, when showChat is false). Touches outside do not close it.
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.button_dialog, null)
        val llShopOwnersPhone = inflate.findViewById<LinearLayout>(R.id.llBar_one)// 商家
        val firstLine = inflate.findViewById<View>(R.id.firstLine)
        val getTel = order.get_tel

        // BottomDialogItemClick receives the label, the dialog, this activity and get_tel.
        llShopOwnersPhone.throttleClicks(doFirst = BottomDialogItemClick(llBar_one, dialog, this, getTel))

        // An empty label hides both the merchant row and its divider. The click dials get_tel,
        // or opens the voice notice when the row reads "发送语音".
        firstLine.visibility = if (llBar_one.equals("")) View.GONE else View.VISIBLE
        llShopOwnersPhone.visibility = if (llBar_one.equals("")) View.GONE else View.VISIBLE

        val llShoppersPhone = inflate.findViewById<LinearLayout>(R.id.llBar_two) // 顾客
        llShoppersPhone.visibility = if (llBar_two.equals("")) View.GONE else View.VISIBLE
        val customerTel = order.customer_tel
        // The second row always dials customer_tel and then closes the sheet, whatever its label
        // says.
        llShoppersPhone.setOnClickListener {
            CommonUtils.call(
                this, customerTel
            )
            dialog.dismiss()
        }

        //显示聊天
        val llChat = inflate.findViewById<LinearLayout>(R.id.llBar_three)
        val twoline = inflate.findViewById<View>(R.id.twoLine)
        twoline.visibility=if (showChat) View.VISIBLE else View.GONE
        llChat.visibility=if (showChat) View.VISIBLE else View.GONE
        // Chat opens ChatActivity for this order_id and closes the sheet.
        llChat.throttleClicks {
            val intent = Intent(this@OrderDetailNewActivity,ChatActivity::class.java)
            intent.putExtra("order_id",order.order_id)
            startActivity(intent)
            dialog.dismiss()
        }

        val cancel = inflate.findViewById<LinearLayout>(R.id.btn_clear)
        cancel.throttleClicks(doFirst = BottomDialogDismissClick(dialog))
        val tvShopOwnersPhone = inflate.findViewById<TextView>(R.id.tvShopOwnersPhone)

        tvShopOwnersPhone.text = llBar_one
        val tvShoppersPhone = inflate.findViewById<TextView>(R.id.tvShoppersPhone)
        tvShoppersPhone.text = llBar_two
        dialog.setContentView(inflate)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // 写一个方法显示中心的diaog
    fun showCenterDialog() {
        // Centred dialog for the voice notice, showing the customer's phone and the template
        // content.
        var builder = AlertDialog.Builder(this)
        val inflate = LayoutInflater.from(this).inflate(R.layout.center_dialog, null)
        val dialog = builder.create()
        // The window is styled after show(): rounded white background, 70% of screen width (1080
        // px gives 756 px), and height that wraps the content.
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_corner_10dp_white)

        val params = dialog.window?.attributes
        val deviceWidth = resources.displayMetrics.widthPixels
        //设置dialog的宽度为屏幕宽度的70%
        params?.width = (deviceWidth * 0.7).toInt()
        //设置dialog的高度为自适应

        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        //将属性设置给窗体
        dialog.window?.attributes = params
        dialog.window?.setContentView(inflate)
        val tvPhone = inflate.findViewById<TextView>(R.id.tvPhone)
        val tvContent = inflate.findViewById<TextView>(R.id.tv_Content)
        val llDismiss = inflate.findViewById<LinearLayout>(R.id.llClear)
        val llSend = inflate.findViewById<LinearLayout>(R.id.llSend)
        tvPhone.text = "顾客电话：" + orderInfo!!.customer_tel
        tvContent.text = template?.content
        llDismiss.throttleClicks(doFirst = CenterDialogDismissClick(dialog))
        // Sending uses the template id, or "" when no template loaded, then closes the dialog
        // without waiting for the reply.
        llSend.throttleClicks {
            sendMessage(orderInfo!!.order_id, orderInfo!!.customer_tel, template?.id ?: "")
            dialog.dismiss()
        }
    }


    //接力配送选择送达方式
    private fun showRelayModeDiaLog(order: Order, tag: String) {
        // "Deliver to site" stores the tag in the field and requests all campus sites under
        // CAMPUS_GET_ALL_SITES with empty params; the list returns through onHttpRequest to
        // showDeliverySite. "Deliver to customer" runs processSendOrder again with the relay
        // prompt marked as done.
        val maps = HashMap<String, String>()
        DeliveryModelPop(this@OrderDetailNewActivity,
                "提示",
                "该订单为接力配送订单\n请确认订单送达至站点或者顾客!",
                "送达站点",
                R.color.color_333333, Typeface.DEFAULT_BOLD,
                "送达顾客",
                R.color.color_333333, Typeface.DEFAULT_BOLD, {
            it?.dismiss()
            showProgressDialog()
            this.tag = tag
            doHttp(CAMPUS_GET_ALL_SITES, HttpMethod.GET, UrlConstants.CAMPUS_GET_ALL_SITES, maps, OrdersFragment::class.java)
        }, {
            it?.dismiss()
            processSendOrder(order, tag, true)
        }).show()
    }

    fun showDeliverySite(siteList: MutableList<Site>) {
        val siteInput = arrayListOf<ItemSingleSelectBean>()
        // A Ref box shared with DeliverySiteSelectAction, so the confirm click reads the latest
        // selection; it starts as "", which counts as nothing chosen.
        val selectSiteId = Ref.ObjectRef<String>().apply { element = "" }
        // Every site becomes an unselected single-select item keyed by siteId.
        siteList.forEachIndexed { index, site ->
            siteInput.add(
                    createSelectViewBean(
                            site.siteId,
                            site.siteName,
                            "",
                            false
                    )
            )
        }
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val sitesDialogBinding = SitesDialogBinding.inflate(bottomSheetDialog.layoutInflater)

        bottomSheetDialog.setContentView(sitesDialogBinding.root)
        sitesDialogBinding.tvBack.throttleClicks(doFirst = DeliverySiteDismissClick(bottomSheetDialog))
        sitesDialogBinding.tvConfirm.setOnClickListener {
            // Confirming needs a list with items and a non-empty selection; otherwise it only
            // toasts.
            if (siteInput.isNullOrEmpty() || TextUtils.isEmpty(selectSiteId.element)) {
                "请选择送达到的站点".shortToast()
                return@setOnClickListener
            }
            // The chosen site goes with the order: delivering it calls RELAY_MODE_SEND_SITE.
            orderInfo!!.siteId = selectSiteId.element
            // tag falls back to "" when no relay tag was stored; with siteId set, realSendOrder
            // later posts to RELAY_MODE_SEND_SITE.
            processSendOrder(orderInfo!!, tag ?: "", true)
            bottomSheetDialog.dismiss()
        }
        if (!siteInput.isNullOrEmpty()) {
            sitesDialogBinding.siteLabels.renderView(
                    siteInput,
                    false,
                    DeliverySiteSelectAction(selectSiteId)
            )
        } else {
            // An empty site list hides the labels, so confirming can only show the toast.
            sitesDialogBinding.siteLabels.visibility = View.GONE
        }
        bottomSheetDialog.show()
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
    }

    /**
     * 提示代收款
     */
    private fun showOverOrderTipsDialog(order: Order, tag: String, ok: () -> Unit) {
        // Checked in order. (1) Not order_type "3", state "1", pay_status "1" and a positive
        // order_price gives a cash-collection prompt; "25.5" shows ￥25.5, while an unparsable
        // price counts as 0.0 and skips this case. (2) arrive_pay_code 1, order_from_type 2,
        // pay_type 2 and a positive merchant_pay_fee give the QR payment dialog. (3) Anything else
        // gets a plain confirm, with special wording for abnormal_status 2.
        if (order.order_type != "3" && order.state == "1" && order.pay_status == "1" &&
                (order.order_price?.toDoubleOrNull() ?: 0.0) > 0
        ) {
            val s =
                    "当前订单存在未支付款项\n请联系用户收取代收款项后，再确认送达！\n需线下代收金额：￥${order.order_price ?: 0}"
            CommonTipsPop(
                    this,
                    "提示",
                    s,
                    "已收取，确认送达",
                    "取消",
                    OverOrderTipsConfirmPopup(ok),
                    OverOrderTipsDismissPopup
            ).show()
        } else if (GlobalVariables.user.arrive_pay_code == 1
                && order.order_from_type == 2
                && order.pay_type == 2 && (order.merchant_pay_fee?.toDoubleOrNull() ?: 0.0) > 0
        ) {
            val bundle = Bundle()
            bundle.run {
                putString("order_id", order.order_id)
                putString("order_price", order.merchant_pay_fee)
            }
            val fragment = ReceiptMoneyQRDialog.newInstance(bundle)
            // The QR path does not use ok: a successful payment calls sendOrder with force true,
            // which reaches realSendOrder directly because the confirm flag has already been
            // cleared.
            fragment.setOnPaySuccess {
                sendOrder(order, tag, true)
            }
            fragment.show(supportFragmentManager, "ReceiptMoneyQRDialog")
        } else {
            val s =
                    if (order.abnormal_status == 2) "订单已标记异常，请确认是否已送达指定位置？" else "请确认是否送达订单？"
            CommonTipsPop(
                    this,
                    "提示",
                    s,
                    "确认送达",
                    "取消",
                    OverOrderTipsConfirmPopup(ok),
                    OverOrderTipsDismissPopup
            ).show()
        }
    }


    /**
     * 成功拒单
     */
    private fun showDiaLog(msg: String) {
        // Shown after a refusal when max_deny_order_count is above 0; with a single button,
        // acknowledging it closes this screen through CloseActivityEvent.
        show(
                this,
                "拒单成功",
                msg,
                null,
                "知道了",
                null,
                positiveListener = {
                    it?.dismiss()
                    EventBus.getInstance().post(CloseActivityEvent(this::class.java))
                },
        )
    }
}
