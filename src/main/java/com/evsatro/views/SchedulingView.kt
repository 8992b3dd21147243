/*
 * Shows a month calendar with previous and next arrows, a year and month label, a help popup, and
 * a sign-in icon on each day. renderView wires the buttons, renders the calendar, then syncs the
 * label and fires onRefreshSignData. Each arrow tap moves the calendar and repeats that sync and
 * callback. refreshSignData maps a schedule list onto the calendar's day beans, then notifies the
 * calendar adapter once.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ViewSchedulingBinding
import com.evsatro.model.ItemScheduling
import com.evsatro.pop.SchedulingTipsPop
import com.evsatro.util.parseyyyyMMddDate
import com.evsatro.util.throttleClicks
import java.util.Date

class SchedulingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding = ViewSchedulingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is captured once at construction, so later future-day checks compare against that
     * instant, not the current time.
     */
    private val today = Date()

    private var currentYear = 0 //当前年份

    private var currentMonth = 0 //当前月

    /**
     * The calendar must render before refreshCurrentYearMonth reads its year and month. The click
     * listeners are set again on every call.
     */
    fun renderView(date: Date? = null, onRefreshSignData: (() -> Unit)? = null, onItemClickListener: ((CalendarItemBean?) -> Unit)? = null) {
        viewBinding.ivLastMonth.throttleClicks {
            viewBinding.calendarView.lastMonth()
            refreshCurrentYearMonth()
            onRefreshSignData?.invoke()
        }

        viewBinding.ivNextMonth.throttleClicks {
            viewBinding.calendarView.nextMonth()
            refreshCurrentYearMonth()
            onRefreshSignData?.invoke()
        }

        viewBinding.ivSignQuestion.throttleClicks {
            SchedulingTipsPop(context).show()
        }
        viewBinding.calendarView.renderView(date, onItemClickListener)
        refreshCurrentYearMonth()
        onRefreshSignData?.invoke()
    }

    private fun refreshCurrentYearMonth() {
        val (year, month) = viewBinding.calendarView.currentYearMonth
        currentMonth = month
        currentYear = year
        viewBinding.tvCurrentMonth.text = "${currentYear}年${currentMonth}月"
    }

    fun refreshSignData(schedulingList: ArrayList<ItemScheduling>) {
        // Each day takes the first schedule entry whose date string is equal to its own. Days with
        // no matching entry keep their previous icon. Every day entry is cast to CalendarDayBean.
        viewBinding.calendarView.calendarDayList.forEach { bean ->
            for (scheduling in schedulingList) {
                val dayBean = bean as CalendarDayBean
                if (dayBean.date == scheduling.date) {
                    // A null scheduled flag counts as "0". Today and unscheduled days go to the
                    // else branch, which clears their icon.
                    if ((scheduling.scheduled ?: "0") == "1" && !viewBinding.calendarView.isToday(dayBean.year, dayBean.month, dayBean.day)) {
                        val currentDay = parseyyyyMMddDate(dayBean.date)!!
                        // Future days get the pending icon and skip the lateness check.
                        if (currentDay.after(today)) {
                            //未来的时间显示为未签到
                            dayBean.signImgRes = R.mipmap.icon_sign_after_small
                            break
                        }

                        // A "0" picks icon_sign_ok and a "1" picks icon_sign_exception. A null
                        // value becomes "-1" and, like any other value, clears the icon.
                        when (scheduling.be_late ?: "-1") {
                            "0" -> {
                                dayBean.signImgRes = R.mipmap.icon_sign_ok

                            }
                            "1" -> {
                                dayBean.signImgRes = R.mipmap.icon_sign_exception

                            }
                            else -> {
                                dayBean.signImgRes = null
                            }
                        }
                    } else {
                        dayBean.signImgRes = null
                    }
                    // only the first scheduling with a matching date applies to this day
                    break
                }
            }
        }
        // One refresh after all days are updated, rather than one refresh per day.
        viewBinding.calendarView.adapterNotifyDataSetChanged()
    }

    fun getCurrentMonthFirstAndLast() = viewBinding.calendarView.currentMonthFirstAndLast
}
