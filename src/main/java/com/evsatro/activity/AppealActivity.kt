/*
 * Builds a three-tab pager of AppealFragment pages. Each page receives its appeal state through
 * the "state" argument.
 */
package com.evsatro.activity

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.fragment.AppealFragment
import com.flyco.tablayout.SlidingTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

/**
 * "申述记录": the courier's appeals, one AppealFragment tab for each of its states (2 pending,
 * 1 passed, 3 refused).
 */
class AppealActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_appeal)
        findViewById<TextView>(R.id.tv_title).text = "申述记录"
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        val pages = FragmentPagerItems.with(this)
        for ((title, state) in listOf("待处理" to 2, "已通过" to 1, "已拒绝" to 3)) {
            // The state value goes into the fragment's argument bundle under "state".
            pages.add(title, AppealFragment::class.java, bundleOf("state" to state))
        }
        val pager = findViewById<ViewPager>(R.id.pager)
        // The adapter is set before setViewPager, because the tab layout reads its titles from the
        // pager's adapter.
        pager.adapter = FragmentPagerItemAdapter(supportFragmentManager, pages.create())
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(pager)
    }

    override fun initVariables() {}

    override fun fetchData() {}
}
