/*
 * Sends an order-transfer request to the server, first asking for a fee through a dialog when the
 * stored transfer settings require one. The caller stores the settings JSON text in transferData,
 * then calls transfer, which either shows TransferDialog and posts only from its fee listener, or
 * posts at once with an empty fee. transferPost sends the ids, the fee and the current
 * coordinates, and forwards the request's start and end hooks to the caller's optional lambdas. On
 * success it posts an updated order-count event and a completion MessageEvent on two different
 * event buses before reporting true.
 */
package com.evsatro.normalMode.activities

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.evsatro.global.GlobalVariables
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.activities.main.createMainMarkNumEventBean
import com.evsatro.normalMode.fragments.TransferCourierFragment
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.EventBus
import com.evsatro.views.TransferDialog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.Request

class TransferActivityViewModel : ViewModel() {

    /**
     * Raw JSON text of the transfer settings. It must be set before transfer is called, or
     * transfer does nothing.
     */
    var transferData = ""

    fun transfer(
        context: FragmentActivity,
        transfer_id: String,
        order_id: String,
        group_id: String = "",
        transfer_system: String = "0",
        before: (() -> Unit)? = null,
        after: (() -> Unit)? = null,
        callBack: (Boolean) -> Unit
    ) {
        // Returns silently: callBack, before and after are all skipped, so the caller gets no
        // result at all.
        if (transferData.isEmpty()) return
        val transferJSONObject = JSON.parseObject(transferData)
        // fastjson's getIntValue gives 0 for a missing key, so only an explicit 1 opens the fee
        // dialog.
        if (transferJSONObject.getIntValue("open_transfer_fee") == 1) {
            TransferDialog().apply {
                this.transferData = transferJSONObject
                // The request is made only when the dialog invokes this listener with a fee. If it
                // never does, no request is sent and callBack is not called.
                transferListener = { fee ->
                    transferPost(
                        transfer_id,
                        order_id,
                        group_id,
                        transfer_system,
                        callBack,
                        fee,
                        before,
                        after,
                        context
                    )
                }
            }.show(context.supportFragmentManager, "transfer")
        } else {
            // Omits fee, so the default empty string is sent as the fee parameter.
            transferPost(
                transfer_id,
                order_id,
                group_id,
                transfer_system,
                callBack,
                before = before,
                after = after,
                context = context
            )
        }
    }

    private fun transferPost(
        transferId: String,
        orderId: String,
        groupId: String,
        transferSystem: String,
        callBack: (Boolean) -> Unit,
        fee: String = "",
        before: (() -> Unit)?,
        after: (() -> Unit)?,
        context: FragmentActivity
    ) {
        // courier_tag is longitude and latitude joined by a comma, for example "120.1,30.2".
        OkHttpUtils.post().url("${UrlConstants.TRANSFER}").headers(CommonUtils.getHeader())
            .tag(
                TransferCourierFragment::class.java
            ).addParams("transfer_id", transferId)
            .addParams("order_id", orderId)
            .addParams("group_id", groupId)
            .addParams("transfer_system", transferSystem)
            .addParams("fee", fee)
            .addParams(
                "courier_tag", "${GlobalVariables.longitude},${GlobalVariables.latitude}"
            ).build().execute(object : StringCallback() {
                // A network failure reports false to the caller before the toast is shown.
                override fun onError(call: Call, e: Exception, id: Int) {
                    callBack.invoke(false)
                    CommonUtils.toast("网络异常")
                }

                // Runs the caller's optional hook when the request starts; onAfter below does the
                // same when it ends.
                override fun onBefore(request: Request?, id: Int) {
                    before?.invoke()
                }

                override fun onAfter(id: Int) {
                    after?.invoke()
                }

                override fun onResponse(response: String, id: Int) {
                    val jsonObject = JSON.parseObject(response)
                    // Any code other than 200 counts as failure. The server's message is shown in
                    // a popup and false is reported.
                    if (jsonObject.getIntValue("code") != 200) {
                        CommonTipsPop(
                            context = context,
                            tvTitleString = "转单失败",
                            tvContentString = jsonObject.getString("message"),
                            tvOkString = "知道了",
                            ok = { it?.dismiss() }
                        ).show()
                        callBack(false)
                    } else {
                        // Counts come from data.order_count. If that object is missing, the event
                        // carries all nulls (see createMainMarkNumEventBean).
                        EventBus.getInstance().post(createMainMarkNumEventBean(jsonObject.getJSONObject("data")))
                        CommonUtils.toast("转单成功")
                        // This is the greenrobot default bus, separate from the app's EventBus
                        // used above. Subscribers match on this exact message string.
                        org.greenrobot.eventbus.EventBus.getDefault()
                            .post(MessageEvent("OrderInfoNorFragment.transferFinish"))
                        callBack.invoke(true)
                    }
                }
            })
    }
}
