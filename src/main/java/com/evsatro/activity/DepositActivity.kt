package com.evsatro.activity

import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils

/**
 * The deposit the team asks of its couriers before they take orders, and whether it is paid (the
 * server's work-status check, GET_STATE_CHECK, tells).
 */
class DepositActivity : BaseActivity() {
    private val GET_STATE_CHECK = 1

    override fun initView() {
        setContentView(R.layout.activity_simple_list)
        findViewById<TextView>(R.id.tv_title).text = GlobalVariables.user.deposit_name ?: "押金"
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
        val paid = res.getJSONObject("data").getIntValue("need_deposit") == 0
        val rows = listOf(
            "收款方：${GlobalVariables.user.team?.team_name ?: ""}",
            "缴纳状态：${if (paid) "已缴纳" else "未缴纳，缴纳后才能接单"}"
        )
        findViewById<ListView>(R.id.list_view).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
    }
}
