/*
 * Drives the app's background work through Robolectric: push messages handed to the receiver,
 * services started with the main screen, and a location fix that must reach an uploaded log. It
 * also covers the battery broadcast and the running-process check. Time-based work is advanced
 * with idleFor on the main looper. Results are read from the views, the server state or the
 * application's own fields.
 */
package com.evsatro.background

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.evsatro.TestServer
import com.evsatro.application.RunFastApplication
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.services.LocationService
import com.evsatro.services.MonitorService
import com.example.runfastpeisong.R
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.PushService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.CourierServer
import server.State
import java.time.Duration

/** Work done behind the screens: push messages, the location log, the services, the battery and black-listed apps. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {

    private val context = RuntimeEnvironment.getApplication()
    private val app = shadowOf(context)
    /**
     * A getter, so each read looks up the courier in the state seeded for the current test.
     */
    private val courier get() = CourierServer.state().courier(State.COURIER_PHONE)

    @Before
    fun setUp() = TestServer.start()


    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /**
     * Signs in and opens the main screen with the intent the sign-in started.
     */
    private fun main() = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())

    /** The services the program started so far. */
    private fun startedServices(): List<String> =
        generateSequence { app.nextStartedService }.map { it.component!!.className }.toList()

    /** A message from the push service, as it reaches the app's receiver. */
    private fun push(title: String, status: String, group: String = "0") = PushService.deliver(context, CustomMessage().apply {
        this.title = title
        message = title
        // status is the code the receiver acts on (G1 and C2 below). timestamp is in seconds, one
        // minute ahead of now. speak repeats the title.
        extra = JSONObject(mapOf("status" to status, "speak" to title, "is_group_order" to group,
            "timestamp" to System.currentTimeMillis() / 1000 + 60)).toJSONString()
    })

    @Test
    fun aNewOrderPushRefreshesTheListAndARevokedOrderShowsItsNotice() {
        val list = main().findViewById<View>(R.id.view_main_content)
        TestServer.waitUntil { "鲜味面馆" in texts(list) }
        // The shop name changes only on the server, so seeing it in the list proves the push made
        // the screen fetch its orders again.
        CourierServer.state().order("10001").get_name = "新开面馆"
        push("您有新的订单", "G1", group = "1")
        TestServer.waitUntil { "新开面馆" in texts(list) }
        push("订单#1已撤单", "C2")
        TestServer.waitUntil {
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message == "订单#1已撤单" } == true
        }
    }

    @Test
    fun theServicesStartWithTheMainScreenAndAFixIsLoggedAndUploaded() {
        // Set on the server before main() so the profile the app loads already carries it.
        courier.profile["courier_position_upload"] = "0"
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main()
        // Six seconds of looper time let the main screen's delayed work run, including the service
        // starts checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val services = startedServices()
        assertTrue(services.toString(), services.containsAll(listOf(MonitorService::class.java.name, LocationService::class.java.name)))
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Created here directly, so its location listener is registered with the shadow
        // LocationManager before the fix is simulated.
        Robolectric.buildService(LocationService::class.java).create()
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 116.4012
            latitude = 39.9123
            time = System.currentTimeMillis()
        })
        // The log goes up every five minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        TestServer.waitUntil { courier.log_files.isNotEmpty() }
        // The logged fix puts longitude before latitude: 116.4012,39.9123.
        assertTrue(courier.log_files[0], courier.log_files[0].contains("116.4012,39.9123"))
    }

    @Test
    fun theBatteryReceiverRecordsTheLevel() {
        main()
        // Level 37 on a scale of 50 is 74 percent, the string the application keeps.
        context.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37)
            .putExtra(BatteryManager.EXTRA_SCALE, 50))
        TestServer.waitUntil { RunFastApplication.batteryLevel == "74" }
    }

    @Test
    fun aBlackListedAppClosesTheApp() {
        val activities = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activities).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            // The only running process reported is one the app then reports as cheating software.
            processName = "org.fakegps.locationchanger"
        }))
        val main = main()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "检测到作弊软件，APP即将退出……" }
        // Three seconds of looper time for the close that follows the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(main.isFinishing)
    }
}
