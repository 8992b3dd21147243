/*
 * Creating an instance does all the work, deleting every log line whose time lies outside the
 * window getOnlyDayTime returns.
 */
package com.evsatro.room

import com.evsatro.room.database.LocationLogDataBase

/**
 * LocationLogManager.clearOnlyDay's work, off the main thread: keeps only the last day's lines of
 * the location log (getOnlyDayTime).
 */
class ClearOnlyDayTask {
    init {
        val (start, end) = LocationLogManager.getOnlyDayTime()
        LocationLogDataBase.getInstance().locationLogDao().deleteOutside(start, end)
    }
}
