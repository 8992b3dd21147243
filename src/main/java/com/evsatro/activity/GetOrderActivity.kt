/*
 * Hosts GetOrderByTelFragment in fl_container. Its title-bar right button opens
 * ReceivedGetOrderActivity.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.normalMode.activities.ReceivedGetOrderActivity
import com.evsatro.normalMode.fragments.GetOrderByTelFragment

/**
 * 录码收单: collecting orders by the last four digits of the customer's phone (GetOrderByTelFragment),
 * opened from the scan screen. The top bar opens the collected orders.
 */
class GetOrderActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_get_order)
        findViewById<TextView>(R.id.tv_title).text = "录码收单"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_right).setOnClickListener {
            startActivity(Intent(this, ReceivedGetOrderActivity::class.java))
        }
    }

    override fun initVariables() {
        // After recreation, the fragment manager restores the fragment already in the container,
        // so adding another would stack a second copy on top.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, GetOrderByTelFragment()).commit()
        }
    }

    override fun fetchData() {}
}
