/*
 * Rebuilds calendarDayList from one shown Calendar and redraws it through its own adapter, which
 * binds each cell and reports taps to the listener given to renderView. The shown Calendar is the
 * only state: renderView sets it, lastMonth and nextMonth step it, and fillMonth pins it to the
 * 1st and derives the grid. Sign icons live on the list's beans, so every refill drops them; set
 * them again, then call adapterNotifyDataSetChanged.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ItemCalendarViewBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.util.getFirstAndLastDayOfMonth
import com.evsatro.util.throttleClicks
import com.evsatro.util.yyyymmddFormat
import java.util.Calendar
import java.util.Date

/**
 * The month grid of SchedulingView: whole weeks, Sunday first, of the shown month; the days of the
 * months around it fill the first and last week, greyed.
 */
class CalendarView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    val calendarDayList = arrayListOf<CalendarItemBean>()

    /** A day of the shown month. */
    private val shown = Calendar.getInstance()

    private var onItemClickListener: ((CalendarItemBean?) -> Unit)? = null

    /** Year and month (from 1) shown. */
    val currentYearMonth: Pair<Int, Int>
        get() = Pair(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1)

    /** The first and last day of the shown month. */
    val currentMonthFirstAndLast: Pair<Date, Date>
        get() = shown.time.getFirstAndLastDayOfMonth()

    init {
        // Seven columns, one per weekday, so each run of seven list items is one week row.
        layoutManager = GridLayoutManager(context, 7)
        adapter = object : BaseCommonAdapter<CalendarItemBean>(R.layout.item_calendar_view, calendarDayList) {
            override fun convert(holder: BaseCommonViewHolder, item: CalendarItemBean) {
                val binding = holder.binding as ItemCalendarViewBinding
                // Every item fillMonth adds is a CalendarDayBean; any other CalendarItemBean
                // subtype in the list would fail this cast.
                val day = item as CalendarDayBean
                binding.tvDay.text = day.day.toString()
                val color = when {
                    // Today is checked before the month, so today keeps the main colour even when
                    // it falls in a greyed neighbour-month cell.
                    isToday(day.year, day.month, day.day) -> R.color.main
                    day.month == currentYearMonth.second -> R.color.text_black
                    else -> R.color.color_b3b3b3
                }
                binding.tvDay.setTextColor(ContextCompat.getColor(context, color))
                // Holders are reused, so the icon must be cleared; otherwise a day without a sign
                // would show the icon of a day bound earlier.
                day.signImgRes?.let { binding.ivSign.setImageResource(it) } ?: binding.ivSign.setImageDrawable(null)
                binding.root.throttleClicks { onItemClickListener?.invoke(day) }
            }
        }
    }

    /** Shows the month of date (null: this month). */
    fun renderView(date: Date?, onItemClickListener: ((CalendarItemBean?) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
        shown.time = date ?: Date()
        fillMonth()
    }

    fun lastMonth() {
        // Steps from the 1st that fillMonth left in shown, so no day-of-month clamping can skip or
        // repeat a month.
        shown.add(Calendar.MONTH, -1)
        fillMonth()
    }

    fun nextMonth() {
        shown.add(Calendar.MONTH, 1)
        fillMonth()
    }

    /** month counts from 1. */
    fun isToday(year: Int, month: Int, day: Int): Boolean {
        val today = Calendar.getInstance()
        return today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month &&
                today.get(Calendar.DAY_OF_MONTH) == day
    }

    fun adapterNotifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun fillMonth() {
        shown.set(Calendar.DAY_OF_MONTH, 1)
        val day = shown.clone() as Calendar
        // Moves back to the Sunday on or before the 1st: if the 1st is a Wednesday (DAY_OF_WEEK
        // 4), it moves 1 - 4 = -3 days.
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK))
        calendarDayList.clear()
        // Stops at the first week boundary after the month ends. isEmpty lets the loop start when
        // the grid opens on a previous-month day at size 0. A 31-day month starting on a Wednesday
        // gives 3 + 31 = 34 days, padded to 35.
        while (calendarDayList.size % 7 != 0 || calendarDayList.isEmpty() ||
            day.get(Calendar.MONTH) == shown.get(Calendar.MONTH)) {
            calendarDayList.add(
                CalendarDayBean(
                    day.time.yyyymmddFormat(), day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH)
                )
            )
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        adapterNotifyDataSetChanged()
    }
}
