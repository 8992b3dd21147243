/*
 * Shows the team's deposit and whether the courier has paid it. fetchData asks the work-status
 * check, and onHttpRequest fills the rows, stores the amount in money and shows the pay button
 * only when the deposit is unpaid. The button opens PaymentBailPop; its callback starts
 * PayOnlineActivity, and a RESULT_OK under request code PaySuccessActivity.PAY triggers fetchData
 * again so the state refreshes.
 */
package com.evsatro.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.pop.PaymentBailPop
import com.evsatro.util.CommonUtils

/**
 * The deposit the team asks of its couriers before they take orders, and whether it is paid (the
 * server's work-status check, GET_STATE_CHECK, tells). An unpaid one is paid after the courier accepts
 * the deposit agreement (PaymentBailPop), through PayOnlineActivity.
 */
class DepositActivity : BaseActivity() {
    private val GET_STATE_CHECK = 1
    private lateinit var btnPay: View
    /**
     * Empty until the first successful reply; the pay button passes whatever value this holds at
     * the moment of the click.
     */
    private var money = ""

    override fun initView() {
        setContentView(R.layout.activity_deposit)
        findViewById<TextView>(R.id.tv_title).text = GlobalVariables.user.deposit_name ?: "押金"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        btnPay = findViewById(R.id.btn_pay)
        btnPay.setOnClickListener {
            PaymentBailPop(this, money) {
                startActivityForResult(Intent(this, PayOnlineActivity::class.java).putExtra("money", money), PaySuccessActivity.PAY)
            }.show()
        }
    }

    override fun initVariables() {}

    override fun fetchData() {
        doHttp(GET_STATE_CHECK, HttpMethod.GET, UrlConstants.GET_STATE_CHECK, null, DepositActivity::class.java)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        if (res == null || res.getIntValue("code") != 200) {
            CommonUtils.toast(res?.getString("message") ?: "网络异常")
            return
        }
        val data = res.getJSONObject("data")
        // need_deposit of 0 means no payment is due; any other value counts as unpaid.
        val paid = data.getIntValue("need_deposit") == 0
        money = data.getString("deposit_money") ?: ""
        val rows = listOf(
            "收款方：${GlobalVariables.user.team?.team_name ?: ""}",
            "费用项：${GlobalVariables.user.deposit_name ?: "押金"}",
            "金额：￥$money",
            "缴纳状态：${if (paid) "已缴纳" else "未缴纳，缴纳后才能接单"}"
        )
        findViewById<ListView>(R.id.list_view).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        // Hidden once paid, so a deposit cannot be paid twice from this screen.
        btnPay.visibility = if (paid) View.GONE else View.VISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other results, such as a cancelled payment, leave the screen as it is.
        if (requestCode == PaySuccessActivity.PAY && resultCode == Activity.RESULT_OK) fetchData()
    }
}
