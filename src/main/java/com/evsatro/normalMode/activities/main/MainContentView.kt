/*
 * Hosts the main screen's three order tabs and a banner about orders that are waiting. The view
 * inflates its own layout, and `renderView` must run first to set up the pager, tabs and history
 * link. The host then pushes state in from outside: `setWaitOrderVisible` shows or hides the
 * banner, and `changeBridgeNum` turns a `MainMarkNumEvent` into number badges on tabs 0 to 2.
 * Those badge positions match the order in which `setViewPager` adds its pages.
 */
package com.evsatro.normalMode.activities.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ViewMainContentBinding
import com.evsatro.activity.HistoryOrderActivity
import com.evsatro.center.activity.early_warning.WarningNewActivity
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.model.MainHint
import com.evsatro.normalMode.fragments.MainContentFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.pop.MainWaitOrderPop
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class MainContentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Attaching to this view as the parent means the layout's children are available as soon as
     * the view is constructed.
     */
    private val viewBinding: ViewMainContentBinding = ViewMainContentBinding.inflate(LayoutInflater.from(context), this, true)
    private var callback: IMainContentViewListener? = null

    /**
     * Call this once, before any badge or banner update, because the tab layout is bound to the
     * pager here.
     */
    fun renderView(supportFragmentManager: FragmentManager, callback: IMainContentViewListener) {
        this.callback = callback
        setViewPager(supportFragmentManager)
        viewBinding.llHistory.throttleClicks {
            context.startActivity(Intent(context, HistoryOrderActivity::class.java))
        }
    }

    private fun setViewPager(supportFragmentManager: FragmentManager) {
        val fragmentPagerTitles = FragmentPagerItems.with(context).apply {
            // This first page gets its `type` as a String, while the two order pages get an Int,
            // so each fragment must read it with the matching getter.
            add("新任务", MainContentFragment::class.java, Bundle().apply { putString("type", "0") });
            add("待取单", OrdersFragment::class.java, Bundle().apply { putInt("type", 3) });
            add("配送中", OrdersFragment::class.java, Bundle().apply { putInt("type", 4) });
        }.create()
        val fragmentAdapter = FragmentPagerItemAdapter(supportFragmentManager, fragmentPagerTitles)
        viewBinding.viewpager.setAdapter(fragmentAdapter)
        // With three pages, a limit of 2 keeps every page alive whichever tab is showing.
        viewBinding.viewpager.setOffscreenPageLimit(2)
        viewBinding.tabLayout.setViewPager(viewBinding.viewpager)
    }

    /**
     * Each visible call installs a new click handler, so the popup always shows the latest title
     * and list. Hiding leaves the old handler in place but unreachable.
     */
    fun setWaitOrderVisible(isVisible: Boolean, title: SpannableString, dataList: List<MainHint> = ArrayList()) {
        if (isVisible) {
            viewBinding.llMainWaitOrder.visibility = View.VISIBLE
            viewBinding.tvMainWaitOrderTitle.text = title
            viewBinding.llMainWaitOrder.throttleClicks {
                MainWaitOrderPop(context, title, dataList).show()
            }
        } else {
            viewBinding.llMainWaitOrder.visibility = View.GONE
        }
    }

    /**
     * All three updates share one try block, so an exception at position 0 skips positions 1 and
     * 2.
     */
    fun changeBridgeNum(mainMarkNumEvent: MainMarkNumEvent) {
        try {
            changeBridgeNum4Pos(0, mainMarkNumEvent.newOrderCount)
            changeBridgeNum4Pos(1, mainMarkNumEvent.waitOrderCount)
            changeBridgeNum4Pos(2, mainMarkNumEvent.sendOrderCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null count leaves the badge untouched. A count of "0" hides it, and "5" shows 5. A
     * non-numeric string is logged and the badge is neither shown nor hidden, but the styling
     * below is still applied.
     */
    private fun changeBridgeNum4Pos(pos: Int, num: String?) {
        num?.let {
            try {
                val tempNum = Integer.parseInt(num)
                if (tempNum == 0) {
                    viewBinding.tabLayout.hideMsg(pos)
                } else {
                    viewBinding.tabLayout.showMsg(pos, tempNum)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The styling is applied on every update, including when the badge has just been
            // hidden.
            val rtv = viewBinding.tabLayout.getMsgView(pos)
            rtv.setBackgroundColor(colorResources(R.color.main_msg_color))
            rtv.setStrokeWidth(1)
            rtv.setStrokeColor(colorResources(R.color.main))
            rtv.setTextColor(colorResources(R.color.white))
        }
    }

    interface IMainContentViewListener {
        fun onExceptionNotifyClick()
    }

    /** The screen's own listener: an exception notice opens the warnings. */
    inner class MainContentListener : IMainContentViewListener {
        override fun onExceptionNotifyClick() {
            context.startActivity(Intent(context, WarningNewActivity::class.java))
        }
    }
}
