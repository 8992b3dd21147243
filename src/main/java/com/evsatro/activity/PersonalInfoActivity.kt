/*
 * Lists the signed-in courier's details from GlobalVariables.user as text rows. Nothing is fetched
 * here, so the rows show whatever user object was stored last.
 */
package com.evsatro.activity

import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.global.GlobalVariables

/**
 * The courier's own details as the server keeps them (GET_INFO, kept in GlobalVariables.user).
 */
class PersonalInfoActivity : BaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_simple_list)
        findViewById<TextView>(R.id.tv_title).text = "个人资料"
    }

    override fun initVariables() {
        val user = GlobalVariables.user
        // Null fields show as empty text, and a null address shows 未填写. Sex "2" shows 女 and any
        // other value, null included, shows 男. Province, city and area are joined with no
        // separator.
        val rows = listOf(
            "姓名：${user.user_name ?: ""}",
            "手机号：${user.tel ?: ""}",
            "性别：${if (user.sex == "2") "女" else "男"}",
            "所在地区：${user.province_name ?: ""}${user.city_name ?: ""}${user.area_name ?: ""}",
            "详细地址：${user.address ?: "未填写"}",
            "所属团队：${user.team?.team_name ?: ""}",
            "实名认证：${user.real_name_auth?.desc ?: ""}"
        )
        findViewById<ListView>(R.id.list_view).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
    }

    override fun fetchData() {}
}
