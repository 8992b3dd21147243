/*
 * Handles the reply to the transfer check request. Both the error path and the response path first
 * dismiss the activity's progress dialog. When the code is 200, a left-aligned notice popup shows
 * the transfer_notice text from the data object. Cancelling the popup just closes it. Confirming
 * hands the same data object to TransferNoticeConfirmPopup, which calls the activity's
 * transferCheckOrder.
 */
package com.evsatro.activity

import android.view.Gravity
import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.util.show
import okhttp3.Call

/**
 * 使用说明：转单校验回调
 */
class TransferCheckOrderCallback(private val activity: OrderDetailNewActivity) : JSONCallBack() {

    /**
     * On error, the only step is hiding the progress dialog; no message is shown to the user.
     */
    override fun onError(call: Call?, e: Exception?, id: Int) {
        activity.dismissProgressDialog()
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        activity.dismissProgressDialog()
        if (null != response) {
            // Only code 200 is handled. A null response, a missing code or any other code ends
            // here with nothing shown.
            when (response.getInteger("code")) {
                200 -> {
                    // The same data object is both the source of the notice text and the payload
                    // passed on when the user confirms.
                    val data = response.getJSONObject("data")
                    show(
                        activity,
                        title = "转单须知",
                        message = data.getString("transfer_notice"),
                        negativeButton = "取消",
                        positiveButton = "转出订单",
                        negativeListener = TransferNoticeCancelPopup,
                        positiveListener = TransferNoticeConfirmPopup(
                            activity,
                            data
                        ),
                        contentGravity = Gravity.START
                    )
                }
            }
        }
    }
}
