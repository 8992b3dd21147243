/*
 * Handles the server reply for a request on OrderDetailNewActivity. A network error, a null body
 * or a code other than 200 closes the progress dialog and shows a toast. On success it reads
 * data.cupboard_order_id and passes it to loopCheckResult.
 */
package com.evsatro.activity

import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.util.CommonUtils

import okhttp3.Call

class CancelPutMealCallBack(private val activity: OrderDetailNewActivity): JSONCallBack() {
    override fun onError(call: Call, e: Exception, id: Int) {
        activity.dismissProgressDialog()
        CommonUtils.toast("网络异常")
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        if (response == null) {
            activity.dismissProgressDialog()
            CommonUtils.toast("网络异常")
            return
        }
        if (response.getIntValue("code") != 200) {
            CommonUtils.toast(response.getString("message"))
            activity.dismissProgressDialog()
        } else {
            val data = response.getJSONObject("data")
            val cupboardOrderId = data.getString("cupboard_order_id")
            // The progress dialog is not closed here, so it stays open while loopCheckResult runs.
            activity.loopCheckResult(cupboardOrderId)
        }
    }
}
