package com.evsatro.activity

import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables

/**
 * "我的", opened from the main screen's top bar (extra "mode" 0): the courier's name and phone over
 * the entries to the courier's own pages.
 */
class MineCenterActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_simple_list)
    }

    override fun initVariables() {
        val user = GlobalVariables.user
        findViewById<TextView>(R.id.tv_title).text = "${user.user_name ?: ""}  ${user.tel ?: ""}"
        val entries = listOf(
            "个人资料" to Intent(this, PersonalInfoActivity::class.java),
            (user.deposit_name ?: "押金") to Intent(this, DepositActivity::class.java),
            "切换团队" to Intent(this, CheckMultiTeamActivity::class.java),
            "骑手保障" to Intent().setClassName(this, INSURANCE),
            "实名认证" to Intent().setClassName(this, VERIFIED),
            "我的排班" to Intent().setClassName(this, SCHEDULE),
            "设置" to Intent().setClassName(this, SETTINGS)
        )
        val listView = findViewById<ListView>(R.id.list_view)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries.map { it.first })
        listView.setOnItemClickListener { _, _, position, _ ->
            startActivity(entries[position].second)
        }
    }

    override fun fetchData() {}

    companion object {
        // By name: the insurance and verification screens come into the build with the main screen's classes.
        const val INSURANCE = "com.evsatro.activity.insurance.InsuranceNew2Activity"
        const val VERIFIED = "com.evsatro.activity.verified.VerifiedActivity"
        // The schedule and the settings hub come in with CommonFunc too.
        const val SCHEDULE = "com.evsatro.activity.WorkingTodayScheduleActivity"
        const val SETTINGS = "com.evsatro.activity.SettingActivity"
    }
}
