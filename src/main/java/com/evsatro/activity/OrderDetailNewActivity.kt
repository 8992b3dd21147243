package com.evsatro.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.core.widget.NestedScrollView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.amap.api.location.AMapLocationClient
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.model.TemplateData
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.EventBus
import com.evsatro.util.throttleClicks
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.orderDetail.OnOrderDetailMapListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.Call

import permissions.dispatcher.ktx.LocationPermission
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructLocationPermissionRequest

class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    companion object {
        private const val GRAB_ORDER = 8
        private const val ACCEPT_ORDER = 9
        private val DENY_ORDER = 10
        private const val CAMPUS_GET_ALL_SITES = 11
    }

    private var isLoadedComplete = false
    var mLocationClient: AMapLocationClient? = null
    var imgListString = ""
    var loopDisposable: io.reactivex.disposables.Disposable? = null

    private var closeEvent : Disposable ?= null //关闭当前界面的事件
    private var refreshEvent : Disposable ?= null //刷新当前界面的事件
    private var tradeNo: String? = null

    private var orderId: String? = null

    private var tag: String? = null
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    var orderInfo: Order? = null
    private var orderDialog: OrderDialog? = null
    private var isShowSendOrderDialog = false //是否弹出过出单Dialog
    private var picCertificateDialog: PicCertificateDialog? = null
    private var receiptCodeDialog: ReceiptCodeDialog? = null
    private var template: TemplateData? = null

    private var timer: CountDownTimer? = null
    private var countDownDisposable: io.reactivex.disposables.Disposable? = null

    // 定位权限请求
    private val showLocation: PermissionsRequester by lazy {
        constructLocationPermissionRequest(LocationPermission.FINE) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The map view is handed the same saved state the activity receives, and this happens
        // before super.onCreate. Keep this order when moving setup code around.
        binding.vMap.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityOrderDetailNewBinding {
        return ActivityOrderDetailNewBinding.inflate(inflater)
    }

    override fun initView() {
        // Missing extras are stored as empty strings rather than null, because getOrderInfo checks
        // for "" to decide whether to fall back to trade_no.
        orderId = intent.getStringExtra("order_id") ?: ""
        tradeNo = intent.getStringExtra("trade_no") ?: ""
        initEvent()
        binding.apply {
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
            ivBack.throttleClicks {
                finish()
            }
        }
        initBottomSheetBehavior()
        getOrderInfo()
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
                    // A non-200 code carries a message for the user, and template stays unchanged.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        val jsonArray = response.getJSONArray("data")
                        // Only the first notify entry and its first template are used. Empty
                        // arrays leave template as null.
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
        // The countdown starts without waiting for the order to load, so it runs even if the order
        // request fails.
        countDown()
    }

    private fun initEvent(){
        closeEvent = EventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { any ->
               if (any is CloseActivityEvent && any.classType == javaClass){
                   finish()
               }
            }

        refreshEvent = EventBus.getInstance().toObservable(Any::class.java)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { any ->
                if (any is RefreshActivityEvent && any.classType == javaClass){
                    getOrderInfo()
                }
            }
    }

    //获取订单信息
    private fun getOrderInfo() {
        var tempID = orderId
        var uncertainOID_type ="order_id"
        // An empty order_id means the screen was opened with a trade number only, so the order is
        // looked up by trade_no instead. After the first successful load, orderId is replaced with
        // the server's id, so later refreshes query by order_id.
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
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val data = JSON.parse(response) as JSONObject
                        // A non-200 code leaves orderInfo and the rendered views untouched and
                        // only shows the server message.
                        if (data.getIntValue("code") != 200) {
                            CommonUtils.toast(data.getString("message"))
                        } else {
                            // The flag is set before the order body is parsed, so it marks a 200
                            // reply rather than a fully rendered view.
                            isLoadedComplete = true
                            Log.i("TAG", "Order: ${JSON.parseObject(data.getString("data"), Order::class.java)}")
                            orderInfo = JSON.parseObject(data.getString("data"), Order::class.java)
                            // Overwriting orderId here keeps the distance request and later
                            // reloads tied to the order the server actually returned.
                            orderId = orderInfo!!.order_id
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
                            // The limit counts as enabled only when the server sends exactly 1.
                            // Any other value, or a missing key, disables it.
                            openDelayCounts = chargeData.getIntValue("open_courier_delay_limit") == 1
                            binding.vTop.renderDelayView(openDelayCounts, delayCounts)
                        } else {
                            // On a non-200 reply the view is redrawn with the current flag and
                            // zero allowed delays, and the server message is shown.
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
}
