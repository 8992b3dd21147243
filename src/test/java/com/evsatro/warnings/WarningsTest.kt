/*
 * Robolectric tests that drive the warnings screen against TestServer and the warnings list in
 * CourierServer.state(). Each test signs in, opens NormalModeActivity and waits for its warning
 * badge, taps rlWarning, then opens the WarningNewActivity that was started. The tests then find
 * each page's RecyclerView by its fragment type, wait on the "#" order marks its rows show, and
 * tap select-all, confirm, deal and row buttons. Before or between taps, they edit the server's
 * warning records and check them. Every wait polls through TestServer.waitUntil, so a check that
 * never comes true does not end the wait.
 */
package com.evsatro.warnings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.TestServer
import com.evsatro.center.activity.early_warning.WarningFailFragment
import com.evsatro.center.activity.early_warning.WarningNewActivity
import com.evsatro.center.activity.early_warning.WarningRepealFragment
import com.evsatro.center.activity.early_warning.WarningReminderFragment
import com.evsatro.center.activity.early_warning.WarningSuccessFragment
import com.evsatro.normalMode.activities.NormalModeActivity
import com.example.runfastpeisong.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.alibaba.fastjson.JSONObject
import server.CourierServer
import java.time.Duration

/** The warnings screen, reached from the main screen's warning button: its four lists, confirms and manual deals. */
@RunWith(RobolectricTestRunner::class)
class WarningsTest {

    /**
     * nextStartedActivity on this shadow hands out each Intent the program started, one per call,
     * oldest first.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = TestServer.start()


    /**
     * Walks the tree depth first in child order, adding every shown TextView's text to the one
     * list the recursion shares; isShown is false under a hidden parent, so a hidden subtree adds
     * nothing.
     */
    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.isShown) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /** The text of the app's own toast (ToastCenterUtils keeps one toast with its own view). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text_view)?.text?.toString()

    /** The next screen the program started of [type]. */
    private fun started(type: Class<*>): Intent {
        // Each try takes one started Intent, so Intents for other screens are used up and can't be
        // fetched afterwards.
        var next: Intent? = null
        TestServer.waitUntil {
            next = app.nextStartedActivity
            next?.component?.className == type.name
        }
        return next!!
    }

    /** Signs in, taps the main screen's warning button and opens the warnings screen. */
    private fun openWarnings(badge: String = "7"): WarningNewActivity {
        val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        // Waiting for the badge lets the main screen load before the tap; 27 in the first test is
        // this 7 plus the 20 warnings it adds.
        TestServer.waitUntil { main.findViewById<TextView>(R.id.tvCount).text == badge }
        main.findViewById<View>(R.id.rlWarning).performClick()
        return TestServer.open(WarningNewActivity::class.java, started(WarningNewActivity::class.java))
    }

    /**
     * first throws if no attached fragment is a T, and requireView throws if that fragment's view
     * is not created yet.
     */
    private inline fun <reified T : Fragment> WarningNewActivity.page(): View =
        supportFragmentManager.fragments.first { it is T }.requireView()

    private fun rows(page: View) = page.findViewById<RecyclerView>(R.id.recyclerView)

    /** Waits until the list shows [marks] (order marks, "#6" …) and no others. */
    private fun showsOrders(page: View, vararg marks: String) = TestServer.waitUntil {
        // A measure and layout pass on each try makes the RecyclerView bind its rows; only rows
        // within the 4000 px height become children, so only these are seen.
        rows(page).let { it.measure(0, 0); it.layout(0, 0, 1080, 4000) }
        // Both sides are sorted, so row order doesn't matter, but a missing or extra mark keeps
        // the wait going; with no marks it waits for an empty list.
        texts(rows(page)).filter { it.startsWith("#") }.sorted() == marks.sorted()
    }

    /** Lets a tab change settle (the screen waits 600 ms before it refreshes the tab). */
    private fun select(screen: WarningNewActivity, tab: Int) {
        screen.findViewById<View>(tab).performClick()
        // 700 ms runs the main looper past the 600 ms delay, so the delayed refresh has run before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
    }

    @Test
    fun eachTabListsItsWarningsAndPages() {
        val state = CourierServer.state()
        // Adds ids 100 to 119, all unconfirmed repeals of order 10006; with the one already
        // listed, 21 in all.
        for (i in 0 until 20) {
            state.warnings.add(JSONObject(mapOf("id" to "${100 + i}", "order_id" to "10006", "type" to "repeal", "confirmed" to false)))
        }
        val screen = openWarnings("27")
        showsOrders(screen.page<WarningFailFragment>(), "#6", "#7")
        showsOrders(screen.page<WarningSuccessFragment>(), "#7", "#9")
        showsOrders(screen.page<WarningReminderFragment>(), "#6", "#8")
        // 21 revoked records: the second page of 15 follows the first.
        TestServer.waitUntil { rows(screen.page<WarningRepealFragment>()).adapter!!.itemCount == 21 }
        TestServer.waitUntil { screen.findViewById<TextView>(R.id.tvRepealCount).text == "21" }
    }

    @Test
    fun aBatchConfirmTakesTheChosenWarningsOffTheList() {
        val screen = openWarnings()
        val page = screen.page<WarningSuccessFragment>()
        showsOrders(page, "#7", "#9")
        // The tab is chosen and its refresh has run before tv_right is tapped.
        select(screen, R.id.rlSuccess)
        screen.findViewById<View>(R.id.tv_right).performClick()
        page.findViewById<View>(R.id.imSelectAll).performClick()
        // Select-all counts the chosen rows: 2, for #7 and #9.
        assertEquals("全选(2)", page.findViewById<TextView>(R.id.tvSelectAllCount).text.toString())
        page.findViewById<View>(R.id.btnDoing).performClick()
        showsOrders(page)
        val success = CourierServer.state().warnings.filter { it.getString("type") == "success" }
        // all is also true on an empty list, so this holds as well if no success warning exists.
        assertTrue(success.all { it.getBooleanValue("confirmed") })
    }

    @Test
    fun aTextedCustomerIsAManualDealAndARowOpensItsOrder() {
        val screen = openWarnings()
        val page = screen.page<WarningFailFragment>()
        showsOrders(page, "#6", "#7")
        // Only bound rows are children; this picks the one showing #6.
        val row = (0 until rows(page).childCount).map { rows(page).getChildAt(it) }
            .first { "#6" in texts(it) }
        row.findViewById<View>(R.id.btnItemDealCenter).performClick()
        // The next started Intent must be the SMS one, as nextStartedActivity takes them in order.
        assertEquals("vnd.android-dir/mms-sms", app.nextStartedActivity.type)
        showsOrders(page, "#7")
        val warning = CourierServer.state().warnings.first { it.getString("id") == "1" }
        assertEquals("1", warning.getString("manual_status"))
        // #7 is the only row left, so row 0 is its card; its order is 10007.
        rows(page).getChildAt(0).findViewById<View>(R.id.cardConstraintLayout).performClick()
        val order = started(com.evsatro.activity.OrderDetailNewActivity::class.java)
        assertEquals("10007", order.getStringExtra("order_id"))
    }

    @Test
    fun aConfirmTheServerRefusesShowsItsMessage() {
        val screen = openWarnings()
        val page = screen.page<WarningReminderFragment>()
        showsOrders(page, "#6", "#8")
        select(screen, R.id.rlReminder)
        screen.findViewById<View>(R.id.tv_right).performClick()
        // Another device dealt with the reminders meanwhile.
        CourierServer.state().warnings.filter { it.getString("type") == "reminder" }.forEach { it["confirmed"] = true }
        // The server already holds both reminders as confirmed when select-all and confirm are
        // tapped.
        page.findViewById<View>(R.id.imSelectAll).performClick()
        page.findViewById<View>(R.id.btnDoing).performClick()
        TestServer.waitUntil { toast() == "请选择要处理的记录" }
    }
}
