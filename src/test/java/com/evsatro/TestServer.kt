/*
 * Starts the server before each test and gives the tests their ways of driving the program's
 * screens against it. start() runs before each test. waitUntil() pumps the main looper until a
 * condition holds. signIn() goes through the real sign-in screen, and fromCentre() and open()
 * reach later screens. Every helper that waits goes through waitUntil(), so requests answered on
 * other threads get their callbacks run on the main looper. The system property courier.server is
 * the state shared across the run: the first start writes it, and every later start reuses its
 * port.
 */
package com.evsatro

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.ListView
import com.evsatro.activity.LoginActivity
import com.evsatro.activity.MineCenterActivity
import com.evsatro.util.NoFastClickUtils
import com.example.runfastpeisong.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CourierServer
import server.State
import java.net.URI

/**
 * The server stand-in for tests: a freshly seeded server for each test, on one port for the whole run (UrlConstants
 * reads the setting courier.server once), and the ways the program's own screens are driven to it.
 */
object TestServer {

    fun start() {
        // A device has an id; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val url = System.getProperty("courier.server")
        // The first call finds no courier.server and passes 0. The port the server reports is then
        // written into the setting, so every later test starts it on that same port.
        val port = CourierServer.start(url?.let { URI(it).port } ?: 0)
        if (url == null) System.setProperty("courier.server", "http://127.0.0.1:$port/")
        // NoFastClickUtils keeps the last tap's time, on Robolectric's clock that starts again with every test: a tap
        // of the test before would make this test's first tap on the same view look like a double tap.
        NoFastClickUtils::class.java.getDeclaredField("lastViewId").apply { isAccessible = true }.setInt(null, 0)
    }

    /** Runs the main looper until [done] holds, letting the requests' answers arrive (60 s at most: the machines are shared, and a sandbox's first screens load slowly). */
    fun waitUntil(done: () -> Boolean) {
        // done() is tested before each round, so a condition already true returns at once without
        // idling. Otherwise each round runs whatever the main looper holds, then sleeps 20 ms of
        // real time so other threads can post their answers.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            // Checked before each idle, so a wait ends with the check's "timed out" error once the
            // 60 s are spent.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs the seeded courier in through the sign-in screen and returns the screen it opens. */
    fun signIn(phone: String = State.COURIER_PHONE, password: String = State.COURIER_PASSWORD): Intent? {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the caller gets that intent only
        // from this return value. A refused sign-in ends the wait through its toast and yields
        // null.
        waitUntil { next = app.nextStartedActivity; next != null || login.isFinishing || toastShown() }
        return next
    }

    /**
     * Any toast counts, including one left from an earlier call; callers reset ShadowToast when
     * that matters.
     */
    private fun toastShown() = org.robolectric.shadows.ShadowToast.getLatestToast() != null

    /** Signs in, opens the personal centre and taps [entry]; answers the screen it opens. */
    fun <T : Activity> fromCentre(entry: String, type: Class<T>): T {
        signIn()
        val list = open(MineCenterActivity::class.java).findViewById<ListView>(R.id.list_view)
        // first() throws if no row's item equals entry, so a renamed entry fails here.
        list.performItemClick(null, (0 until list.count).first { list.adapter.getItem(it) == entry }, 0)
        return open(type, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** Starts [type] with [intent] the way the program does, and lets its first requests answer. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { waitUntil { true } }
}
