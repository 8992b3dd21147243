/*
 * Tests the order detail screen under Robolectric by driving real activities and reading the
 * results back from CourierServer's state. setUp starts TestServer, grants location, enables GPS,
 * puts the phone at the store point and opens the signed-in main screen. Most tests reach a detail
 * through fromCard, which switches the main screen's tab, waits for the card, clicks it and opens
 * the activity that click starts. Other tests build the intent themselves from an order id.
 * Actions go through press for the bottom button and tap for dialog controls, and every activity
 * opened is recorded so tearDown can destroy it.
 */
package com.evsatro.detail

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.TestServer
import com.evsatro.activity.DistributionDetailActivity
import com.evsatro.activity.MoreExceptionActivity
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.views.ClickSwipeButton
import com.evsatro.views.ItemOrderView
import com.example.runfastpeisong.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.app.Activity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.CourierServer
import com.alibaba.fastjson.JSONObject

/** The order detail screen, reached from an order card on the main screen: its states, its bottom button, its timeline. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The shadow application grants permissions and hands back, through nextStartedActivity, the
     * intents that clicks start instead of launching them.
     */
    private val app = shadowOf(context)
    private lateinit var main: NormalModeActivity

    @Before
    fun setUp() {
        // The server is started first because signIn, the order lookups and every screen opened
        // afterwards depend on it.
        TestServer.start()
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The GPS provider is enabled before any fix is simulated, so that at() reports through an
        // enabled provider.
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Every test starts at the store point, so the arrival and leaving steps pass their
        // distance check unless a test moves the phone away with at().
        at(NOODLES)
        main = open(NormalModeActivity::class.java, TestServer.signIn())
    }

    /**
     * Holds the controllers in the order they were opened; tearDown walks this list backwards.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Opens [type] as TestServer.open does, and destroys it after the test: its timers stop posting to the next test. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get().also { TestServer.waitUntil { true } }

    @After
    fun tearDown() {
        // The newest screens go first, and runCatching keeps one screen that fails to pause, stop
        // or destroy from leaving the rest alive.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun order(id: String) = CourierServer.state().order(id)

    /** The courier's phone reports this place ("longitude,latitude"). */
    private fun at(tag: String) {
        // The destructuring reads only the first two parts, so NOODLES gives longitude 116.3985
        // and latitude 39.9102. A tag with no comma throws when the second part is read.
        val (lng, lat) = tag.split(",").map { it.toDouble() }
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix carries a 5 m accuracy and is stamped with both the wall clock and the
            // elapsed-realtime clock of the moment it is sent.
            longitude = lng; latitude = lat; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /**
     * Collects TextView texts depth-first in tree order. By default only views whose isShown is
     * true count; passing all = true also takes hidden ones, such as text inside cards that are
     * scrolled away.
     */
    private fun texts(view: View, into: MutableList<String> = mutableListOf(), all: Boolean = false): List<String> {
        if (view is TextView && (all || view.isShown)) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into, all)
        return into
    }

    /**
     * Searches pre-order depth-first and returns the first view, the root included, that passes
     * the test, or null.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun shown(activity: android.app.Activity) = texts(activity.window.decorView)

    /** On the main screen's [tab], taps the card that shows [address] and opens the screen it starts. */
    private fun fromCard(address: String, tab: String = "新任务"): OrderDetailNewActivity {
        (find(main.window.decorView) { it is TextView && it.text == tab }!!.parent as View).performClick()
        var card: View? = null
        TestServer.waitUntil {
            card = find(main.window.decorView) { it is ItemOrderView && address in texts(it, all = true) }
            // scrolls the lists down to the cards below the first
            if (card == null) find(main.window.decorView) { it is RecyclerView && it.height > 100 && it.scrollBy(0, 200) == Unit && false }
            card != null
        }
        // Drains the intents recorded so far, so the one read after the click below is the one
        // that click started.
        while (app.nextStartedActivity != null) continue
        (card as ViewGroup).getChildAt(0).performClick()
        return openDetail(app.nextStartedActivity)
    }

    private fun openDetail(intent: Intent): OrderDetailNewActivity {
        // Only an intent with an explicit component passes; an implicit one fails on the
        // component!! before the assertion runs.
        assertEquals(OrderDetailNewActivity::class.java.name, intent.component!!.className)
        // Returns once orderInfo is set, so the screen's texts and button already reflect the
        // loaded order.
        return open(OrderDetailNewActivity::class.java, intent).also { d -> TestServer.waitUntil { d.orderInfo != null } }
    }

    private fun button(detail: OrderDetailNewActivity) = detail.findViewById<ClickSwipeButton>(R.id.main_swipe_btn)

    /** Slides the bottom button to its end, or taps it in click mode. */
    private fun press(detail: OrderDetailNewActivity) {
        Thread.sleep(1100) // a second tap on the same button within a second is dropped
        val track = button(detail).swipeBtn
        // The touch goes down at x 1, y 5, near the track's start.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 5f, 0)
        // A track that intercepts the down is in swipe mode: it gets the down, a move to x 1000,
        // well past its end, and the up 20 ms after the down. A track that does not intercept is
        // in click mode and is just clicked.
        if (track.onInterceptTouchEvent(down)) {
            track.onTouchEvent(down)
            track.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1000f, 5f, 0))
            track.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 1000f, 5f, 0))
        } else {
            track.performClick()
        }
    }

    /** Taps the shown control reading [text] on the latest dialog or popup that has one. */
    private fun tap(text: String) {
        var view: View? = null
        TestServer.waitUntil {
            // Only dialogs still showing count, newest first, and the text must match exactly on a
            // shown view. The matching TextView itself is clicked, not an ancestor.
            view = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().firstNotNullOfOrNull { dialog ->
                find(dialog.window!!.decorView) { it is TextView && it.isShown && it.text.toString() == text }
            }
            view != null
        }
        view!!.performClick()
    }

    @Test
    fun aCardOpensTheDetailOfItsOrderInEachState() {
        // The default 新任务 tab holds the pool order, whose detail offers the grab.
        val pool = shown(fromCard("东城区幸福小区3号楼2单元"))
        assertTrue(pool.containsAll(listOf("鲜味面馆", "东城区示例路18号", "内容:牛肉面", "抢单")))
        val toPickUp = shown(fromCard("东城区青年路12号", "待取单"))
        assertTrue(toPickUp.containsAll(listOf("孙先生\t13900000004", "联系", "到店取货")))
        val inDelivery = shown(fromCard("东城区光明路7号", "配送中"))
        assertTrue(inDelivery.containsAll(listOf("吴先生\t13900000006", "确认送达")))
        // A finished order (from the history list): its status and time, no action.
        val finished = openDetail(Intent(context, OrderDetailNewActivity::class.java).putExtra("order_id", "10010"))
        assertTrue(shown(finished).containsAll(listOf("已完成", "卫女士\t13900000010", "内容:矿泉水")))
        // The finished order is opened straight from its id, as the history list would open it,
        // and its bottom button is hidden.
        assertFalse(button(finished).isShown)
    }

    @Test
    fun theBottomButtonGrabsTheOrder() {
        val detail = fromCard("东城区幸福小区3号楼2单元")
        press(detail)
        // A grab moves the server-side status to "4", and the button then turns to the next step.
        TestServer.waitUntil { order("10001").status == "4" }
        TestServer.waitUntil { button(detail).swipeBtn.text == "到店取货" }
    }

    @Test
    fun theBottomButtonArrivesAndLeaves() {
        val detail = fromCard("东城区青年路12号", "待取单")
        press(detail)
        // The first press records one arrival on the server; leaving needs meal_out set as well,
        // which the next lines supply.
        TestServer.waitUntil { order("10004").arrive_times == 1 }
        TestServer.waitUntil { button(detail).swipeBtn.text == "离店配送" }
        order("10004").meal_out = "1" // the store has the meal ready
        press(detail)
        TestServer.waitUntil { order("10004").status == "5" }
        // The leave happens at the store point set in setUp, so the order is not marked; compare
        // the far-away leave below, which marks it 2.
        assertEquals(0, order("10004").abnormal_status)
        TestServer.waitUntil { button(detail).swipeBtn.text == "确认送达" }
    }

    @Test
    fun theBottomButtonDeliversAfterConfirming() {
        // The phone moves to the customer's point before the detail opens, so the delivery press
        // is made there.
        at(order("10006").customer_tag)
        val detail = fromCard("东城区光明路7号", "配送中")
        press(detail)
        // The confirmation dialog repeats the button's label, and only its tap sends the delivery.
        tap("确认送达")
        TestServer.waitUntil { order("10006").status == "6" }
        TestServer.waitUntil { detail.isFinishing }
        assertTrue(ShadowToast.showedToast("送达成功"))
    }

    @Test
    fun theStatusViewOpensTheDeliveryTimeline() {
        val detail = fromCard("东城区光明路7号", "配送中")
        // The status view's right-hand label starts the timeline, which the shadow records as an
        // intent and the test opens itself.
        detail.findViewById<View>(R.id.v_status).findViewById<View>(R.id.tv_right).performClick()
        val timeline = open(DistributionDetailActivity::class.java, app.nextStartedActivity)
        TestServer.waitUntil { "已取货，配送中" in shown(timeline) }
        // The shown texts are the failure message, so a missing step prints what the timeline did
        // show.
        assertTrue(shown(timeline).toString(), shown(timeline).containsAll(listOf("配送进程", "已到店", "骑手已接单")))
    }

    // The rules and error paths the jobs rest on.

    @Test
    fun aGrabAnotherCourierWonIsRefused() {
        val detail = fromCard("东城区和平里5号")
        // The change comes after the detail has loaded, so the screen still offers the grab and
        // only the server refuses it.
        order("10002").status = "4" // another courier took it
        press(detail)
        TestServer.waitUntil { ShadowToast.showedToast("手慢了，订单已被抢走") }
    }

    @Test
    fun leavingFarFromTheStoreIsForcedOnlyAfterConfirmingAndMarksTheOrder() {
        // Presetting the arrival and meal_out puts the button straight at the leaving step.
        order("10004").apply { arrive_times = 1; meal_out = "1" }
        val detail = fromCard("东城区青年路12号", "待取单")
        // Leaving from the customer's point is far from the store, which raises the confirmation
        // dialog.
        at(order("10004").customer_tag)
        press(detail)
        // The first press is cancelled and must leave the order alone; only the second press,
        // confirmed with 继续, goes through and leaves mark 2.
        tap("取消")
        press(detail)
        tap("继续")
        TestServer.waitUntil { order("10004").status == "5" }
        assertEquals(2, order("10004").abnormal_status)
    }

    @Test
    fun leavingBeforeTheMealIsOutIsRefusedWithTheServersReason() {
        // meal_out stays unset, so the server refuses the leave; after its reason is dismissed the
        // status is still "4".
        order("10004").arrive_times = 1
        val detail = fromCard("东城区青年路12号", "待取单")
        press(detail)
        tap("我知道了")
        assertEquals("4", order("10004").status)
    }

    @Test
    fun aReceiveCodeIsAskedForAndChecked() {
        at(order("10007").customer_tag)
        val detail = fromCard("东城区春风里15号", "配送中")
        press(detail)
        tap("确认送达")
        // Tapping the prompt opens the code dialog; a wrong code must show the error text, and
        // only the second code is accepted.
        tap("请输入顾客的收货码")
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        dialog.findViewById<TextView>(R.id.et_code).text = "1234"
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        TestServer.waitUntil { dialog.findViewById<TextView>(R.id.tv_error).text == "收货码错误，请重新输入" }
        dialog.findViewById<TextView>(R.id.et_code).text = "6688"
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        TestServer.waitUntil { order("10007").status == "6" }
    }

    @Test
    fun anAssignedOrderIsAcceptedFromTheBottomButton() {
        // The status extra "3" stands in for a card's own status, and with it the bottom button
        // accepts the assignment instead of grabbing.
        val detail = openDetail(Intent(context, OrderDetailNewActivity::class.java).putExtra("order_id", "10003").putExtra("status", "3"))
        press(detail)
        TestServer.waitUntil { order("10003").status == "4" }
        TestServer.waitUntil { button(detail).swipeBtn.text == "到店取货" }
    }

    @Test
    fun refusingAnAssignedOrderPutsItBackInThePool() {
        // opened as the cards of the 新任务 tab's 新派单 list open it
        val detail = openDetail(Intent(context, OrderDetailNewActivity::class.java).putExtra("order_id", "10003").putExtra("status", "3"))
        // Waits out the same one-second repeat guard that press waits for.
        Thread.sleep(1100)
        detail.findViewById<View>(R.id.tv_refuse).performClick()
        // A refusal returns the order to status "2", and dismissing the notice closes the detail.
        TestServer.waitUntil { order("10003").status == "2" }
        tap("知道了")
        TestServer.waitUntil { detail.isFinishing }
    }

    @Test
    fun aTransferIsCheckedBeforeTheTransferScreenOpens() {
        var detail = fromCard("东城区青年路12号", "待取单")
        detail.findViewById<View>(R.id.btn_transfer).performClick()
        tap("转出订单")
        var next: Intent? = null
        // The transfer screen is checked only as an intent carrying the order id; it is not
        // opened.
        TestServer.waitUntil { next = app.nextStartedActivity; next != null }
        assertEquals(TransferActivity::class.java.name, next!!.component!!.className)
        assertEquals("10004", next!!.getStringExtra("order_id"))
        // an order already picked up stays with its courier
        detail = fromCard("东城区光明路7号", "配送中")
        detail.findViewById<View>(R.id.btn_transfer).performClick()
        tap("转出订单")
        tap("知道了")
        // The refusal text is looked for in every dialog recorded, hidden ones included, because
        // the notice has just been dismissed.
        assertTrue(ShadowDialog.getShownDialogs().any { "订单已取货，不能转单" in texts(it.window!!.decorView, all = true) })
    }

    @Test
    fun cancellingAStoredMealOpensItsBox() {
        val detail = fromCard("东城区长安里8号", "配送中")
        detail.findViewById<View>(R.id.ll_put_meal).performClick()
        tap("确定")
        // Cancelling the stored meal must leave box_status at -1 in the order's cupboard_info.
        TestServer.waitUntil { order("10009").cupboard_info.getIntValue("box_status") == -1 }
    }

    @Test
    fun aRelayOrderIsDeliveredToTheChosenSite() {
        at("116.405000,39.915000") // 东门驿站
        val detail = fromCard("东城区学院路2号", "配送中")
        press(detail)
        tap("送达站点")
        tap("东门驿站")
        // The site is chosen from a list after 送达站点, and 确定 sends the delivery, after which the
        // detail closes.
        tap("确定")
        TestServer.waitUntil { order("10008").status == "6" }
        TestServer.waitUntil { detail.isFinishing }
    }

    @Test
    fun moreThanTwoAddressChangesAreListedOnTheirOwnScreen() {
        // Three changes go into the log; the detail shows the count and the first two, and only
        // the more screen lists the third.
        for (street in listOf("一", "二", "三")) {
            order("10006").abnormal_order_log.add(JSONObject(mapOf<String, Any>("old_customer_address" to "东城区光明路7号",
                "new_customer_address" to "东城区${street}路1号")))
        }
        val detail = fromCard("东城区光明路7号", "配送中")
        assertTrue(shown(detail).containsAll(listOf("共3次变更", "东城区一路1号", "东城区二路1号")))
        find(detail.window.decorView) { it is TextView && it.text == "更多" }!!.performClick()
        val more = open(MoreExceptionActivity::class.java, app.nextStartedActivity)
        assertTrue(texts(more.window.decorView).contains("送货地址：东城区光明路7号 → 东城区三路1号"))
    }

    @Test
    fun anOrderTheServerDoesNotKnowShowsItsRefusal() {
        // Opened without openDetail, because openDetail would wait forever for an orderInfo this
        // order never gets.
        val detail = open(OrderDetailNewActivity::class.java,
            Intent(context, OrderDetailNewActivity::class.java).putExtra("order_id", "99999"))
        TestServer.waitUntil { ShadowToast.showedToast("订单不存在") }
        assertTrue(detail.orderInfo == null)
    }

    companion object {
        /**
         * Written as "longitude,latitude", the form at() parses.
         */
        private const val NOODLES = "116.398500,39.910200"
    }
}
