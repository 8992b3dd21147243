/*
 * Shows the chosen box and the customer's phone from the intent extras. The button posts the
 * order, box and phone to PUT_MEAL with the common headers. A 200 code refreshes the order detail
 * and main screens through the app's EventBus, answers RESULT_OK and closes the screen. Any other
 * code shows the server's message, and a null body or a transport error shows the network toast.
 * The progress dialog is dismissed on every path before the outcome is shown.
 */
package com.evsatro.normalMode.activities

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseActivity
import com.evsatro.event.MainRefreshEvent
import com.evsatro.event.RefreshActivityEvent
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.EventBus
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * Stores an order's meal (extra "orderId") in the cupboard box chosen in the box list (extras
 * "box_id", "box_name"); the customer ("customerTel") gets the pick-up code. Answers RESULT_OK
 * once the meal is in the box.
 */
class PutMealActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_put_meal)
        findViewById<TextView>(R.id.tv_title).text = "存餐"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_put_meal).setOnClickListener { putMeal() }
    }

    override fun initVariables() {
        // Missing extras become empty text through orEmpty, so the label shows only its prefix and
        // never "null". This needs the layout that initView set.
        findViewById<TextView>(R.id.tv_box_name).text = "柜格：${intent.getStringExtra("box_name").orEmpty()}"
        findViewById<TextView>(R.id.tv_customer_tel).text = "取餐码将发送给顾客 ${intent.getStringExtra("customerTel").orEmpty()}"
    }

    override fun fetchData() {}

    /**
     * Missing extras are sent as empty strings rather than left out, so the request always carries
     * all three params. The class is used as the request's tag.
     */
    private fun putMeal() {
        showProgressDialog()
        OkHttpUtils.post().url(UrlConstants.PUT_MEAL)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", intent.getStringExtra("orderId").orEmpty())
            .addParams("box_id", intent.getStringExtra("box_id").orEmpty())
            .addParams("customer_tel", intent.getStringExtra("customerTel").orEmpty())
            .tag(PutMealActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    // Null is checked first, so getIntValue is never called on a null body.
                    when {
                        response == null -> CommonUtils.toast("网络异常")
                        response.getIntValue("code") != 200 -> CommonUtils.toast(response.getString("message"))
                        else -> {
                            CommonUtils.toast("存餐成功")
                            // The refresh events are posted before finish. The first one names
                            // OrderDetailNewActivity as the screen to refresh.
                            EventBus.getInstance().post(RefreshActivityEvent(OrderDetailNewActivity::class.java))
                            EventBus.getInstance().post(MainRefreshEvent())
                            // setResult has to come before finish for the caller to receive
                            // RESULT_OK.
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
            })
    }
}
