/*
 * Small callbacks for the main screen: JSON callbacks for its requests, and function objects for
 * popup buttons and refresh steps. Every JSON callback here ignores errors. Those that act on a
 * reply require code 200 and otherwise return quietly. The state they touch lives elsewhere: the
 * showAgreementDialog device flag, the pushConfig preference, GlobalVariables and the activity's
 * view model.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.WebViewActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.model.Agreement
import com.evsatro.util.DeviceConfigUtil
import com.evsatro.util.DialogUtils
import com.evsatro.util.SharedPreferenceUtil
import com.lxj.xpopup.core.BasePopupView
import okhttp3.Call

// The main screen's callbacks that stand in files of their own (NormalModeActivity names them).

/** The team's agreements: shown for consent until the courier has agreed once on this device. */
class AgreementCallback(private val isShowConnect: Boolean, private val activity: NormalModeActivity) : JSONCallBack() {
    override fun onError(call: Call?, e: Exception?, id: Int) {}

    override fun onResponse(response: JSONObject?, id: Int) {
        if (response == null || response.getIntValue("code") != 200) return
        val agreements = response.getJSONArray("data")?.toJavaList(Agreement::class.java) ?: return
        // No dialog opens when the list is empty, when the courier has already agreed on this
        // device, or when the activity is finishing, since a dialog must not open on a closing
        // window.
        if (agreements.isNotEmpty() && !DeviceConfigUtil.getBoolean("showAgreementDialog", false)
            && !activity.isFinishing
        ) {
            DialogUtils.showAgreement(agreements, activity, isShowConnect)
        }
    }
}

/** After the profile is fetched again from the real-name hint: where the verification stands. */
class AuthInfoRefreshCallback(private val activity: NormalModeActivity) : () -> Unit {
    override fun invoke() {
        // auth_status is read from GlobalVariables.user when invoked, so the dialog reflects
        // whatever profile is stored at that moment.
        DialogUtils.showInsuranceAuditDialog(activity, GlobalVariables.user.real_name_auth.auth_status)
    }
}

/** The server only records that the buy-insurance popup was put away. */
class BuyInsureDismissCallback : JSONCallBack() {
    override fun onError(call: Call?, e: Exception?, id: Int) {}
    override fun onResponse(response: JSONObject?, id: Int) {}
}

/** Which sound each push plays: kept where GlobalVariables.init reads it back. */
class PushConfigCallback : JSONCallBack() {
    override fun onError(call: Call?, e: Exception?, id: Int) {}

    override fun onResponse(response: JSONObject?, id: Int) {
        if (response == null || response.getIntValue("code") != 200) return
        val config = response.getString("data") ?: return
        // Both steps are needed: the preference keeps the config for later starts, and
        // setPushConfig applies it to the running app now.
        SharedPreferenceUtil.putString("pushConfig", config)
        GlobalVariables.setPushConfig(config)
    }
}

/** The team's business modules; the main screen shows none of them. */
class PartnerModuleCallback : JSONCallBack() {
    override fun onError(call: Call?, e: Exception?, id: Int) {}
    override fun onResponse(response: JSONObject?, id: Int) {}
}

/** The server only records the device the courier works on. */
class SaveDeviceInfoCallback : JSONCallBack() {
    override fun onError(call: Call?, e: Exception?, id: Int) {}
    override fun onResponse(response: JSONObject?, id: Int) {}
}

/** The number of unconfirmed warnings, for the top bar's badge. */
class WarningCountCallback(private val callBack: (Int) -> Unit) : JSONCallBack() {
    override fun onError(call: Call?, e: Exception?, id: Int) {}

    override fun onResponse(response: JSONObject?, id: Int) {
        if (response != null && response.getIntValue("code") == 200) {
            // fastjson's getIntValue yields 0 when count is absent, so the callback then receives
            // 0.
            callBack(response.getJSONObject("data").getIntValue("count"))
        }
    }
}

/** Background location granted: the hint that asked for it goes. */
class LocationGpsPermissionCallback(private val activity: NormalModeActivity) : () -> Unit {
    override fun invoke() {
        // The hint is removed by the id 4, which must match the id it was added under.
        activity.viewModel.removeHint(4)
    }
}

/** "取消" of the unpaid-insurance popup and of the unread-notice popup: the popup closes. */
object OutTimeTipsCancel : (BasePopupView?) -> Unit {
    override fun invoke(popupView: BasePopupView?) {
        popupView?.dismiss()
    }
}

/**
 * Behaves exactly like OutTimeTipsCancel; a null popup is ignored.
 */
object NotificationCountDismiss : (BasePopupView?) -> Unit {
    override fun invoke(popupView: BasePopupView?) {
        popupView?.dismiss()
    }
}

/** On resume the profile is only refreshed; nothing more follows. */
object OnResumeInfoCallback : () -> Unit {
    override fun invoke() {}
}

/** "下一步" of the unpaid-insurance popup: the payment page. */
class PayUrlOkClick(private val activity: NormalModeActivity, private val payUrl: String) : (BasePopupView?) -> Unit {
    /**
     * The payment URL is fixed when this click handler is built. The popup closes first, then
     * WebViewActivity opens with the URL as the "url" extra.
     */
    override fun invoke(popupView: BasePopupView?) {
        popupView?.dismiss()
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", payUrl))
    }
}
