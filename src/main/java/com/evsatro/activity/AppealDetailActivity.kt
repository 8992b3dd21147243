/*
 * Shows one appeal as a plain list of text rows. fetchData sends log_id, and onHttpRequest builds
 * the rows from the reply's data object. A click on the final row opens the photo browser.
 */
package com.evsatro.activity

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.image.GlideImageEngine
import com.evsatro.util.CommonUtils
import com.maning.imagebrowserlibrary.MNImageBrowser

/**
 * One appeal (extra "log_id", from AppealFragment): the penalty it is about, what the courier sent
 * and how the team decided (GET_LOG); the photo row opens the photos sent.
 */
class AppealDetailActivity : BaseActivity() {
    private val GET_LOG = 1
    private lateinit var listView: ListView

    override fun initView() {
        setContentView(R.layout.activity_centre_list)
        findViewById<TextView>(R.id.tv_title).text = "申述详情"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        listView = findViewById(R.id.list_view)
    }

    override fun initVariables() {}

    override fun fetchData() {
        // A missing log_id is sent as an empty string.
        doHttp(GET_LOG, HttpMethod.GET, UrlConstants.GET_LOG, hashMapOf("log_id" to (intent.getStringExtra("log_id") ?: "")),
            AppealDetailActivity::class.java)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        // A null reply, or a reply without a message, shows "网络异常"; any other non-200 reply shows
        // the server's message.
        if (res == null || res.getIntValue("code") != 200) {
            CommonUtils.toast(res?.getString("message") ?: "网络异常")
            return
        }
        val log = res.getJSONObject("data")
        val states = mapOf("1" to "已通过", "2" to "待处理", "3" to "已拒绝")
        // appeal_img is a comma-separated list; empty pieces are dropped, so "a.jpg,,b.jpg" gives
        // two photos and a null value gives none.
        val photos = ArrayList((log.getString("appeal_img") ?: "").split(",").filter { it.isNotEmpty() })
        val rows = mutableListOf(
            "处罚原因：${log.getString("desc")}",
            "罚款金额：${log.getString("money")}",
            "处罚时间：${log.getString("create_time")}",
            "申述状态：${states[log.getString("appeal_state")] ?: "未申述"}",
            "申述理由：${log.getString("appeal_reason") ?: ""}",
            "申述时间：${log.getString("appeal_time") ?: ""}"
        )
        // The audit rows appear only once audit_time is non-empty.
        if (!log.getString("audit_time").isNullOrEmpty()) {
            rows += "处理时间：${log.getString("audit_time")}"
            rows += "处理意见：${log.getString("audit_remark") ?: ""}"
        }
        // This row is always added last, after the optional audit rows, so rows.size - 1
        // identifies it in the click handler.
        rows += "申述凭证：${photos.size}张"
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        listView.setOnItemClickListener { _, view, position, _ ->
            if (position == rows.size - 1 && photos.isNotEmpty()) {
                MNImageBrowser.with(this).setCurrentPosition(0).setImageEngine(GlideImageEngine())
                    .setImageList(photos).show(view)
            }
        }
    }
}
