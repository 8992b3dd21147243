/*
 * Handles each reply of a repeated cupboard status check. Network errors, a null body or a non-200
 * code close the progress dialog and show a toast, but they leave loopDisposable undisposed. On
 * success it reads data.operate_result and acts only on "1" or "0".
 */
package com.evsatro.activity

import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.util.CommonUtils

import okhttp3.Call

class LoopCheckResultCallBack(private val activity: OrderDetailNewActivity): JSONCallBack() {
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
            val result = data.getString("operate_result")
            // Result "1" means the check is finished, so the dialog is closed and loopDisposable
            // is disposed.
            if (result == "1") {
                activity.dismissProgressDialog()
                if (activity.loopDisposable != null) {
                    activity.loopDisposable!!.dispose()
                }
            }
            // Result "0" shows an "opening the cupboard door failed, please retry" toast and then
            // ends the check the same way. Any other or missing value changes nothing.
            if (result == "0") {
                CommonUtils.toast("打开柜门失败，请重试")
                activity.dismissProgressDialog()
                if (activity.loopDisposable != null) {
                    activity.loopDisposable!!.dispose()
                }
            }
        }
    }
}
