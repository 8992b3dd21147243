/*
 * Reads the address-change logs passed in the intent and shows one row per change. A log with an
 * empty new pickup address counts as a delivery-address change; any other log counts as a
 * pickup-address change. Tapping a row opens LookAddressChangeActivity with that log and a flag
 * naming which address changed.
 */
package com.evsatro.activity

import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.model.Abnormal_order_log

/**
 * Every address change of an order (extra "exceptionList", from the detail's "更多"); a row opens
 * the change on a map, as the detail's rows do.
 */
class MoreExceptionActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_simple_list)
    }

    override fun initVariables() {
        findViewById<TextView>(R.id.tv_title).text = "地址变更"
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val logs = intent.getSerializableExtra("exceptionList") as? ArrayList<Abnormal_order_log> ?: arrayListOf()
        val rows = logs.map {
            if (it.new_get_address.isNullOrEmpty()) "送货地址：${it.old_customer_address} → ${it.new_customer_address}"
            else "取货地址：${it.old_get_address} → ${it.new_get_address}"
        }
        val listView = findViewById<ListView>(R.id.list_view)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        listView.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent(this, LookAddressChangeActivity::class.java)
            // Uses the same test as the row text, so "customer" goes with a 送货地址 row and "get"
            // with a 取货地址 row.
            intent.putExtra("flag", if (logs[position].new_get_address.isNullOrEmpty()) "customer" else "get")
            intent.putExtra("abnormal_order_log", logs[position])
            startActivity(intent)
        }
    }

    override fun fetchData() {}
}
