/*
 * Fills a SchedulingView with a month of shift records, and a text line with one day's shift. Both
 * come from GET_COURIER_SCHEDULING_INFO. The view is handed two callbacks, one that loads the
 * month it shows and one for a tapped item, so requests go out only when the view calls them. Both
 * replies arrive in onHttpRequest and are told apart by the flags GET_MONTH and GET_DAY.
 */
package com.evsatro.activity

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.base.BaseActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.model.ItemScheduling
import com.evsatro.model.SchedulingInfo
import com.evsatro.util.CommonUtils
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddFormat
import com.evsatro.views.CalendarDayBean
import com.evsatro.views.SchedulingView

/**
 * 排班考勤: the month calendar of the courier's shifts with their sign-in state; a day tapped shows
 * its shift.
 */
class WorkingScheduleActivity : BaseActivity() {

    private lateinit var schedulingView: SchedulingView
    private lateinit var tvDayInfo: TextView

    override fun initView() {
        setContentView(R.layout.activity_working_schedule)
        findViewById<TextView>(R.id.tv_title).text = "排班考勤"
        findViewById<View>(R.id.btn_back).throttleClicks { finish() }
        schedulingView = findViewById(R.id.scheduling_view)
        tvDayInfo = findViewById(R.id.tv_day_info)
    }

    override fun initVariables() {}

    override fun fetchData() {
        // Items that aren't a CalendarDayBean are ignored, so only a tapped day asks for its
        // shift.
        schedulingView.renderView(null, { loadMonth() }) { item ->
            (item as? CalendarDayBean)?.let { loadDay(it.date) }
        }
    }

    private fun loadMonth() {
        // The shown month's first and last days become start_date and end_date, with is_now "0"
        // for this range request; a day request sends one date with is_now "1".
        val (first, last) = schedulingView.getCurrentMonthFirstAndLast()
        val params = mapOf(
            "start_date" to first.yyyymmddFormat(), "end_date" to last.yyyymmddFormat(), "is_now" to "0"
        )
        doHttp(GET_MONTH, HttpMethod.GET, UrlConstants.GET_COURIER_SCHEDULING_INFO, params, javaClass)
    }

    private fun loadDay(date: String) {
        val params = mapOf("date" to date, "is_now" to "1")
        doHttp(GET_DAY, HttpMethod.GET, UrlConstants.GET_COURIER_SCHEDULING_INFO, params, javaClass)
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        if (res.getIntValue("code") != 200) {
            CommonUtils.toast(res.getString("message"))
            return
        }
        if (flag == GET_MONTH) {
            // The parsed list is copied into an ArrayList before it is passed to refreshSignData.
            schedulingView.refreshSignData(ArrayList(JSON.parseArray(res.getString("data"), ItemScheduling::class.java)))
        } else {
            val info = JSON.parseObject(res.getString("data"), SchedulingInfo::class.java)
            // A scheduling_id that is missing, not a number or not above 0 counts as no shift. For
            // example, "0" or "" shows the date with 未排班, while "12" shows the shift's name,
            // periods, online time and late time.
            tvDayInfo.text = if ((info.scheduling_id?.toIntOrNull() ?: 0) > 0) {
                // Periods are joined as min-max with three spaces between them, so 09:00–12:00 and
                // 14:00–18:00 give "09:00-12:00   14:00-18:00". A missing list leaves that line
                // empty.
                val periods = (info.time_period ?: arrayListOf()).joinToString("   ") { it.min + "-" + it.max }
                "${info.date}  ${info.scheduling_name}\n$periods\n在线时长：${info.scheduling_online_time}" +
                        "    迟到：${info.scheduling_late_time}"
            } else {
                "${info.date}  未排班"
            }
        }
    }

    private companion object {
        const val GET_MONTH = 1
        const val GET_DAY = 2
    }
}
