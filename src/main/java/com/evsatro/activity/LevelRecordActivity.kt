/*
 * Requests the level records once through BaseActivity's doHttp and lists each record as one text
 * row made of cycle, level name and result. A null or non-200 answer only toasts the server's
 * message, or a network error when there is no answer, and leaves the list unset.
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
import com.evsatro.util.CommonUtils

/**
 * "等级记录", opened from the level centre: the level the courier held in each past cycle and how
 * the cycle ended (GET_LEVEL_RECORDS).
 */
class LevelRecordActivity : BaseActivity() {
    /**
     * Flag handed to doHttp and returned in onHttpRequest. This is the only request the screen
     * makes, so the handler doesn't check it.
     */
    private val GET_LEVEL_RECORDS = 1

    override fun initView() {
        setContentView(R.layout.activity_centre_list)
        findViewById<TextView>(R.id.tv_title).text = "等级记录"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
    }

    override fun initVariables() {}

    override fun fetchData() {
        doHttp(GET_LEVEL_RECORDS, HttpMethod.GET, UrlConstants.GET_LEVEL_RECORDS, null, LevelRecordActivity::class.java)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        if (res == null || res.getIntValue("code") != 200) {
            CommonUtils.toast(res?.getString("message") ?: "网络异常")
            return
        }
        val records = res.getJSONArray("data")
        val rows = (0 until records.size).map {
            val record = records.getJSONObject(it)
            "${record.getString("cycle")}  ${record.getString("level_name")}  ${record.getString("result")}"
        }
        // ifEmpty turns an empty array into a single placeholder row rather than a blank list.
        // That row is an ordinary list item.
        findViewById<ListView>(R.id.list_view).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, rows.ifEmpty { listOf("暂无等级记录") })
    }
}
