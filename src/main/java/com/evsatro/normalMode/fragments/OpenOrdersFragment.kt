/*
 * Registers with greenrobot EventBus when its views are built, and unregisters in onDestroy. It
 * sets up a two-page pager under a SlidingTabLayout. Each tab's badge count lives in dotNums and
 * changes only through changeDot events. Visibility hints from the parent are passed to the
 * current page only.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.R
import com.evsatro.base.BaseFragment
import com.evsatro.model.MessageEvent
import com.flyco.tablayout.SlidingTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The open orders, MyOrdersFragment's counterpart: the pool's new orders ("新任务") and the orders the
 * team assigned to the courier ("新派单"), each tab with a badge of its count.
 */
class OpenOrdersFragment : BaseFragment() {
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var pager: ViewPager
    /**
     * Index 0 is the 新任务 tab and index 1 the 新派单 tab. Repeated "-1" events can take a count below
     * zero, which only hides the badge.
     */
    private val dotNums = intArrayOf(0, 0)

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        view = inflater.inflate(R.layout.fragment_my_orders, container, false)
        tabLayout = view.findViewById(R.id.tab_layout)
        pager = view.findViewById(R.id.pager)
        pager.adapter = FragmentPagerItemAdapter(
            childFragmentManager, FragmentPagerItems.with(mActivity)
                .add("新任务", GroupListFragment::class.java, Bundle().apply { putString("type", "0") })
                .add("新派单", OrdersFragment::class.java, Bundle().apply { putInt("type", 2) })
                .create()
        )
        tabLayout.setViewPager(pager)
    }

    // Shown or hidden with the tab that hosts it: the list of the chosen tab is told the same, the other one is hidden.
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before initViews has run, and then nothing is forwarded.
        if (!::pager.isInitialized) return
        val shown = (pager.adapter as FragmentPagerItemAdapter).getPage(pager.currentItem)
        // Children are compared by identity, so only the shown page can get true. When
        // isVisibleToUser is false, every child gets false.
        childFragmentManager.fragments.forEach { it.userVisibleHint = isVisibleToUser && it === shown }
    }

    override fun initVariables() {}

    override fun fetchData() {}

    /** "OpenOrdersFragment.changeDot0"/"changeDot1": tab 0/1's count, or "+1", "-1", "0", "99+". */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDot(messageEvent: MessageEvent) {
        val tab = when (messageEvent.action) {
            "OpenOrdersFragment.changeDot0" -> 0
            "OpenOrdersFragment.changeDot1" -> 1
            else -> return
        }
        // For example, a count of 3 followed by "+1" gives 4, and "99+" stores 100. A null or
        // non-numeric text becomes 0.
        dotNums[tab] = when (messageEvent.s1) {
            "+1" -> dotNums[tab] + 1
            "-1" -> dotNums[tab] - 1
            "99+" -> 100
            else -> messageEvent.s1?.toIntOrNull() ?: 0
        }
        // A count of zero or less hides the badge.
        if (dotNums[tab] > 0) tabLayout.showMsg(tab, dotNums[tab]) else tabLayout.hideMsg(tab)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
