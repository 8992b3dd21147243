/*
 * Shows check records in three tabs, each a CheckFragment held by a ViewPager and linked to a
 * sliding tab strip. When a page is selected, the view model's state is set from its position, and
 * the matching fragment is found by tag and refreshed. That fragment is remembered so it can be
 * refreshed again on resume. A launch extra can open the last tab directly.
 */
package com.evsatro.checkManager.activity

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.databinding.ActivityCheckManagerListBinding
import com.flyco.tablayout.SlidingTabLayout
import com.evsatro.base.BaseActivity
import com.evsatro.checkManager.fragment.CheckFragment
import com.evsatro.checkManager.viewModel.CheckManagerListViewModel
import com.evsatro.util.throttleClicks
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class CheckManagerListActivity : BaseActivity() {
    private val binding by lazy { ActivityCheckManagerListBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<CheckManagerListViewModel>()
    /**
     * Stays null until a page is selected and a tagged fragment is found, so onResume refreshes
     * nothing before then.
     */
    private var checkFragment: CheckFragment?= null
    private var gotoDetection = false
    override fun initVariables() {

    }

    override fun initView() {
        setContentView(binding.root)
        binding.head.tvTitle.text = "检测管理"
        binding.head.btnBack.throttleClicks {
            finish()
        }
        val tabLayout = binding.tabLayout
        val pager = binding.pager
        // Each tab gets its own CheckFragment instance; positions 0, 1 and 2 become view model
        // states 0, 1 and -1 in the listener below.
        pager.adapter = FragmentPagerItemAdapter(
            supportFragmentManager, FragmentPagerItems.with(this)
                .add("可申诉", CheckFragment::class.java)
                .add("已申诉", CheckFragment::class.java)
                .add("全部",CheckFragment::class.java)
                .create())

        tabLayout.setViewPager(pager)
        tabLayout.setTabPadding(0F)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The last tab shows all entries, which the view model expects as -1
                viewModel.state = if (position == 2) -1 else position
                // Pager fragments are tagged by the fragment manager as "android:switcher:<pagerId>:<position>"
                supportFragmentManager.findFragmentByTag("android:switcher:" + binding.pager.id + ":" + position)?.let {
                    // If no fragment with that tag exists yet, nothing is refreshed and
                    // checkFragment keeps its previous value.
                    if (it is CheckFragment) {
                        it.refreshData()
                        checkFragment = it
                    }
                }
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The listener is already attached, so moving from page 0 to page 2 fires onPageSelected,
        // which sets the state to -1.
        gotoDetection = intent.getBooleanExtra("gotoDetection", false)
        if (gotoDetection) {
            binding.pager.setCurrentItem(2, true)
        }
    }

    override fun fetchData() {

    }

    override fun onResume() {
        super.onResume()
        // Only the most recently selected tab's fragment is refreshed.
        checkFragment?.refreshData()
    }
}
