/*
 * Date formatting and parsing helpers, plus a month-bounds calculation, all in the default locale
 * and time zone. A new SimpleDateFormat is built on each call, so no formatter is shared between
 * threads.
 */
package com.evsatro.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@SuppressLint("ConstantLocale")
fun Date.yyyymmddFormat(pattern: String = "yyyy-MM-dd"): String {
    return SimpleDateFormat(pattern).format(this)
}

fun Date.yyyymmddhhmmssFormat(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(this)
}

@JvmName("yyyymmddhhmmssFormatOf")
fun yyyymmddhhmmssFormat(date: Date) = date.yyyymmddhhmmssFormat()

fun String.parseyyyyMMddDate(): Date? = try {
    SimpleDateFormat("yyyy-MM-dd").parse(this)
} catch (e: Exception) {
    e.printStackTrace()
    // Bad input prints the stack trace and returns null instead of throwing.
    null
}

@JvmName("parseyyyyMMddDateOf")
fun parseyyyyMMddDate(date: String) = date.parseyyyyMMddDate()


//获取月的第一天和最后一天
fun Date.getFirstAndLastDayOfMonth(): Pair<Date, Date> {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Only the day field changes, so both returned dates keep the receiver's time of day. For a
    // 30-day month they fall on days 1 and 30.
    val minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    calendar.set(Calendar.DAY_OF_MONTH, minDay)
    val minTime = calendar.time
    calendar.set(Calendar.DAY_OF_MONTH, maxDay)
    val maxTime = calendar.time
    return Pair(minTime, maxTime)
}
