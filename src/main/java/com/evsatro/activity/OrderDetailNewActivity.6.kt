package com.evsatro.activity

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.center.model.Site
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.util.colorResources
import com.evsatro.util.CommonUtils
import com.evsatro.util.CountDownTimer
import com.evsatro.util.EventBus
import com.evsatro.util.ToastCenterUtils
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import okhttp3.Call

class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    //订单信息
    var orderInfo: Order? = null

    var imgListString = ""
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    private var closeEvent: Disposable? = null
    private var refreshEvent: Disposable? = null
    private var tag: String? = null

    /**
     * 完成订单：需要录入商品信息时先跳转录入页，否则进入送达流程
     */
    private fun overOrder(order: Order, tag: String, force: Boolean) {
        //是否要录入商品信息
        if ("1" == order.need_calc_status) {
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
        // In relay mode the relay dialog is shown first. Passing isShowSendSiteDialog = true skips
        // that dialog and carries on with the normal send steps.
        if (order.relay_mode == 1 && !isShowSendSiteDialog) {
            showRelayModeDiaLog(order, tag)
            return
        }
        // over_func is checked before picture_proof, so when both are set only the distance rule
        // runs here. Picture proof runs directly only when over_func is 0.
        if (GlobalVariables.user.over_func != 0) {
            showDistanceRule(order, tag, "6")
        } else if (GlobalVariables.user
                .picture_proof != 0
        ) {
            showPictureProof(order, tag, false, "6")
        } else sendOrder(order, tag, false)
    }


    private var timer: CountDownTimer? = null
    var countDownDisposable: io.reactivex.disposables.Disposable? = null
    private fun countDown() {
        //倒计时
        Observable
            .interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    countDownDisposable = d
                }

                // This runs once a second on the main thread. count_down goes down only while it
                // is positive, so the switch to the grab state below happens once, on the tick
                // that brings it to zero.
                override fun onNext(aLong: Long) {
                    if (orderInfo != null) {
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
                                // The swipe starts completion only when the current order still
                                // has canGetOrder == 1. Otherwise the swipe does nothing.
                                binding.mainSwipeBtn.setOnOverResultListener {
                                    orderInfo?.takeIf { it.canGetOrder == 1 }?.let { info -> overOrder(info, info.arr_order_type, true) }
                                }
                                binding.mainSwipeBtn.isDisabled = false
                            }
                        }

                        //增加或者减少一秒
                        if (orderInfo!!.out_time_type != -1) {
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
        var tel: String = customer_tel
        // Only the first number is dialled when several are joined. For example, "123_456" or
        // "123,456" sends "123". An underscore is checked before a comma.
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
        // With no pictures there is no request and no progress dialog. The callback runs at once
        // and imgListString keeps its earlier value.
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
                    if (response.getIntValue("code") != 200) {
                        dismissProgressDialog()
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        // A success reply without data.picture_urls resets imgListString to "",
                        // and the callback still runs.
                        try {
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
        // Delay settings are fetched again on every resume, not just at creation. The map view
        // then gets each lifecycle call in step with the activity.
        getDelaySet()
        binding.vMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.vMap.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map needs the saved-state bundle so it can restore itself when the activity is
        // recreated.
        binding.vMap.onSaveInstanceState(outState)
    }

    private fun initBottomSheetBehavior() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.rlContent)
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The map is re-centred on every state change, not only on a full expand.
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
                // The distance is the part of the sheet above the bottom of the screen,
                // bottomSheet.height minus bottomSheet.top. For example, a 1000px sheet at top 400
                // gives 600. The map moves up by that distance, and the bottom controls move a
                // further llBottomBtn.height so they stay above the button bar.
                binding.vMap.setDistance((bottomSheet.height - bottomSheet.top).toFloat())
                Log.e("distance的高度", "" + binding.vMap.getDistance())
                binding.vMap.getMapView().translationY = -binding.vMap.getDistance()
                binding.vMap.setBottomTranslationY(-binding.vMap.getDistance() - binding.llBottomBtn.height)
            }
        })
        // The sheet starts expanded. clContent gets the full screen height as its minimum so the
        // expanded sheet covers the screen even with little content.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        binding.clContent.minHeight = point.y
    }

    private var orderDialog: OrderDialog? = null
    /**
     * The progress dialog is dismissed before any branch, so a null result or an error code also
     * clears it. Flags: 8 is grab, 9 is receive, DENY_ORDER is deny, and 11 is the delivery-site
     * list.
     */
    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        dismissProgressDialog()
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") == 200) {
            if (flag == 8) {
                // The order dialog is closed only if it is showing, so a grab started without the
                // dialog still works.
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
                val data = res.getJSONObject("data")
                // A missing max_deny_order_count counts as 0. A positive count shows a dialog and
                // keeps this screen open. Zero shows a toast, refreshes the main page and closes
                // this activity.
                val count = data.getString("max_deny_order_count") ?: "0"
                var info = res.getString("message")
                // An empty server message is replaced so the user never sees an empty toast or
                // dialog.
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
        // Requests tagged with this activity are cancelled. The event subscriptions, the countdown
        // and the timer are released so no callback touches the views after destroy.
        OkHttpUtils.getInstance().cancelTag(OrderDetailNewActivity::class.java)
        EventBus.getInstance().unRegister(closeEvent, refreshEvent)
        countDownDisposable?.dispose()
        timer?.cancel()
        timer = null
    }


    /*
     * 特殊配送单的滑动按钮样式
     * */
    private fun doSpeciallySwipeStyle(order: Order) {
        // A null is_special_delivery counts as "0", because the elvis operator binds tighter than
        // ==. The special style applies only when the flag is "1" and the grab countdown has
        // already reached zero, so it never overrides the countdown text.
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
            binding.mainSwipeBtn.swipeBtn.run {
                setButtonImgColorFilter(
                    colorResources(R.color.transparent)
                )
                setTextColor(colorResources(R.color.white))
                setTextBold(false)
            }
        }
    }

    companion object {
        /**
         * This is a private flag value for the deny request, kept apart from the literal flags 8,
         * 9 and 11 used in onHttpRequest.
         */
        private const val DENY_ORDER = 0x5555
    }
}
