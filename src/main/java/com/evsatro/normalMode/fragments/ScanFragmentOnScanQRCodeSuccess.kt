/*
 * Handles the server's reply to a scanned order QR code on behalf of ScanFragment: it hides the
 * progress dialog, then shows a failure dialog, a success dialog or nothing, depending on the
 * reply and its "code". Every dialog shown restarts the fragment's scanView when it goes away. The
 * "切换录码" button on the failure dialogs opens GetOrderActivity instead. Both callbacks act only
 * while the fragment is added, and they read its mActivity, binding, mediaPlayer and
 * dismissProgressDialog directly.
 */
package com.evsatro.normalMode.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.GetOrderActivity
import com.evsatro.http.JSONCallBack
import kale.ui.view.dialog.EasyDialog
import okhttp3.Call

/**
 * Keeps no state of its own beyond the fragment it reports to.
 */
class ScanFragmentOnScanQRCodeSuccess(
    private val fragment: ScanFragment
): JSONCallBack() {
    /**
     * A transport failure shows the same "服务器异常" failure dialog as a null reply, except that its
     * acknowledge button is neutral rather than positive.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        // Network callbacks can arrive after the fragment is detached, so nothing touches the UI
        // then.
        if (fragment.isAdded) {
            fragment.dismissProgressDialog()
            // The "切换录码" button only starts GetOrderActivity and does not call startScan itself.
            EasyDialog.Builder(fragment.mActivity)
                .setTitle("收单失败")
                .setMessage("服务器异常")
                .setNeutralButton("知道了") { dialog, _ ->
                    dialog.dismiss()
                    // Scanning resumes on every way out of the dialog (button, dismiss or cancel),
                    // so the camera never stays paused.
                    fragment.binding.scanView.startScan()
                }
                .setNegativeButton("切换录码") { _, _ ->
                    fragment.startActivity(Intent(fragment.mActivity, GetOrderActivity::class.java))
                }
                .setOnDismissListener {
                    fragment.binding.scanView.startScan()
                }
                .setOnCancelListener {
                    fragment.binding.scanView.startScan()
                }
                .show()

        }
    }

    /**
     * Splits the reply four ways, in this order: null, code 200, code 314 or 222, and anything
     * else. The null case must come first, because it guards every later getIntValue and getString
     * call on the reply.
     */
    override fun onResponse(response: JSONObject?, id: Int) {
        if (fragment.isAdded) {
            fragment.dismissProgressDialog()
            when {
                response == null -> {
                    EasyDialog.Builder(fragment.mActivity)
                        .setTitle("收单失败")
                        .setMessage("服务器异常")
                        .setPositiveButton("知道了") { dialog, _ ->
                            dialog.dismiss()
                            fragment.binding.scanView.startScan()
                        }
                        .setNegativeButton("切换录码") { _, _ ->
                            fragment.startActivity(Intent(fragment.mActivity, GetOrderActivity::class.java))
                        }
                        .setOnDismissListener {
                            fragment.binding.scanView.startScan()
                        }
                        .setOnCancelListener {
                            fragment.binding.scanView.startScan()
                        }
                        .show()
                }
                // A "code" field of 200 means the order was taken; a missing code reads as 0 and
                // falls to the failure branch.
                response.getIntValue("code") == 200 -> {
                    // A missing flag counts as "0", a normal order; only "1" marks direct
                    // delivery.
                    val isZRZS = response.getJSONObject("data").getString("is_special_delivery") ?: "0"
                    // The dialog is kept in a local variable so that the delayed auto-close below
                    // can check and dismiss this same instance.
                    val dialog = AlertDialog.Builder(fragment.mActivity).create()
                    // With is_special_delivery "1", the title is "提示" and the message warns about
                    // the order. With "0" or any other value, the title is "收单成功".
                    dialog.setTitle(if (isZRZS == "1") "提示" else "收单成功")
                    // A null message gives a title-only dialog for normal orders.
                    dialog.setMessage(if (isZRZS == "1") "该订单专人直送订单，接单后，为保证订单配送，直至订单完成前，您将无法无法转单及接新单。" else null)
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "知道了") { dialog1, _ ->
                        dialog1.dismiss()
                        fragment.binding.scanView.startScan()
                    }
                    dialog.setOnCancelListener {
                        fragment.binding.scanView.startScan()
                    }
                    dialog.setOnDismissListener {
                        fragment.binding.scanView.startScan()
                    }
                    dialog.show()
                    // The success sound plays only if the fragment holds a player.
                    fragment.mediaPlayer?.start()
                    if (isZRZS != "1") {
                        // Normal orders auto-close after 1500 ms; direct-delivery orders stay
                        // until the rider acknowledges the warning.
                        Handler(Looper.myLooper()!!).postDelayed({
                            // The dialog may already be gone or the window detached by the time
                            // this runs, so failures are logged, not thrown.
                            try {
                                // isShowing is false if the rider already tapped 知道了 within the
                                // 1500 ms, and then nothing more happens.
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                    // This stop runs after dismiss, whose listener restarts
                                    // scanning, so the auto-close leaves the scanner stopped.
                                    fragment.binding.scanView.stopScan()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, 1500)
                    }
                }
                // Codes 314 and 222 show nothing and leave scanning paused.
                response.getIntValue("code") == 314 || response.getIntValue("code") == 222 -> {
                    // The progress dialog is already hidden at this point, so these codes end with
                    // no visible response from this callback.
                    return
                }
                else -> {
                    // The server's "message" becomes the dialog text. When that message contains
                    // "专人直送", null is passed as the negative button's label instead of "切换录码". A
                    // null message is read as empty for this check, so it keeps the label.
                    EasyDialog.Builder(fragment.mActivity)
                        .setTitle("收单失败")
                        .setMessage(response.getString("message"))
                        .setPositiveButton("知道了") { dialog, _ ->
                            dialog.dismiss()
                            fragment.binding.scanView.startScan()
                        }
                        .setNegativeButton(if ((response.getString("message") ?: "").contains("专人直送")) null else "切换录码") { _, _ ->
                            fragment.startActivity(Intent(fragment.mActivity, GetOrderActivity::class.java))
                        }
                        .setOnCancelListener {
                            fragment.binding.scanView.startScan()
                        }
                        .setOnDismissListener {
                            fragment.binding.scanView.startScan()
                        }
                        .show()
                }
            }
        }
    }
}
