/*
 * Shows a warning screen as four fragment pages in a ViewPager, with a custom tab strip whose bold
 * titles, underlines and count badges follow the pager. Each page selection resets the shared
 * selection state in WarningNewViewModel. It then schedules a 600 ms delayed refresh of the
 * selected fragment, which a later selection cancels. tabLayout is assigned in initVariables and
 * read by the cornerMark observer set up in fetchData, so initVariables must run before that
 * observer first delivers a value.
 */
package com.evsatro.center.activity.early_warning

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.databinding.ActivityWarningNewBinding
import com.example.runfastpeisong.databinding.TabLayoutCustomBinding
import com.evsatro.base.BaseActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 预警页面：按通知失败、通知成功、已撤销、催单分标签展示
 */
class WarningNewActivity : BaseActivity() {

    private val binding by lazy { ActivityWarningNewBinding.inflate(layoutInflater) }
    private val viewModel: WarningNewViewModel by viewModels()
    private lateinit var tabLayout: TabLayoutCustomBinding
    /**
     * Holds the Job of the pending delayed refresh; a new Job is created on every page selection.
     */
    private var job: CompletableJob? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.hand.apply {
            root.translationZ = 0f
            tvTitle.text = "预警"
            tvRight.text = "批量"
        }
        val pages = FragmentPagerItems.with(this)
            .add("通知失败", WarningFailFragment::class.java)
            .add("通知成功", WarningSuccessFragment::class.java)
            .add("已撤销", WarningRepealFragment::class.java)
            .add("催单", WarningReminderFragment::class.java)
            .create()
        binding.pager.adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        // With four pages, a limit of 4 keeps every page's fragment attached once it is created,
        // so the tag lookup in onPageSelected can find it.
        binding.pager.offscreenPageLimit = 4
    }

    override fun initVariables() {
        binding.hand.btnBack.setOnClickListener {
            finish()
        }
        binding.hand.tvRight.setOnClickListener {
            viewModel.setSelectId(mutableListOf())
            // The selection is cleared first. The label "批量" means batch mode is off, so a press
            // turns it on, and the showChooseBtn observer then changes the label to "退出".
            viewModel.setShowChooseBtn(binding.hand.tvRight.text == "批量")
        }
        tabLayout = binding.llTabLayout
        val clTabs = listOf(
            tabLayout.rlFail,
            tabLayout.rlSuccess,
            tabLayout.tvRepeal,
            tabLayout.rlReminder
        )
        val lines = arrayOf(
            tabLayout.tvFailLine,
            tabLayout.tvSuccessLine,
            tabLayout.tvRepealLine,
            tabLayout.tvReminderLine
        )
        val titles = arrayOf(
            tabLayout.tvFail,
            tabLayout.tvSuccess,
            tabLayout.tvRepeal,
            tabLayout.tvReminder
        )
        val pageChange = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                dealTabLayout(titles, lines, position)
                // The batch button is hidden only on the first tab, 通知失败.
                binding.hand.tvRight.visibility =
                    if (position == 0) View.GONE else View.VISIBLE
                viewModel.setShowChooseBtn(false)
                // isSendType is reset to 0 on the success tab only when it holds another value.
                if (position == 1 && viewModel.isSendType.value != 0) {
                    viewModel.updateIsSendType(0)
                }
                viewModel.setDataType(3)
                // Cancels the previous selection's refresh if its 600 ms delay has not yet passed.
                // For example, selecting tab 1 and then tab 2 within 600 ms runs only tab 2's
                // refresh.
                job?.cancelChildren()
                job = Job()
                val scope = CoroutineScope(Dispatchers.Main + job!!)
                scope.launch {
                    delay(600)
                    // This reads the pager's current item when the delay ends, not the position
                    // captured when the listener fired.
                    viewModel.setCurrentTab(binding.pager.currentItem)
                    viewModel.setSelectId(mutableListOf())
                    // This is the tag format FragmentPagerAdapter gives fragments it adds, with
                    // the item id equal to the position. The lookup returns null while the page
                    // has not been created, and then nothing is refreshed.
                    val fragment =
                        supportFragmentManager.findFragmentByTag("android:switcher:${binding.pager.id}:$position")
                    if (fragment != null) {
                        when (fragment) {
                            is WarningFailFragment -> fragment.refreshData()
                            is WarningSuccessFragment -> fragment.refreshData()
                            is WarningRepealFragment -> fragment.refreshData()
                            is WarningReminderFragment -> {
                                fragment.refreshData()
                                // After its refresh, the reminder tab also restarts its countdown.
                                fragment.countDown()
                            }
                        }
                    }
                }
            }
        }
        binding.pager.addOnPageChangeListener(pageChange)
        // Tab index maps directly to page index, so clTabs must stay in the same order as pages.
        clTabs.forEachIndexed { index, constraintLayout ->
            constraintLayout.setOnClickListener {
                binding.pager.setCurrentItem(index, true)
            }
        }
    }

    override fun fetchData() {
        viewModel.showChooseBtn.observe(this) {
            binding.hand.tvRight.text = if (it) "退出" else "批量"
        }
        // Each badge is shown with its count when the count is above zero, and hidden otherwise.
        viewModel.cornerMark.observe(this) {
            updateVisibilityAndText(tabLayout.tvFailCount, it.failCount)
            updateVisibilityAndText(tabLayout.tvSuccessCount, it.successCount)
            updateVisibilityAndText(tabLayout.tvRepealCount, it.repealCount)
            updateVisibilityAndText(tabLayout.tvReminderCount, it.reminderCount)
        }
    }

    /**
     * 选中标签加粗并显示下划线，其余恢复常规样式
     */
    private fun dealTabLayout(titles: Array<TextView>, lines: Array<TextView>, position: Int) {
        // titles and lines are indexed together, so both arrays must have the same length and the
        // same order as the pages.
        titles.forEachIndexed { index, textView ->
            val line = lines[index]
            if (index == position) {
                textView.typeface = Typeface.DEFAULT_BOLD
                line.visibility = View.VISIBLE
            } else {
                textView.typeface = Typeface.DEFAULT
                line.visibility = View.INVISIBLE
            }
        }
    }

    private fun updateVisibilityAndText(tv:TextView, count:String) {
        // The count string is parsed with toInt, so a non-numeric value throws
        // NumberFormatException. A count of 0 or less hides the badge with INVISIBLE, keeping its
        // layout space, and leaves the old text in place.
        tv.visibility = if (count.toInt()>0 ) {
            tv.text = count
            View.VISIBLE
        }else View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending refresh so it cannot reach the fragments after the activity is
        // destroyed.
        job?.cancel()
        viewModel.cornerMark.removeObservers(this)
        viewModel.showChooseBtn.removeObservers(this)
    }
}
