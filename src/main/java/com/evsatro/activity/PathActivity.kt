/*
 * Takes everything from the intent, so nothing is fetched. The title counts the non-empty ids in
 * the comma-separated "ids" extra, and each stop in the "data" JSON array becomes one numbered
 * row.
 */
package com.evsatro.activity

import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity

/**
 * The route the server planned through the chosen orders (extra "data": its stops as a JSON array,
 * "ids": the order ids), stop by stop: pick up ("取") or deliver ("送"), where, how far.
 */
class PathActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_simple_list)
    }

    override fun initVariables() {
        // Empty pieces are dropped: a missing extra gives "", which splits to one empty piece and
        // counts 0; "12,,34," counts 2.
        val ids = intent.getStringExtra("ids").orEmpty().split(",").filter { it.isNotEmpty() }
        findViewById<TextView>(R.id.tv_title).text = "配送路线（${ids.size}单）"
        // A missing "data" parses as "[]" and gives no rows. Rows are numbered from 1. A type of
        // "get" shows 取, and any other value, including none, shows 送. Each element is cast to
        // JSONObject.
        val stops = JSON.parseArray(intent.getStringExtra("data") ?: "[]").mapIndexed { index, any ->
            val stop = any as JSONObject
            "${index + 1}. ${if (stop.getString("type") == "get") "取" else "送"}  #${stop.getString("order_mark") ?: ""} " +
                "${stop.getString("name") ?: ""}\n${stop.getString("address") ?: ""}  ${stop.getString("distance") ?: ""}m"
        }
        findViewById<ListView>(R.id.list_view).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, stops)
    }

    override fun fetchData() {}
}
