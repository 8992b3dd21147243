/*
 * Collects a payout account and the holder's real name, checks that both are filled and posts
 * them. The screen closes only when the server answers with code 200. BaseActivity runs initView
 * before initVariables, so the label filled in initVariables is already in the content view.
 */
package com.evsatro.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils

/**
 * The account withdrawals are paid to, asked for when the server has none (GET_CONFIG code 204).
 * The extra "courier_withdraw_type" is the kind of account the team pays to: "1" Alipay, "2" bank card.
 */
class WithdrawSettingActivity : BaseActivity() {
    private val SET_WITHDRAW_ACCOUNT = 1
    private lateinit var etAccount: EditText
    private lateinit var etRealName: EditText

    override fun initView() {
        setContentView(R.layout.activity_withdraw_setting)
        findViewById<TextView>(R.id.tv_title).text = "提现设置"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        etAccount = findViewById(R.id.et_account)
        etRealName = findViewById(R.id.et_real_name)
        findViewById<View>(R.id.btn_save).setOnClickListener { save() }
    }

    override fun initVariables() {
        val type = intent.getStringExtra("courier_withdraw_type")
        // Only "2" gives the bank-card label; "1", any other value or a missing extra shows the
        // first label.
        findViewById<TextView>(R.id.tv_account_type).text = if (type == "2") "银行卡号" else "支付宝账号"
    }

    override fun fetchData() {}

    private fun save() {
        val account = etAccount.text.toString().trim()
        val realName = etRealName.text.toString().trim()
        // Trimming first means a field of only spaces counts as empty, and nothing is sent.
        if (account.isEmpty() || realName.isEmpty()) {
            CommonUtils.toast("请填写收款账号和真实姓名")
            return
        }
        doHttp(SET_WITHDRAW_ACCOUNT, HttpMethod.POST, UrlConstants.SET_WITHDRAW_ACCOUNT,
            hashMapOf("account" to account, "real_name" to realName), WithdrawSettingActivity::class.java)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // This screen makes only this one request, so flag isn't checked. A failed request (null)
        // shows the fallback text, and the form stays open for another try.
        if (res == null || res.getIntValue("code") != 200) {
            CommonUtils.toast(res?.getString("message") ?: "网络异常")
            return
        }
        CommonUtils.toast("设置成功")
        finish()
    }
}
