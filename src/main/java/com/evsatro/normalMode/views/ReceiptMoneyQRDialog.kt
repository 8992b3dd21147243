/*
 * Asks the server for a payment link for the order, draws it as a QR code of size 500, then polls
 * the payment log it names until its status is something other than "-1". onViewCreated requests
 * the link and stores log_id. Three seconds later, check starts running checkPaid every 3 s. A
 * paid reply removes check, closes the dialog and calls onPaySuccess. Every request carries this
 * class as its tag, so onDestroyView can cancel them along with the pending check.
 */
package com.evsatro.normalMode.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.king.zxing.util.CodeUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * The QR code with which the customer pays what the order owes the merchant (arguments "order_id",
 * "order_price"); the payment is checked every 3 s, and once paid the dialog closes and
 * setOnPaySuccess's action runs.
 */
class ReceiptMoneyQRDialog : androidx.fragment.app.DialogFragment() {
    private var onPaySuccess: (() -> Unit)? = null
    /**
     * The handler uses the main looper, so checkPaid and its rescheduling run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null until the link request succeeds, and checkPaid sends nothing while it is null.
     */
    private var logId: String? = null
    /**
     * Reschedules itself after each check, so polling continues every 3000 ms until
     * removeCallbacks runs. It does not wait for the previous reply.
     */
    private val check = object : Runnable {
        override fun run() {
            checkPaid()
            handler.postDelayed(this, 3000)
        }
    }

    fun setOnPaySuccess(onPaySuccess: () -> Unit) {
        this.onPaySuccess = onPaySuccess
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_receipt_money_qr, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout((resources.displayMetrics.widthPixels * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // A missing price is both shown and sent as "0".
        val price = requireArguments().getString("order_price") ?: "0"
        view.findViewById<TextView>(R.id.tv_money).text = "￥$price"
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        OkHttpUtils.get().url(UrlConstants.GET_APP_PAY_URL).headers(CommonUtils.getHeader())
            .addParams("order_id", requireArguments().getString("order_id") ?: "")
            .addParams("order_price", price)
            .tag(ReceiptMoneyQRDialog::class.java).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) = CommonUtils.toast("网络异常")

                override fun onResponse(response: JSONObject?, id: Int) {
                    // Any failure only shows a toast. The QR code stays empty and polling never
                    // starts.
                    if (response == null || response.getIntValue("code") != 200) {
                        CommonUtils.toast(response?.getString("message") ?: "网络异常")
                        return
                    }
                    val data = response.getJSONObject("data")
                    logId = data.getString("log_id")
                    view.findViewById<ImageView>(R.id.iv_qr).setImageBitmap(CodeUtils.createQRCode(data.getString("qr_pay_url"), 500))
                    // The first check runs 3 s after the code is shown.
                    handler.postDelayed(check, 3000)
                }
            })
    }

    private fun checkPaid() {
        // The elvis return leaves checkPaid before building any request when there is no log id
        // yet.
        OkHttpUtils.get().url(UrlConstants.CHECK_PAY_LOG_STATUS).headers(CommonUtils.getHeader())
            .addParams("log_id", logId ?: return).tag(ReceiptMoneyQRDialog::class.java).build()
            .execute(object : JSONCallBack() {
                // Errors are ignored, and the next poll simply tries again.
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: JSONObject?, id: Int) {
                    // A null reply, a code other than 200, or a status of "-1" all wait for the
                    // next poll. Any other status counts as paid.
                    if (response?.getIntValue("code") != 200 || response.getJSONObject("data").getString("status") == "-1") return
                    handler.removeCallbacks(check)
                    // dismissAllowingStateLoss closes the dialog even if the state has already
                    // been saved, since this reply can arrive at any time.
                    dismissAllowingStateLoss()
                    onPaySuccess?.invoke()
                }
            })
    }

    /**
     * Stops polling and cancels the requests still running under this class's tag.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(check)
        OkHttpUtils.getInstance().cancelTag(ReceiptMoneyQRDialog::class.java)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle) = ReceiptMoneyQRDialog().apply { arguments = args }
    }
}
