package com.evsatro.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityOrderDetailNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.pop.CommonTipsPop
import com.evsatro.pop.PicSelectTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.show
import com.evsatro.views.ReceiptCodeDialog
import com.evsatro.views.SimpleDialog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

// Order detail screen; handles delivering the order, confirming receipt codes and transferring the order.
class OrderDetailNewActivity : BaseViewBindActivity<ActivityOrderDetailNewBinding>() {
    private var orderId: String? = null
    var orderInfo: Order? = null
    private var tag: String? = null
    private var isLoadedComplete = false

    var imgListString = ""

    private var receiptCodeDialog: ReceiptCodeDialog? = null

    /**
     * Posts delivery completion; the code is shown on screen while the full spinner is up, so
     * every exit path of the callback below dismisses it first. With force=false the server may
     * answer 214 (out of range), and only the user's "继续" re-sends with force=true, marking the
     * order abnormal.
     */
    private fun realSendOrder(order: Order, tag: String, force: Boolean) {
        this.showProgressDialog()
        val params = HashMap<String, String>()
        params["order_id"] = order.order_id
        params["courier_tag"] = tag
        params["picture_proof"] = imgListString
        params["is_force_over"] = if (force) "1" else "0"
        // Sent even when empty so the server always receives the key; an empty site_id also
        // selects OVER_ORDER below.
        params["site_id"] =  if (order.siteId.isNullOrEmpty()) "" else order.siteId
        OkHttpUtils.post()
            .url(if (order.relay_mode == 1) {
                if (order.siteId.isNullOrEmpty()) {
                    UrlConstants.OVER_ORDER
                } else {
                    UrlConstants.RELAY_MODE_SEND_SITE
                }
            } else UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .params(params)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                // The callback treats a null response as a network error rather than a server
                // rejection.
                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // On success the pending photo proof is cleared so a later delivery never
                    // resubmits it, then listeners are told to refresh counts, close this screen
                    // and reload the main list.
                    if (response!!.getIntValue("code") == 200) {
                        CommonUtils.toast("送达成功")
                        imgListString = ""
                        org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("insure"))
                        com.evsatro.util.EventBus.getInstance().post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        com.evsatro.util.EventBus.getInstance().post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
                        com.evsatro.util.EventBus.getInstance().post(MainRefreshEvent())
                        // Online-stage checking only runs for couriers currently online under rule
                        // type 2.
                        if (GlobalVariables.user.work_state_online == 1 && GlobalVariables.user.workStateOnlineRule.type == 2) {
                            DetectionUtils.getInstance().queryOnlineStageCheck()
                        }
                    } else if (response.getIntValue("code") == 202) {
                        //需要确认提货码
                        val bundle = Bundle()
                        receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                        receiptCodeDialog?.setIReceiptClick(object : ReceiptCodeDialog.IReceiptCodeClick {

                            override fun onConfirm(promotionCode: String) {
                                receiptCodeConfirm(order, promotionCode, false, tag)
                            }

                            override fun sendReceiptCode() {
                            }
                        })
                        receiptCodeDialog?.show(supportFragmentManager, "ReceiptCodeDialog")
                    } else {
                        // Code 204 only opens the alliance code dialog for order type "4" that
                        // needs a receive code; any other 204 falls through to the generic message
                        // toast. Null fields are compared as empty strings so they never match.
                        if ("4" == (order.order_type ?: "") && "1" == (order.need_receive_code ?: "") && response.getIntValue(
                                "code"
                            ) == 204
                        ) {
                            //需要确认联盟校验码
                            val bundle = Bundle()
                            bundle.putBoolean("isAlliance", true)
                            receiptCodeDialog = ReceiptCodeDialog.newInstance(bundle)
                            receiptCodeDialog?.setIReceiptClick(object : ReceiptCodeDialog.IReceiptCodeClick {

                                override fun onConfirm(promotionCode: String) {
                                    receiptCodeConfirm(order, promotionCode, false, tag)
                                }

                                override fun sendReceiptCode() {
                                }
                            })
                            receiptCodeDialog?.show(supportFragmentManager, "ReceiptCodeDialog")
                            // Returns so the 214/221 checks below are skipped once the alliance
                            // dialog is shown.
                            return
                        }
                        if (response.getIntValue("code") == 214) {

                            PicSelectTipsPop(
                                this@OrderDetailNewActivity,
                                "提示",
                                "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                                "继续",
                                "取消",
                                { _, _ -> realSendOrder(order, tag, true) }, {

                                }
                            ).show(gravity = Gravity.START)

                        } else if (response.getIntValue("code") == 221) {
                            val message = response.getString("message")
                            show(this@OrderDetailNewActivity, "提示", message, null, "我知道了", null) { }
                        } else {
                            CommonUtils.toast(response.getString("message"))
                        }
                    }
                }
            })
    }

    /**
     * Checks whether the order may be transferred before listing recipients; jsonObject is only
     * forwarded to transferOrder. Requires orderInfo to be loaded, or the !! throws.
     */
    internal fun transferCheckOrder(jsonObject: JSONObject) {
        OkHttpUtils.get().url(UrlConstants.CHECK_TRANSFER_ORDER)
            .headers(CommonUtils.getHeader())
            .addParams("order_id", orderInfo!!.order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        // Parsed with org.json, so a malformed body raises org.json.JSONException,
                        // caught below and reported as a network error.
                        val jsonObject1 = org.json.JSONObject(response)
                        if (jsonObject1.getInt("code") == 200) {
                            transferOrder(jsonObject)
                        } else {
                            CommonTipsPop(
                                this@OrderDetailNewActivity,
                                "转单失败",
                                jsonObject1.getString("message"),
                                "知道了",
                                null,
                                {
                                },
                                null,
                                null
                            ).show()
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        CommonUtils.toast("网络异常")
                    }

                }
            })
    }

    /**
     * Fetches couriers the order can be handed to. An empty data string means nobody is available,
     * and TransferActivity is not opened.
     */
    private fun transferOrder(jsonObject: JSONObject) {
        OkHttpUtils.get().url(UrlConstants.GET_TRANSFER_OBJECTS)
            .headers(CommonUtils.getHeader())
            .addParams("merchant_id", orderInfo!!.merchant_id)
            .addParams("order_id", orderInfo!!.order_id)
            .tag(OrderDetailNewActivity::class.java)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        val jsonObject1 = org.json.JSONObject(response)
                        when (jsonObject1.getInt("code")) {
                            200 -> {
                                val data = jsonObject1.getString("data")
                                if (!TextUtils.isEmpty(data)) {
                                    val intent = Intent(
                                        this@OrderDetailNewActivity,
                                        TransferActivity::class.java
                                    )
                                    intent.putExtra("data", data)
                                    // The payload passed into transferCheckOrder travels on
                                    // unchanged to the transfer screen as a JSON string.
                                    intent.putExtra("transferData", jsonObject.toJSONString())
                                    // Uses the orderId field, not orderInfo.order_id used in the
                                    // request parameters, so both must be set for the transfer to
                                    // target the same order.
                                    intent.putExtra("order_id", orderId)
                                    startActivity(intent)
                                } else {
                                    com.evsatro.util.CommonUtils.toast("当前没有可以转单的配送员，请稍后再试！")
                                }
                            }
                            // Code 314 is handled silently: no dialog or toast is shown.
                            314 -> {
                            }
                            else -> AlertDialog.Builder(this@OrderDetailNewActivity)
                                .setTitle("提示")
                                .setMessage(jsonObject1.getString("message"))
                                .setPositiveButton("联系团队"
                                ) { dialog, which ->
                                    com.evsatro.util.CommonUtils.call(
                                        this@OrderDetailNewActivity,
                                        GlobalVariables.user.team.contact_tel
                                    )
                                    dialog?.dismiss()
                                }
                                .setNegativeButton(
                                    "取消",
                                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                                .show()
                        }
                    } catch (e: org.json.JSONException) {
                        e.printStackTrace()
                        com.evsatro.util.CommonUtils.toast("网络异常")
                    }

                }
            })
    }

    /**
     * Entry point for a code typed on this screen; it is refused until the order has finished
     * loading so order fields are populated.
     */
    fun onConfirm(order: Order, receiveCode: String, tag: String) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        receiptCodeConfirm(order, receiveCode, false, tag)
    }

    /**
     * Completes delivery with a receive code. Unlike realSendOrder, the tag parameter is not sent;
     * courier_tag is built from the current global longitude and latitude, e.g. "120.1,30.2".
     * Always posts to OVER_ORDER, with no site or relay handling.
     */
    internal fun receiptCodeConfirm(order: Order, receiveCode: String, force: Boolean, tag: String) {
        showProgressDialog()
        val params = HashMap<String, String>()
        params["order_id"] = order.order_id
        params["receive_code"] = receiveCode
        params["courier_tag"] = GlobalVariables.longitude.toString() + "," + GlobalVariables.latitude.toString()
        params["is_force_over"] = if (force) "1" else "0"
        params["picture_proof"] = imgListString
        OkHttpUtils.post()
            .url(UrlConstants.OVER_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(OrdersFragment::class.java)
            .params(params)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    // On success receiptCodeDialog must exist; it is set only when a 202 or 204
                    // opened the dialog, so a call through onConfirm without that dialog would
                    // throw here.
                    if (response!!.getIntValue("code") == 200) {
                        imgListString = ""
                        CommonUtils.toast("送达成功")
                        receiptCodeDialog!!.dismiss()
                        org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent("insure"))
                        com.evsatro.util.EventBus.getInstance().post(createMainMarkNumEventBean(response.getJSONObject("data")))
                        com.evsatro.util.EventBus.getInstance().post(CloseActivityEvent(this@OrderDetailNewActivity.javaClass))
                        com.evsatro.util.EventBus.getInstance().post(MainRefreshEvent())
                    } else if (response.getIntValue("code") == 214) {

                        PicSelectTipsPop(
                            this@OrderDetailNewActivity,
                            "提示",
                            "您当前未在允许送达范围内，继续操作将标记异常订单，如您已在允许送达的范围内，可以选择拍照提供凭证，未在距离内操作可能会产生罚款，请谨慎操作",
                            "继续",
                            "取消",
                            { _, _ ->

                                receiptCodeConfirm(order, receiveCode, true,tag)

                            }, {

                            }
                        ).show(gravity = Gravity.START)

                    } else if (response.getIntValue("code") == 221) {
                        val simpleDialog = SimpleDialog.Builder()
                            .setTitle("提示")
                            .setMessage(response.getString("message"))
                            .setPositiveButton("我知道了") { dialog -> dialog.dismiss() }
                        simpleDialog.show(this@OrderDetailNewActivity)
                    } else {
                        // Other failures are shown inside the code dialog so the user can correct
                        // the code without reopening it; this also needs receiptCodeDialog to be
                        // non-null.
                        receiptCodeDialog!!.setErrorMessage(response.getString("message"))
                    }
                }
            })
    }

    /**
     * Asks the server to deliver the receive code by voice call; blocked until the order has
     * loaded.
     */
    fun onSendVoice(order: Order) {
        if (!isLoadedComplete) {
            CommonUtils.toast("正在加载订单中")
            return
        }
        this.showProgressDialog()
        OkHttpUtils.post()
            .url(UrlConstants.SEND_RECEIVE_CODE_VOICE)
            .headers(CommonUtils.getHeader())
            .tag(OrderDetailNewActivity::class.java)
            .addParams("order_id", order.order_id)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    com.evsatro.util.CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: String, id: Int) {
                    dismissProgressDialog()
                    try {
                        // Parsed with fastjson, so its JSONException (not org.json's) is the one
                        // caught.
                        val jsonObject = JSON.parseObject(response)
                        if (jsonObject.getIntValue("code") == 200) {
                            com.evsatro.util.CommonUtils.toast("发送成功")
                        } else {
                            com.evsatro.util.CommonUtils.toast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        com.evsatro.util.CommonUtils.toast("网络异常")
                    }

                }
            })
    }
}
