/*
 * Shows a fee breakdown handed in by the caller. initVariables parses it and writes one line per
 * item plus a total into a single text view; fetchData loads nothing.
 */
package com.evsatro.normalMode.activities

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.model.Order

/**
 * The rule of an order's courier fee it is handed (extra "info": the fee detail as JSON), item by
 * item with the total.
 */
class CalcRuleActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.activity_calc_rule)
        findViewById<TextView>(R.id.tv_title).text = "计费规则"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
    }

    override fun initVariables() {
        // A missing extra parses as "{}", which leaves an empty list and only the total line at
        // ￥0.
        val detail = JSON.parseObject(intent.getStringExtra("info") ?: "{}", Order.CourierFeeDetail::class.java)
            ?.detail.orEmpty()
        // Null or non-numeric amounts add zero, so items "3.5" and "abc" total ￥3.5 while both
        // lines still print.
        val total = detail.sumOf { it.money?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO }
        findViewById<TextView>(R.id.tv_rule).text =
            (detail.map { "${it.name}：￥${it.money}" } + "合计：￥${total.toPlainString()}").joinToString("\n")
    }

    override fun fetchData() {}
}
