/*
 * Lists only the courier's single team from GlobalVariables.user. Any tap on the list just
 * finishes the screen.
 */
package com.evsatro.activity

import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables

/**
 * The teams the courier delivers for; choosing one goes back to work for it on the main screen.
 */
class CheckMultiTeamActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_simple_list)
        findViewById<TextView>(R.id.tv_title).text = "选择团队"
    }

    override fun initVariables() {
        // With no team, the list gets no adapter and stays empty.
        val team = GlobalVariables.user.team ?: return
        val listView = findViewById<ListView>(R.id.list_view)
        // A null team_tel leaves only the name and the full-width space.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, listOf("${team.team_name}　${team.team_tel ?: ""}"))
        listView.setOnItemClickListener { _, _, _, _ -> finish() }
    }

    override fun fetchData() {}
}
