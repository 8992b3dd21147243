package com.evsatro.views

/**
 * A cell of CalendarView's month grid.
 */
open class CalendarItemBean
