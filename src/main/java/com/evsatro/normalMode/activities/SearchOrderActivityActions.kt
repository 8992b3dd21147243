/*
 * Builds the callbacks that SearchOrderActivity hands to its popups. Every continue factory
 * returns a lambda taking the popup and the photos. Each goes through goOn, which stores the
 * comma-joined photos on the activity and uploads them for the order. Only in the upload's
 * completion block does goOn close the popup and replay the step with force set to true. The other
 * objects route the proof dialog, the receipt-code dialog and the cupboard-door polling back to
 * the activity's own methods.
 */
package com.evsatro.normalMode.activities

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
 * What SearchOrderActivity's prompts do when answered, as OrdersFragment's do: going on from out of
 * range (with the photos taken there as proof, then the step again, forced), the photo proof's
 * end, the receipt code and the cupboard's answer; the list is searched again after each.
 */

/** The photos become the step's proof (ARR_LEAVE_GET_UPLOAD_IMG), then the popup closes and the step runs. */
private fun SearchOrderActivity.goOn(view: BasePopupView?, photos: ArrayList<String>?, order: Order, tag: String?, step: () -> Unit) {
    // The photos are joined with commas, so a list ["a","b"] becomes "a,b" and a null or empty
    // list becomes "". The string is stored on the activity before the upload.
    imgListString = (photos ?: ArrayList()).joinToString(",")
    // A null tag is sent as an empty string. The step runs only inside the block given to
    // uploadLocationPic, so the forced retry starts after the upload's callback.
    uploadLocationPic(order.order_id, tag ?: "", imgListString) {
        view?.dismiss()
        step()
    }
}

internal fun arriveOrderContinue(activity: SearchOrderActivity, order: Order, tag: String?): (BasePopupView?, ArrayList<String>?) -> Unit =
    { view, photos -> activity.goOn(view, photos, order, tag) { activity.arriveOrder(order, tag, true) } }

internal fun leaveSendOrderContinue(activity: SearchOrderActivity, order: Order, tag: String?): (BasePopupView?, ArrayList<String>?) -> Unit =
    { view, photos -> activity.goOn(view, photos, order, tag) { activity.leaveSendOrder(order, tag, true) } }

/** Out of the distance rule's range ("5" leaving, "6" delivering): the photo proof when asked for, else the step. */
internal fun showDistanceRuleContinue(activity: SearchOrderActivity, order: Order, tag: String, option: String): (BasePopupView?, ArrayList<String>?) -> Unit =
    { view, photos ->
        activity.goOn(view, photos, order, tag) {
            // The user's switch for this action: leave_picture_proof when leaving ("5") and
            // picture_proof for any other option. Non-zero means a photo proof is required.
            val proof = if (option == "5") GlobalVariables.user.leave_picture_proof else GlobalVariables.user.picture_proof
            when {
                // With proof required, the proof dialog opens forced, and pictureProofCallback
                // resumes the step after the upload. Without proof, the step is called directly,
                // also forced.
                proof != 0 -> activity.showPictureProof(order, tag, true, option)
                option == "5" -> activity.leaveSendOrder(order, tag, true)
                else -> activity.sendOrder(order, tag, true)
            }
        }
    }

internal fun realSendOrderContinue(activity: SearchOrderActivity, order: Order, tag: String): (BasePopupView?, ArrayList<String>?) -> Unit =
    { view, photos -> activity.goOn(view, photos, order, tag) { activity.sendOrder(order, tag, true) } }

internal fun receiptCodeConfirmContinue(activity: SearchOrderActivity, order: Order, tag: String, receiveCode: String): (BasePopupView?, ArrayList<String>?) -> Unit =
    { view, photos -> activity.goOn(view, photos, order, tag) { activity.receiptCodeConfirm(order, receiveCode, true, tag) } }

/** The proof is up: leaving ("5") or delivering goes on. */
internal fun pictureProofCallback(option: String, activity: SearchOrderActivity, order: Order, tag: String, force: Boolean) =
    object : PicCertificateDialog.IPicCertificate {
        override fun onUploadOver() {
            // Any option other than "5" is treated as delivering.
            if (option == "5") activity.leaveSendOrder(order, tag, force) else activity.sendOrder(order, tag, force)
        }

        override fun goToOtherPage() {}
    }

/** The customer's receive code: confirmed, sent by voice, or the team called. */
internal fun receiptClickHandler(activity: SearchOrderActivity, order: Order, tag: String) =
    object : ReceiptCodeDialog.IReceiptCodeClick {
        override fun onConfirm(code: String) = activity.onConfirm(order, code, tag)

        override fun onSendVoice() = activity.onSendVoice(order)

        // Dials the team contact of the user held in GlobalVariables, not a number from the order.
        override fun onCall() = CommonUtils.call(activity, GlobalVariables.user.team.contact_tel)
    }

/** One answer about the cupboard door: opened (searched again) or failed ends the polling; else it goes on. */
internal fun openBoxResultCallback(activity: SearchOrderActivity) = object : JSONCallBack() {
    override fun onError(call: Call, e: Exception, id: Int) {
        activity.dismissProgressDialog()
        CommonUtils.toast("网络异常")
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        // A null body falls back to the network text, and a non-200 code shows the server's
        // message. Either way the polling is not disposed here.
        if (response == null || response.getIntValue("code") != 200) {
            activity.dismissProgressDialog()
            CommonUtils.toast(response?.getString("message") ?: "网络异常")
            return
        }
        // Only "1" and "0" end the polling. Any other result leaves the progress dialog up and
        // loopDisposable running, so a later answer decides.
        when (response.getJSONObject("data").getString("operate_result")) {
            "1" -> {
                activity.dismissProgressDialog()
                // Disposed before searchOrders, so the polling stops before the list is searched
                // again.
                activity.loopDisposable?.dispose()
                activity.searchOrders()
            }
            "0" -> {
                CommonUtils.toast("打开柜门失败，请重试")
                activity.dismissProgressDialog()
                activity.loopDisposable?.dispose()
            }
        }
    }
}
