/*
 * Exercises the program's first screens against a freshly started server. It covers the launcher's
 * choice between the sign-in and main screens, the sign-in screen's refusals, and the work-status
 * switch's round trip to the server. Each test signs in through TestServer and then waits on the
 * main looper for the server's answers to reach the views.
 */
package com.evsatro.activity

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsatro.TestServer
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.util.SharedPreferenceUtil
import com.example.runfastpeisong.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** The program's start: launcher, sign-in, the main screen with the seeded orders, the work-status toggle. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = TestServer.start()


    /**
     * Builds the launcher and reads which screen it started; the !! fails the test if it started
     * none.
     */
    private fun launcherOpens(): String {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        return app.nextStartedActivity.component!!.className
    }

    /**
     * Collects every TextView's text depth-first, hidden views included, into one list shared by
     * the recursive calls.
     */
    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    @Test
    fun theLauncherSignsInAndTheMainScreenShowsTheOrders() {
        assertEquals(LoginActivity::class.java.name, launcherOpens())
        val next = TestServer.signIn()!!
        assertEquals(NormalModeActivity::class.java.name, next.component!!.className)
        val main = TestServer.open(NormalModeActivity::class.java, next)
        val list = main.findViewById<View>(R.id.view_main_content)
        // Waits for a seeded shop name before checking the tab labels, because the list fills only
        // when the order request answers.
        TestServer.waitUntil { "鲜味面馆" in texts(list) }
        assertTrue(texts(list).containsAll(listOf("新任务", "待取单", "配送中", "抢单")))
        // Signed in, the launcher goes straight to the main screen.
        assertEquals(NormalModeActivity::class.java.name, launcherOpens())
    }

    @Test
    fun aWrongPasswordOrAnEmptyFieldIsRefused() {
        assertNull(TestServer.signIn(password = "000000"))
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertTrue(SharedPreferenceUtil.getString("token").isNullOrEmpty())
        // Cleared because signIn's wait ends on any latest toast. Left in place, the
        // wrong-password toast would end the next sign-in's wait before the empty-phone message
        // appeared.
        ShadowToast.reset()
        assertNull(TestServer.signIn(phone = ""))
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theWorkStatusToggleChangesTheCourierOnTheServer() {
        val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        main.findViewById<View>(R.id.ll_work_status).performClick()
        TestServer.waitUntil {
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message == "是否确认进入休息状态" } == true
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Read from the server state, not from the screen, so the test passes only once the server
        // holds state -1.
        val courier = CourierServer.state().courier(State.COURIER_PHONE)
        TestServer.waitUntil { courier.profile.getString("state") == "-1" }
        TestServer.waitUntil { main.findViewById<TextView>(R.id.tv_work_status).text != "接单中" }
    }
}
