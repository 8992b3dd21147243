/*
 * Reacts to the insurance state the server reports: showInsuranceFailPop copies insurance fields
 * from a response's data object onto GlobalVariables.user, then picks a popup from the stored
 * insure_status. Failure states get a fail popup. The not-insured state either opens a purchase
 * popup or, for certain payment and force types, fetches the tasks required before taking orders
 * and lists them in MainWaitOrderPop. Purchase paths end in getHedePreOrder, which opens the
 * payment page in WebViewActivity from a cached pay_url or a freshly requested pre-order URL.
 */
package com.evsatro.util

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.activity.DepositActivity
import com.evsatro.activity.WebViewActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.enums.InsureEnum
import com.evsatro.event.ReScanEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MainHint
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.pop.BuyInsureTypeBean
import com.evsatro.pop.InsureFailTypeBean
import com.evsatro.pop.InsureTypePop
import com.evsatro.pop.MainWaitOrderPop
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

object InsuranceUtils {

    /**
     * 需要立刻跳出失败弹窗的情况
     */
    fun showInsuranceFailPop(jsonObject: JSONObject) {
        try {
            // A field is written to the user only when it is present and non-empty, so a partial
            // response keeps earlier values. A missing data object or a non-numeric is_open_insure
            // throws into the catch, which leaves the later fields unchanged.
            val dataObject = jsonObject.getJSONObject("data")

            val insureStatusStr = dataObject.getString("insure_status") ?: ""
            if (insureStatusStr != "") {
                GlobalVariables.user?.insure_status = insureStatusStr
            }

            val insureTitleStr = dataObject.getString("insure_title") ?: ""
            if (insureTitleStr != "") {
                GlobalVariables.user?.insure_title = insureTitleStr
            }

            val insureMessageStr = dataObject.getString("insure_message") ?: ""
            if (insureMessageStr != "") {
                GlobalVariables.user?.insure_message = insureMessageStr
            }

            val isOpenInsure = dataObject.getString("is_open_insure") ?: ""
            if (isOpenInsure != "") {
                GlobalVariables.user?.is_open_insure = isOpenInsure.toInt()
            }
            val insureForceType = dataObject.getString("insure_force_type") ?: ""
            if (insureForceType != "") {
                GlobalVariables.user?.insure_force_type = insureForceType
            }

            val payUrl = dataObject.getString("pay_url") ?: ""
            // Unlike the fields above, pay_url is always overwritten. A response without it clears
            // the cached link, so getHedePreOrder falls back to the network.
            GlobalVariables.user?.pay_url = payUrl

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dispatch uses the status just stored, or the earlier one if parsing failed. Any status
        // not listed here shows nothing, as does the absence of a current activity.
        when(GlobalVariables.user?.insure_status ?: ""){
            InsureEnum.FAIL_INSURE.key,
            InsureEnum.BALANCE_INSURE.key,
            InsureEnum.UN_JOIN.key,
            InsureEnum.REGION_INSURE.key,
                ->{
                if (RunFastApplication.getCurrentActivity() != null) {
                    val currentActivity = RunFastApplication.getCurrentActivity()!!
                    // The fail popup is given an empty callback, so nothing further happens here
                    // after it.
                    InsureTypePop(
                        InsureFailTypeBean(
                            currentActivity,
                            "type_insure_fail",
                            {
                            },
                        )
                    ).show()
                }
            }
            InsureEnum.UN_INSURE.key->{
                val currentActivity = RunFastApplication.getCurrentActivity()
                if (currentActivity != null) {
                    val hedeType = GlobalVariables.user?.hede_payment_type ?: "1"
                    val insureForceType = GlobalVariables.user?.insure_force_type

                    // Either hede_payment_type "2" or insure_force_type "2" or "8" routes to the
                    // task list. For example, a missing payment type (defaulted to "1") with force
                    // type "8" still calls checkWaitOrderStatus.
                    if (hedeType == "2" || insureForceType == "2"||insureForceType == "8") {
                        //查询接单前待完成的事项
                        checkWaitOrderStatus(currentActivity)
                    } else {
                        //购买保险
                        InsureTypePop(
                            BuyInsureTypeBean(
                                RunFastApplication.getCurrentActivity()!!,
                                "type_un_insure",
                                {
                                    // The first callback opens the payment page, and the second
                                    // posts a ReScanEvent.
                                    getHedePreOrder(RunFastApplication.getCurrentActivity()!!)
                                },
                                {
                                    EventBus.getInstance().post(ReScanEvent())
                                }
                            )
                        ).show()
                    }

                }
            }
        }
    }
    private fun checkWaitOrderStatus(currentActivity: AppCompatActivity) {
        OkHttpUtils.get()
            .url(UrlConstants.CHECK_USER_WAIT_ORDER_STATUS)
            .headers(CommonUtils.getHeader()).build()
            .execute(object : JSONCallBack() {
                // Network failures are ignored, so no popup appears.
                override fun onError(
                    call: Call,
                    e: Exception,
                    id: Int
                ) {

                }

                override fun onResponse(
                    response: JSONObject?,
                    id: Int
                ) {
                    if (response != null) {
                        // Only code 200 with a non-empty data array shows a popup, and each array
                        // element becomes one MainHint.
                        if (response.getIntValue("code") == 200) {
                            val dataList = ArrayList<MainHint>()
                            val data = response.getJSONArray("data")
                            if (!data.isEmpty()) {
                                // Only the hint at index 0 is clickable, so only the first listed
                                // task can be acted on from the popup.
                                data.forEachIndexed { index, json ->
                                    json as JSONObject
                                    dataList.add(
                                        createMainHint(
                                            json.getString("type"),
                                            json.getString("title"),
                                            json.getString("desc"),
                                            index == 0,
                                            currentActivity

                                        )
                                    )
                                }

                                val pop =
                                    MainWaitOrderPop(
                                        currentActivity,
                                        createWaitOrderSpannerString(dataList,currentActivity),
                                        dataList
                                    )
                                pop.show()
                            }
                        }
                    }
                }

            })
    }

    private fun createWaitOrderSpannerString(
        dataList: ArrayList<MainHint>,
        currentActivity: AppCompatActivity
    ): SpannableString {
        // The count is embedded in the text and also passed on its own with R.color.main. With
        // three tasks, the text is 完成以下3项，即可接单 and "3" is the separate argument.
        return createSpannerString(
            "完成以下${dataList.size}项，即可接单",
            currentActivity,
            dataList.size.toString(),
            false,
            R.color.main,
            null
        )
    }

    private fun createMainHint(
        type: String?,
        title: String?,
        content: String?,
        canClick: Boolean,
        currentActivity: AppCompatActivity
    ): MainHint {
        val function: (() -> Unit)?
        val tips: String
        val typeInt: Int
        // Maps the server task type to an action, a button label and a local hint type: 1 opens
        // DepositActivity (5), 2 shows the real-name audit dialog (6), and 3 starts the purchase
        // (7). A null type becomes -1 and takes the else branch, which has no action and an empty
        // label; a non-numeric type throws NumberFormatException.
        when ((type ?: "-1").toInt()) {
            1 -> {
                function = {
                    currentActivity.startActivity(
                        Intent(
                            currentActivity,
                            DepositActivity::class.java
                        )
                    )
                }
                tips = "去缴纳"
                typeInt = 5
            }

            2 -> {
                // The auth status is read when the hint is clicked, not when it is built, so
                // GlobalVariables.user must be set at that time.
                function = {
                    DialogUtils.showInsuranceAuditDialog(
                        currentActivity,
                        GlobalVariables.user!!.real_name_auth.auth_status,
                        null
                    )
                }
                tips = "去认证"
                typeInt = 6
            }

            3 -> {
                function = {
                    getHedePreOrder(currentActivity)
                }
                tips = "去购买"
                typeInt = 7
            }

            else -> {
                function = null
                tips = ""
                typeInt = -1
            }
        }
        // The click delegates to function, so a hint of unknown type does nothing when clicked.
        return MainHint(typeInt, title ?: "", content ?: "", tips, canClick) {
            function?.invoke()
        }
    }

     fun getHedePreOrder(context: Context) {
         val payUrl = GlobalVariables.user?.pay_url
        // A pay_url stored by showInsuranceFailPop skips the request and opens the payment page
        // directly.
        if (!payUrl.isNullOrEmpty()){
            val webIntent = Intent(context, WebViewActivity::class.java)
            context.startActivity(webIntent.putExtra("url", GlobalVariables.user?.pay_url))
            return
        }
        // Otherwise a pre-order is requested. The request is tagged with NormalModeActivity's
        // class, so cancelling that tag in OkHttpUtils drops it.
        OkHttpUtils.get()
            .url(UrlConstants.GET_PRE_ORDER)
            .headers(CommonUtils.getHeader())
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(
                    call: Call,
                    e: Exception,
                    id: Int
                ) {

                }

                override fun onResponse(
                    response: JSONObject?,
                    id: Int
                ) {
                    // Any of these opens nothing: an error code, a missing data object, an empty
                    // url or a network error.
                    if (response != null && response.getIntValue("code") == 200) {
                        val url = response.getJSONObject("data")?.getString("url") ?: ""
                        if (url.isNotEmpty()) {
                            val webIntent = Intent(context, WebViewActivity::class.java)
                            context.startActivity(webIntent.putExtra("url", url))
                        }
                    }
                }
            })
    }


}
