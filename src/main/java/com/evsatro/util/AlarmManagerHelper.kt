/*
 * Schedules and cancels broadcast alarms aimed at a given receiver class. init must run first: it
 * stores the application context and the AlarmManager in lateinit fields that every other method
 * reads. Each method builds the same explicit Intent and PendingIntent from the receiver class and
 * request code. Because of this, cancelAlarm matches an alarm set with the same pair, and setting
 * again with that pair replaces the earlier alarm. Times are wall-clock milliseconds since the
 * epoch, and RTC_WAKEUP wakes the device when they arrive.
 */
package com.evsatro.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * 定时任务
 */
object AlarmManagerHelper {

    private lateinit var applicationContext: Context
    private lateinit var alarmManager: AlarmManager

    fun init(context: Context) {
        // Keeping the application context means no Activity is held by this object.
        applicationContext = context.applicationContext
        alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    fun setOneTimeAlarm(triggerAtTime: Long, receiverClass: Class<*>, requestCode: Int) {
        val intent = Intent(applicationContext, receiverClass)
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Fires once at triggerAtTime; on recent Android versions the system may defer the
        // delivery.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            triggerAtTime,
            pendingIntent
        )
    }

    fun setRepeatingAlarm(initialTriggerTime: Long, intervalMillis: Long, receiverClass: Class<*>, requestCode: Int) {
        val intent = Intent(applicationContext, receiverClass)
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Repeats every intervalMillis after the first trigger, e.g. 3600000 for hourly; delivery
        // may be batched and inexact.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            initialTriggerTime,
            intervalMillis,
            pendingIntent
        )
    }

    fun cancelAlarm(receiverClass: Class<*>, requestCode: Int) {
        val intent = Intent(applicationContext, receiverClass)
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The PendingIntent is rebuilt with the same class and request code so it matches the
        // scheduled one.
        alarmManager.cancel(pendingIntent)
    }
}
