/*
 * The OrdersFragment side of the popup callbacks. Each action lambda goes through goOn, which
 * stores the comma-joined photos on the fragment and uploads them for the order with the tag. Only
 * inside the upload's callback does goOn close the popup and rerun the step forced. The proof
 * listener, the alliance-code click object and the loop-check callback route dialogs and cupboard
 * polling back to the fragment. An opened door reloads the list through the fragment's onRefresh.
 */
package com.evsatro.normalMode.fragments

import com.alibaba.fastjson.JSONObject
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.model.Order
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.util.CommonUtils
import com.evsatro.views.ReceiptCodeDialog
import com.lxj.xpopup.core.BasePopupView
import okhttp3.Call

/*
 * What OrdersFragment's prompts do when answered: going on from out of range (with the photos
 * taken there as proof, then the step again, forced), the photo proof's end, the alliance code
 * and the cupboard's answer.
 */

/** The photos become the step's proof (ARR_LEAVE_GET_UPLOAD_IMG), then the popup closes and the step runs. */
private fun OrdersFragment.goOn(view: BasePopupView?, photos: ArrayList<String>?, order: Order, tag: String, step: () -> Unit) {
    // Null photos count as none, so a null or empty list gives "" and ["a","b"] gives "a,b".
    imgListString = (photos ?: ArrayList()).joinToString(",")
    // The tag is non-null here and passed as it is. The step is called only from the upload's
    // completion block.
    uploadLocationPic(order.order_id, tag, imgListString) {
        view?.dismiss()
        step()
    }
}

internal fun leaveSendOrderConfirmAction(fragment: OrdersFragment, order: Order, tag: String): (BasePopupView?, ArrayList<String>?) -> Unit =
    { view, photos -> fragment.goOn(view, photos, order, tag) { fragment.leaveSendOrder(order, tag, true) } }

/** Out of the distance rule's range ("5" leaving, "6" delivering): the photo proof when asked for, else the step. */
internal fun showDistanceRuleConfirmAction(fragment: OrdersFragment, order: Order, tag: String, option: String): (BasePopupView?, ArrayList<String>?) -> Unit =
    { view, photos ->
        fragment.goOn(view, photos, order, tag) {
            // A non-zero switch means a proof is required: leave_picture_proof when leaving ("5")
            // and picture_proof for any other option.
            val proof = if (option == "5") GlobalVariables.user.leave_picture_proof else GlobalVariables.user.picture_proof
            when {
                // The forced flag goes into the proof dialog, so the step after that upload is
                // forced as well.
                proof != 0 -> fragment.showPictureProof(order, tag, true, option)
                option == "5" -> fragment.leaveSendOrder(order, tag, true)
                else -> fragment.sendOrder(order, tag, true)
            }
        }
    }

internal fun realSendOrderConfirmAction(fragment: OrdersFragment, order: Order, tag: String): (BasePopupView?, ArrayList<String>?) -> Unit =
    { view, photos -> fragment.goOn(view, photos, order, tag) { fragment.sendOrder(order, tag, true) } }

internal fun receiptCodeConfirmAction(fragment: OrdersFragment, order: Order, tag: String, receiveCode: String): (BasePopupView?, ArrayList<String>?) -> Unit =
    { view, photos -> fragment.goOn(view, photos, order, tag) { fragment.receiptCodeConfirm(order, receiveCode, true, tag) } }

/** The proof is up: leaving ("5") or delivering goes on; the camera leaving the page keeps the list as it is. */
internal fun showPictureProofListener(option: String, fragment: OrdersFragment, order: Order, tag: String, isForce: Boolean) =
    object : PicCertificateDialog.IPicCertificate {
        override fun onUploadOver() {
            // Any option other than "5" delivers.
            if (option == "5") fragment.leaveSendOrder(order, tag, isForce) else fragment.sendOrder(order, tag, isForce)
        }

        override fun goToOtherPage() {
            fragment.isVisibleRefresh = false
        }
    }

/** The alliance check code of an order: confirmed or sent by voice; no call to the team. */
internal fun OrdersFragment.receiptCodeAllianceClickAction(order: Order, tag: String) =
    object : ReceiptCodeDialog.IReceiptCodeClick {
        // The label names the fragment, which is the extension's receiver, not this listener
        // object.
        override fun onConfirm(code: String) = this@receiptCodeAllianceClickAction.onConfirm(order, code, tag)

        override fun onSendVoice() = this@receiptCodeAllianceClickAction.onSendVoice(order)
    }

/** One answer about the cupboard door: opened (the list shows it) or failed ends the polling; else it goes on. */
internal fun loopCheckResultCallback(fragment: OrdersFragment) = object : JSONCallBack() {
    override fun onError(call: Call, e: Exception, id: Int) {
        fragment.dismissProgressDialog()
        CommonUtils.toast("网络异常")
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        // A failed answer ends with the server's message, or the network text when the body is
        // null. The polling is left running here.
        if (response == null || response.getIntValue("code") != 200) {
            fragment.dismissProgressDialog()
            CommonUtils.toast(response?.getString("message") ?: "网络异常")
            return
        }
        // Any other result does nothing and leaves the progress dialog up until a later answer
        // says "1" or "0".
        when (response.getJSONObject("data").getString("operate_result")) {
            "1" -> {
                fragment.dismissProgressDialog()
                fragment.loopDisposable?.dispose()
                // The polling is disposed before onRefresh, so the loop stops before the list
                // reloads.
                fragment.onRefresh()
            }
            "0" -> {
                CommonUtils.toast("打开柜门失败，请重试")
                fragment.dismissProgressDialog()
                fragment.loopDisposable?.dispose()
            }
        }
    }
}
