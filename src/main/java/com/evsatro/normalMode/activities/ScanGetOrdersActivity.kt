/*
 * Hosts a single ScanFragment in fl_container under the scan title. The top-right button opens
 * ReceivedGetOrderActivity, and the switch button, made visible here, opens GetOrderActivity. The
 * fragment does the scanning and the collecting.
 */
package com.evsatro.normalMode.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.activity.GetOrderActivity
import com.evsatro.base.BaseActivity
import com.evsatro.normalMode.fragments.ScanFragment

/**
 * "扫码收件": collecting orders by their cargo code, opened from the main screen's bottom bar when
 * the team lets the courier collect (scan_collect_mode). The top bar opens the collected orders; the
 * bottom button switches to typing the customer's phone digits.
 */
class ScanGetOrdersActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_get_order)
        findViewById<TextView>(R.id.tv_title).text = "扫码收件"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_right).setOnClickListener {
            startActivity(Intent(this, ReceivedGetOrderActivity::class.java))
        }
        findViewById<View>(R.id.btn_switch).apply {
            visibility = View.VISIBLE
            // this@ScanGetOrdersActivity is needed because inside apply, this is the button view.
            setOnClickListener { startActivity(Intent(this@ScanGetOrdersActivity, GetOrderActivity::class.java)) }
        }
    }

    override fun initVariables() {
        // A recreated activity already has its ScanFragment restored by the fragment manager, so
        // the check keeps a second one from being added.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, ScanFragment()).commit()
        }
    }

    override fun fetchData() {}
}
