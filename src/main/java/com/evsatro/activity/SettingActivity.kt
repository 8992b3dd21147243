/*
 * Wires the setting rows through the view binding. Most rows start another screen through open,
 * and the order row builds a choice dialog. The about row requests the agreement list and lists it
 * in a dialog from onHttpRequest. Sign-out asks for confirmation, then clears the stored sign-in
 * and restarts at LoginActivity in a new task.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.BuildConfig
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ActivitySettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.global.SPConst
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.Agreement
import com.evsatro.model.User
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.throttleClicks

/**
 * 设置: the hub of the settings pages (from the personal centre), and sign-out.
 */
class SettingActivity : BaseViewBindActivity<ActivitySettingBinding>() {

    /**
     * The binding inflated here backs the binding property that initView uses for the rows.
     */
    override fun getViewBinding(inflater: LayoutInflater) = ActivitySettingBinding.inflate(inflater)

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "设置"
        findViewById<View>(R.id.btn_back).throttleClicks { finish() }
        binding.llMsgRingSetting.throttleClicks { open(MsgRingSettingNewActivity::class.java) }
        binding.llOrderSetting.throttleClicks { showOrderSettings() }
        binding.llPhoneSetting.throttleClicks { open(KeepAliveSettingActivity::class.java) }
        binding.llAccountAndSecurity.throttleClicks { open(LoginDeviceActivity::class.java) }
        binding.llClear.throttleClicks {
            // Deletes every file and folder under cacheDir, including the PDFs PdfActivity
            // downloads into cacheDir/pdf. listFiles returns null for an unreadable folder, and
            // then nothing is deleted. The toast shows either way, whether or not each deletion
            // succeeded.
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            CommonUtils.toast("缓存已清除")
        }
        binding.llAboutUs.throttleClicks {
            // This is the screen's only request, so onHttpRequest doesn't check the flag.
            doHttp(GET_AGREEMENTS, HttpMethod.GET, UrlConstants.GET_AGREEMENTS, null, javaClass)
        }
        binding.btnLogout.throttleClicks {
            // The first callback signs out; the second only closes the popup, which may be null.
            CommonTipsPop(this, "提示", "确定退出登录吗？", "退出", "取消", { logout() }, { it?.dismiss() }).show()
        }
    }

    private fun open(screen: Class<*>) = startActivity(Intent(this, screen))

    /** The order-handling settings: two on the server, the three order steps' tap or swipe here. */
    private fun showOrderSettings() {
        // Each Triple holds the step's title, its preference key, and its click and swipe tags as
        // a pair.
        val steps = listOf(
            Triple("到店交互方式", SPConst.ARRIVE_ORDER_TYPE, SPConst.ARRIVE_ORDER_CLICK_TYPE to SPConst.ARRIVE_ORDER_SWIPE_TYPE),
            Triple("离店交互方式", SPConst.LEAVE_ORDER_TYPE, SPConst.LEAVE_ORDER_CLICK_TYPE to SPConst.LEAVE_ORDER_SWIPE_TYPE),
            Triple("完成订单交互方式", SPConst.OVER_ORDER_TYPE, SPConst.OVER_ORDER_CLICK_TYPE to SPConst.OVER_ORDER_SWIPE_TYPE)
        )
        // The two fixed entries take indices 0 and 1, and the steps follow them. That is why the
        // else branch reads steps[which - 2], for example which 3 gives the leave-order step.
        // Adding a fixed entry means changing that offset.
        val names = arrayOf("群抢单排版模式", "在线聊天入口") + steps.map { it.first }
        AlertDialog.Builder(this).setTitle("接单设置").setItems(names) { _, which ->
            when (which) {
                0 -> open(HandRefreshSettingActivity::class.java)
                1 -> open(OpenChatSettingActivity::class.java)
                else -> {
                    val (title, key, tags) = steps[which - 2]
                    // The select screen receives the title, the preference key and the two
                    // options, each with the tag it stores.
                    val bean = CommonSettingSelectBean(
                        title, key,
                        ItemCommonSettingSelectBean("点击", "点击按钮即完成操作", tags.first, R.drawable.setting_click_type),
                        ItemCommonSettingSelectBean("滑动", "滑动按钮完成操作，防止误触", tags.second, R.drawable.setting_swipe_type)
                    )
                    startActivity(Intent(this, CommonSettingSelectTagActivity::class.java).putExtra("commonSelectBean", bean))
                }
            }
        }.show()
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        // The dialog's titles are taken from this list in order, so the tapped index picks the
        // matching agreement.
        val agreements = JSON.parseArray(res.getString("data"), Agreement::class.java)
        AlertDialog.Builder(this).setTitle("关于我们（版本 ${BuildConfig.VERSION_NAME}）")
            .setItems(agreements.map { it.title }.toTypedArray()) { _, which ->
                val agreement = agreements[which]
                startActivity(
                    Intent(this, AgreementActivity::class.java).putExtra("title", agreement.title)
                        .putExtra("type", agreement.agreement_type).putExtra("id", agreement.id)
                )
            }.show()
    }

    /** Forgets the sign-in (token and courier) and goes back to the sign-in screen. */
    private fun logout() {
        SharedPreferenceUtil.remove("token")
        SharedPreferenceUtil.remove("user")
        // Replaced with an empty User rather than null, so later reads of GlobalVariables.user
        // still get an object, with empty fields.
        GlobalVariables.user = User()
        startActivity(
            Intent(this, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    private companion object {
        const val GET_AGREEMENTS = 1
    }
}
