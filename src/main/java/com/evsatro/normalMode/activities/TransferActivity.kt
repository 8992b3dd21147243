/*
 * Reads the candidates JSON and the order id from the intent, and puts the transfer settings
 * string into an activity-scoped TransferActivityViewModel. It builds three pager pages (courier,
 * group, team), each with its own argument bundle. The search box and the tab changes reach the
 * pages only through greenrobot EventBus MessageEvents. A search posts the typed text under an
 * action ending in the current page index. A page change clears the text and posts
 * "transfer.clearCheck".
 */
package com.evsatro.normalMode.activities

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.fragments.TransferCourierFragment
import com.evsatro.normalMode.fragments.TransferGroupFragment
import com.evsatro.normalMode.fragments.TransferTeamFragment
import com.flyco.tablayout.SlidingTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import org.greenrobot.eventbus.EventBus

/**
 * 转单: hands the order "order_id" to a courier, a group or back to the team. "data" holds the candidates
 * (couriers, unable_couriers, groups), "transferData" the courier's transfer settings (the fee rule).
 */
class TransferActivity : BaseActivity() {

    private lateinit var etSearch: EditText
    private lateinit var pager: ViewPager

    override fun initView() {
        setContentView(R.layout.activity_transfer)
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "转单"
        etSearch = findViewById(R.id.et_search)
        pager = findViewById(R.id.pager)
        // The search goes to the page in sight: "TransferSearch0" couriers, "TransferSearch1" groups.
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            // On the team page (index 2) the action becomes "TransferSearch2".
            EventBus.getDefault().post(MessageEvent("TransferSearch" + pager.currentItem, etSearch.text.toString()))
        }
    }

    override fun initVariables() {
        // The view model is scoped to the activity, so fragments of this activity can obtain the
        // same instance. A missing extra becomes an empty string.
        ViewModelProvider(this)[TransferActivityViewModel::class.java].transferData =
            intent.getStringExtra("transferData") ?: ""
        // A missing "data" extra parses as an empty object, so the getString calls below return
        // null instead of failing.
        val data = JSON.parseObject(intent.getStringExtra("data") ?: "{}")
        val orderId = intent.getStringExtra("order_id")
        val courierArgs = Bundle().apply {
            // The courier lists are passed as raw JSON strings and may be null. Only the groups
            // list defaults to "[]".
            putString("couriers", data.getString("couriers"))
            putString("unable_couriers", data.getString("unable_couriers"))
            putString("order_id", orderId)
        }
        val groupArgs = Bundle().apply {
            putString("groups", data.getString("groups") ?: "[]")
            putString("order_id", orderId)
        }
        val teamArgs = Bundle().apply { putString("order_id", orderId) }
        pager.adapter = FragmentPagerItemAdapter(
            supportFragmentManager, FragmentPagerItems.with(this)
                .add("转给配送员", TransferCourierFragment::class.java, courierArgs)
                .add("转给分组", TransferGroupFragment::class.java, groupArgs)
                .add("转回团队", TransferTeamFragment::class.java, teamArgs)
                .create()
        )
        // A limit of 2 keeps all three pages created, so swiping does not destroy and rebuild
        // them.
        pager.offscreenPageLimit = 2
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(pager)
        // A choice made on one page doesn't carry over to another.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The text is cleared before the event is posted, so a search on the new page
                // starts from an empty box.
                etSearch.setText("")
                EventBus.getDefault().post(MessageEvent("transfer.clearCheck"))
            }
        })
    }

    override fun fetchData() {}
}
