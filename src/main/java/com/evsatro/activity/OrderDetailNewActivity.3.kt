package com.evsatro.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.Order
import com.evsatro.model.TemplateData
import com.evsatro.normalMode.activities.MealBoxListActivity
import com.evsatro.normalMode.views.OrderDialog
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.NoFastClickUtils
import com.evsatro.util.PermissionDetailGuide
import com.evsatro.util.show
import com.zhy.http.okhttp.OkHttpUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {

    private var orderDialog: OrderDialog? = null // 抢单时的弹框

    private var isLoadedComplete = false // 订单数据是否加载完成

    internal var orderInfo: Order? = null // 订单数据
    private var tag: String? = null
    private var template: TemplateData? = null


    /**
     * 成组订单抢单
     */
    internal fun groupRushOrders() {
        // orderInfo is dereferenced with !! below, so every action that touches it waits until
        // loading has finished.
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }

        // Equal delays mean no countdown is needed, so the grab is sent at once; any other value
        // routes through the countdown dialog.
        if (GlobalVariables.user.delayed_grab_order == orderInfo!!.delayTime) { // 抢单不弹窗
            showProgressDialog()
            val map = HashMap<String, String>()
            map["order_id"] = orderInfo!!.order_id
            // Sent as "longitude,latitude" in that order, e.g. "120.15,30.28".
            map["courier_tag"] = "${GlobalVariables.longitude},${GlobalVariables.latitude}"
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
            // The dialog reads the order from its arguments under the key "order" and hands it
            // back to onDialogGrab, whose order_id is then sent.
            bundle.putSerializable("order", orderInfo) //传页面订单数据
            orderDialog!!.arguments = bundle
            orderDialog!!.setDelayTime { time ->
                try {
                    // The dialog reports back the delay it used and it is stored on the order, so
                    // the next grab compares against this value.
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
        // Denying sends only the order id, with no courier location.
        doHttp(DENY_ORDER, HttpMethod.POST, UrlConstants.DENY_ORDER, map, this@OrderDetailNewActivity::class.java)
    }

    /**
     * 联系软通话功能
     */
    private fun contact() {
        // Soft calling needs both the user's chat switch on (1) and an order_from_type of 128.
        val isSoftTalk = GlobalVariables.user.open_chat_func == 1 && orderInfo!!.order_from_type == 128
        // The four phone checks are mutually exclusive, so at most one dialog opens; with both
        // numbers empty only the toast is shown.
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

    private fun onCallClick(activity: OrderDetailNewActivity, v: View) {
        // The fast-click guard is keyed by view id, so rapid repeat taps on the same button are
        // ignored.
        if (!NoFastClickUtils.isFastClick(v.id)) {
            activity.contact()
        }
    }

    // 底部弹框：发送语音 / 拨打电话
    private fun onContactClick(activity: OrderDetailNewActivity, v: View) {
        if (!NoFastClickUtils.isFastClick(v.id)) {
            // Unlike contact(), this also excludes orders whose order_type is "3".
            val isSoftTalk = GlobalVariables.user.open_chat_func == 1 &&
                    activity.orderInfo!!.order_from_type == 128 &&
                    activity.orderInfo!!.order_type != "3"
            // The voice option needs scene_status 1 and is hidden for 128-type orders unless
            // no_disturb is "1"; an empty label is passed otherwise.
            val yuYinText = if (activity.template?.scene_status == 1 &&
                !(activity.orderInfo!!.order_from_type == 128 && activity.orderInfo!!.no_disturb != "1")
            ) "发送语音" else ""
            activity.showBottomDiaLog(yuYinText, "拨打电话", activity.orderInfo!!, isSoftTalk)
        }
    }

    private fun onDenyOrderClick(activity: OrderDetailNewActivity, v: View) {
        if (!NoFastClickUtils.isFastClick(v.id)) {
            activity.denyOrder()
        }
    }

    private fun onPutMealClick(activity: OrderDetailNewActivity, v: View) {
        activity.onPutMeal()
    }

    private fun onCancelPutMealClick(activity: OrderDetailNewActivity, v: View) {
        // The order id is read here, so orderInfo must already be loaded before this button is
        // usable.
        activity.cancelPutMeal(activity.orderInfo!!.order_id)
    }

    private fun onPutMeal() {
        val intent = Intent(this@OrderDetailNewActivity, MealBoxListActivity::class.java)
        intent.putExtra("orderId", orderInfo!!.order_id)
        intent.putExtra("customerTel", orderInfo!!.customer_tel)
        startActivity(intent)
    }

    private fun cancelPutMeal(orderId: String) {
        show(
            this@OrderDetailNewActivity, "提示", "请取走餐柜内的商品后关闭柜门",
            "取消", "确定",
            {
                it?.dismiss()
            },
            {
                // The confirm dialog is closed before the progress dialog appears, so the two
                // never overlap.
                it?.dismiss()
                showProgressDialog()
                OkHttpUtils
                    .post()
                    .url(UrlConstants.CANCEL_PUT_MEAL)
                    .headers(CommonUtils.getHeader())
                    .addParams("order_id", orderId)
                    .build()
                    .execute(PutMealCancelCallback(this)) // 手动取消放餐柜
            })
    }

    internal fun loopCheckResult(cupboardOrderId: String) {
        // The first poll fires immediately (initial delay 0), then one fires every 3 seconds until
        // the disposable handed to setLoopDisposable is disposed; nothing here stops it on its
        // own.
        Observable
            .interval(0, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> { // 间隔3秒
                override fun onSubscribe(d: Disposable) {
                    setLoopDisposable(d)
                }

                override fun onNext(t: Long) {
                    OkHttpUtils
                        .post()
                        .url(UrlConstants.GET_OPEN_BOX_RESULT)
                        .headers(CommonUtils.getHeader())
                        .addParams("cupboard_order_id", cupboardOrderId)
                        .build()
                        .execute(LoopCheckResultCallback(this@OrderDetailNewActivity))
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
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        // The location services check comes first, because the tag lookup below relies on a
        // position fix.
        if (!CommonUtils.isLocationProviderEnabled()) {
            PermissionDetailGuide.showLocationGuide(this)
            return
        }
        // The progress dialog is shown on start and dismissed on finish. A failed lookup still
        // marks the order delivered, using an empty tag, so a missing location tag never blocks
        // arrival.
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

}
