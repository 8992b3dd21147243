package com.evsatro.normalMode.activities

import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity

/**
 * "扫码收件": collecting orders by their cargo code, opened from the main screen's bottom bar when
 * the team lets the courier collect (scan_collect_mode).
 */
class ScanGetOrdersActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_simple_list)
        findViewById<TextView>(R.id.tv_title).text = "扫码收件"
    }

    override fun initVariables() {}

    override fun fetchData() {}
}
