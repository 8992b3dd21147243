package com.evsatro.views

/**
 * A day of CalendarView's grid: its date (yyyy-MM-dd) and parts (month from 1), and the sign icon
 * SchedulingView gives it (null: none).
 */
class CalendarDayBean(
    val date: String,
    val year: Int,
    val month: Int,
    val day: Int,
    var signImgRes: Int? = null
) : CalendarItemBean()
