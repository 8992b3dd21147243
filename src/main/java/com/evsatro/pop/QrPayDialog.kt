/*
 * Shows a payment QR code in a non-cancelable dialog, counts down a fifteen-minute payment window
 * and polls the server for the status of the payment log. show() stores the QR text, amount and
 * log id before the fragment is shown; initViews starts the countdown thread, onResume encodes the
 * QR bitmap off the main thread, and initVariables wires the buttons. The timer and the OK button
 * share checkPayLogStatus, and a paid result stops the countdown, fires onPaySuccessListener and
 * dismisses. The isRunning flag is read and written by both the UI thread and the countdown
 * thread.
 */
package com.evsatro.pop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.DialogQrPayBinding
import com.king.zxing.util.CodeUtils
import com.evsatro.base.BaseDialogFragment
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImageUtils
import com.zhy.http.okhttp.OkHttpUtils
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.concurrent.thread
import okhttp3.Call
import android.content.DialogInterface

class QrPayDialog : BaseDialogFragment() {
    private var _binding: DialogQrPayBinding? = null
    private val binding get() = _binding!!
    var onDismissListener: (() -> Unit)? = null
    /**
     * Always invoked with !isRunning, so true means the countdown has stopped, either because time
     * ran out or because a payment was seen.
     */
    var onOkButtonClickListener: ((btnText: Boolean) -> Unit)? = null
    var onPaySuccessListener: (() -> Unit)? = null
    private var qrUrl: String? = null

    /**
     * Set by the countdown thread and cleared on expiry, on a paid status and in onDestroy; the
     * loop exits on its next check after the current one-second sleep.
     */
    var isRunning = false

    /**
     * Remaining seconds: 60 * 15 = 900, so the countdown starts at 15:00.
     */
    private var time = 60 * 15

    /**
     * UTC keeps the local zone offset out of the formatted duration, e.g. 125 s becomes 125000 ms,
     * shown as "02:05".
     */
    private val format = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    private var payMoney = ""
    private var logId = ""

    /**
     * Keeps the timer's poll and the OK button's poll from sending overlapping requests; a call
     * made while one is in flight returns without invoking its callback.
     */
    private var isCheck = false

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        _binding = DialogQrPayBinding.inflate(inflater, container, false)
        view = binding.root
        dialog!!.window!!.run {
            setBackgroundDrawableResource(R.color.transparent)
            attributes = attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)

        setCancelable(false)
        if (!isRunning) {
            // Count down once per second, polling the payment status every third second
            thread {
                isRunning = true
                while (isRunning) {
                    try {
                        // Starting from 900, polls fire at 900, 897, … 3 and 0, because 900 is
                        // divisible by 3.
                        if (time % 3 == 0) {
                            checkPayLogStatus()
                        }
                        // At zero the loop stops and relabels the button, so the OK handler then
                        // takes its re-check branch.
                        if (time <= 0) {
                            isRunning = false
                            binding.tvTime.post {
                                binding.tvState.text = "支付时间过长，请重新支付"
                                binding.tvTime.text = ""
                                binding.btOk.text = "重新支付"
                            }
                        } else {
                            binding.tvTime.post {
                                binding.tvTime.text = format.format(time * 1000)
                            }
                        }
                        time--
                        Thread.sleep(1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun initVariables() {
        binding.rootView.setOnClickListener(null)
        binding.tvMoney.text = payMoney
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btOk.setOnClickListener {
            // With the countdown stopped, the status is checked first, and the listener gets true
            // only if the check reports unpaid; while it is running, the listener gets false at
            // once.
            if (!isRunning) {
                checkPayLogStatus {
                    if (it) {
                        dismiss()
                    } else {
                        dismiss()
                        onOkButtonClickListener?.invoke(!isRunning)
                    }
                }
            } else {
                onOkButtonClickListener?.invoke(!isRunning)
            }
            // Runs right after the asynchronous check is sent, so that check's callback runs after
            // this dismissal.
            dismiss()
        }

        // Saves whatever image the QR view currently shows to the gallery.
        binding.ivQr.setOnClickListener {
            val drawable = binding.ivQr.drawable
            val bitmap = drawable.toBitmap()
            ImageUtils.saveToGallery(requireContext(), bitmap)
        }
    }

    override fun fetchData() {

    }

    /**
     * Encodes qrUrl at 500 pixels on a worker thread each time the dialog resumes, then loads the
     * result into the view on its UI thread.
     */
    override fun onResume() {
        super.onResume()
        thread {
            val bitmap = CodeUtils.createQRCode(qrUrl, 500)

            binding.ivQr.post {
                Glide.with(this).load(bitmap).into(binding.ivQr)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * Call this instead of plain show so qrUrl, payMoney and logId are set before the views are
     * built and the timer polls with the right id.
     */
    fun show(manager: FragmentManager, imageUrl: String, payMoney: String, logId: String) {
        qrUrl = imageUrl
        this.payMoney = payMoney
        this.logId = logId
        super.show(manager, "QrPayDialog")
    }

    private fun checkPayLogStatus(callBack: ((Boolean) -> Unit)? = null) {
        if (isCheck) return
        isCheck = true
        OkHttpUtils.get().url(UrlConstants.CHECK_PAY_LOG_STATUS).headers(CommonUtils.getHeader())
            .addParams("log_id", logId).build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    (callBack?.invoke(false))
                }

                // Runs after either onResponse or onError, so isCheck is cleared on both paths.
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    isCheck = false
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                        callBack?.invoke(false)
                        return
                    }
                    if (response.getIntValue("code") == 200) {
                        val jsonObject = response.getJSONObject("data")
                        val status = jsonObject.getString("status")
                        // Within a 200 response, "-1" counts as unpaid and any other status is
                        // handled as paid.
                        if (status == "-1") {
                            callBack?.invoke(false)
                        } else {
                            isRunning = false
                            onPaySuccessListener?.invoke()
                            // Posted to the root view so the dismissal runs on the UI thread.
                            binding.rootView.post { dismiss() }
                            callBack?.invoke(true)
                        }
                    } else {
                        callBack?.invoke(false)
                    }
                }
            })
    }

}
