/*
 * Exercises each order action as a courier would. A test finds a card on a main-screen tab or in
 * search and triggers its button with act(). It moves the simulated GPS position with at() until
 * the expected dialog shows, then clicks through with click() and takePhoto(). Results are read
 * straight from the server's order objects, through order() and, for private fields, hidden(). A
 * test can edit an order before main is first used, so the screen loads the changed state. views()
 * walks a view tree and backs cards(), card(), texts() and dialogShows().
 */
package com.evsatro.orders

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evsatro.TestServer
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.activities.SearchOrderActivity
import com.evsatro.views.ClickSwipeButton
import com.evsatro.views.ItemOrderView
import com.example.runfastpeisong.R
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.CourierServer
import server.State
import java.io.File
import java.time.Duration

/**
 * The order actions, each from the card of the main screen's lists or of the search screen opened from it (tall
 * screen: every card is laid out):
 * the courier's position comes from the platform's location, the server stand-in holds the orders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class OrderActionsTest {

    /** The main screen, opened at first use (a test may change the server's state before). */
    private val main by lazy { TestServer.open(NormalModeActivity::class.java, TestServer.signIn()) }

    @Before
    fun setUp() {
        TestServer.start()
        // The shadow media player needs media info for every source the app plays; this gives each
        // source a 500 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(500, 0) }
        val app = RuntimeEnvironment.getApplication()
        // Location, camera and storage access are granted so no permission prompt interrupts an
        // action.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // GPS is switched on, the provider at() sends its positions through.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }


    /**
     * Pre-order walk: the view itself, then each child's subtree, all gathered into one shared
     * list.
     */
    private fun views(view: View, into: MutableList<View> = mutableListOf()): List<View> {
        into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), into)
        return into
    }

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** The cards on the main screen's tab [tab] (0 新任务, 1 待取单, 2 配送中), shown. */
    private fun cards(tab: Int): List<ItemOrderView> = page(tab)?.let { views(it) }?.filterIsInstance<ItemOrderView>() ?: emptyList()

    /**
     * Switching without animation makes the pager create the tab's fragment. Its view is null
     * until then, and cards() returns an empty list so a wait can try again.
     */
    private fun page(tab: Int): View? {
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        pager.setCurrentItem(tab, false)
        return (pager.adapter as FragmentPagerItemAdapter).getPage(tab).view
    }

    /** Waits for the card of [customer] on tab [tab]. */
    private fun card(tab: Int, customer: String): ItemOrderView {
        var found: ItemOrderView? = null
        TestServer.waitUntil {
            // A card matches when any of its texts starts with the customer name; the first match
            // on the tab wins.
            found = cards(tab).firstOrNull { c -> texts(c).any { it.startsWith(customer) } }
            found != null
        }
        return found!!
    }

    /** Opens the search from the main screen, searches for [text] and waits until [count] cards show. */
    private fun search(text: String, count: Int): Pair<SearchOrderActivity, List<ItemOrderView>> {
        main.findViewById<View>(R.id.iv_search).performClick()
        var next = shadowOf(main).nextStartedActivity
        // Starts queued ahead of the search screen are read and dropped.
        while (next.component?.className != SearchOrderActivity::class.java.name) next = shadowOf(main).nextStartedActivity
        val screen = TestServer.open(SearchOrderActivity::class.java, next)
        val box = screen.findViewById<EditText>(R.id.et_search)
        box.setText(text)
        // Sends the search action, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = screen.findViewById<View>(R.id.recycler_view)
        TestServer.waitUntil { views(list).filterIsInstance<ItemOrderView>().size == count }
        return screen to views(list).filterIsInstance<ItemOrderView>()
    }

    /**
     * The server's own order object: reading it shows the live state, and writing to it changes
     * what the server answers next.
     */
    private fun order(id: String) = CourierServer.state().orders[id]!!

    /** A field the server keeps to itself. */
    private fun hidden(id: String, field: String) =
        server.Order::class.java.getDeclaredField(field).apply { isAccessible = true }.get(order(id))

    /** Taps or slides the card's action button, as the courier's setting has it. */
    private fun act(card: ItemOrderView) {
        val button = card.findViewById<ClickSwipeButton>(R.id.main_swipe_btn).swipeBtn
        val t = SystemClock.uptimeMillis()
        // A press at x 0, a move to 9999 and a release there slide the button all the way.
        // performClick then covers the tap mode, so one call works whichever mode is set.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 9999f, MotionEvent.ACTION_UP to 9999f)) {
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 0f, 0))
        }
        button.performClick()
    }

    /** The courier stands at [tag] ("lng,lat") until [done]. */
    private fun at(tag: String, done: () -> Boolean) {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // "116.5,39.99" splits into longitude 116.5 and latitude 39.99.
        val (lng, lat) = tag.split(",").map { it.toDouble() }
        TestServer.waitUntil {
            // The fix is sent again on every poll, so a listener registered after the first send
            // still gets one.
            manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { longitude = lng; latitude = lat })
            done()
        }
    }

    /** Waits for a shown dialog (or [within]) holding [text] and clicks it (or its clickable parent). */
    private fun click(text: String, within: View? = null) {
        var target: View? = null
        TestServer.waitUntil {
            // Without within, the roots are the showing dialogs newest first, so when two hold the
            // same text the top one is chosen.
            val roots = within?.let { listOf(it) }
                ?: ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView }
            target = roots.flatMap { views(it) }.firstOrNull { it is TextView && it.text.toString() == text }
            target != null
        }
        var view = target!!
        // Climbs to the nearest clickable ancestor, since the text may sit inside a clickable row;
        // it stops at the root.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        Thread.sleep(600) // throttled clicks
    }

    /** Taps the shown dialog's [button] that opens the camera, and the camera hands back a photo. */
    private fun takePhoto(button: Int) {
        // The newest showing dialog holds the camera button.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(button).performClick()
        var camera: Intent? = null
        TestServer.waitUntil {
            camera = shadowOf(main).nextStartedActivityForResult?.intent
            camera?.action == MediaStore.ACTION_IMAGE_CAPTURE
        }
        // The photo file is made in main's cache directory, named by the last segment of the
        // output Uri the camera intent carries.
        val photo = File(main.cacheDir, camera!!.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!)
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        // The camera replies OK with no data, as the picture is already in the file.
        shadowOf(main).receiveResult(camera!!, Activity.RESULT_OK, null)
        Thread.sleep(600) // throttled clicks
    }

    /**
     * Matches by substring, in any showing dialog.
     */
    private fun dialogShows(text: String) = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .any { d -> texts(d.window!!.decorView).any { it.contains(text) } }

    @Test
    fun grabbingANewOrderMovesItToTheWaitingList() {
        act(card(0, "李女士"))
        // Once the grabbed order reaches status "4", its card appears on tab 1.
        TestServer.waitUntil { order("10001").status == "4" }
        card(1, "李女士")
    }

    @Test
    fun arrivingIsRefusedFromAfarAndTakenAtTheStore() {
        act(card(1, "孙先生"))
        at("116.5,39.99") { dialogShows("您当前未在到店取货范围内") }
        // The refused attempt left no arrival on the order.
        assertEquals(0, order("10004").arrive_times)
        click("取消")
        // After cancelling, the action starts again, and at() moves to the store's own position.
        act(card(1, "孙先生"))
        at(order("10004").get_tag) { order("10004").arrive_times == 1 }
    }

    @Test
    fun arrivingFromAfarGoesOnAndMarksTheOrder() {
        act(card(1, "孙先生"))
        at("116.5,39.99") { dialogShows("您当前未在到店取货范围内") }
        click("继续")
        TestServer.waitUntil { order("10004").arrive_times == 1 }
        // Arriving from afar counts as an arrival but sets abnormal_status to 2.
        assertEquals(2, order("10004").abnormal_status)
    }

    @Test
    fun leavingForDeliveryTakesThePhotoTheOrderRequires() {
        act(card(1, "周女士"))
        at(order("10005").get_tag) { dialogShows("离店配送") }
        click("离店配送")
        // The first tap, with no photo yet, only raises this toast.
        assertEquals("请上传图片凭证", ShadowToast.getTextOfLatestToast())
        takePhoto(R.id.iv_pic)
        click("离店配送")
        TestServer.waitUntil { order("10005").status == "5" }
        // leave_proof is private on the server's order, so it is read through hidden().
        assertEquals(1, (hidden("10005", "leave_proof") as List<*>).size)
    }

    @Test
    fun deliveringAskedAndConfirmed() {
        act(card(2, "吴先生"))
        at(order("10006").customer_tag) { dialogShows("请确认是否送达订单？") }
        click("确认送达")
        TestServer.waitUntil { order("10006").status == "6" }
    }

    @Test
    fun deliveringWithTheReceiveCode() {
        act(card(2, "郑女士"))
        at(order("10007").customer_tag) { dialogShows("请确认是否送达订单？") }
        click("确认送达")
        TestServer.waitUntil { dialogShows("请输入顾客的收货码") }
        // The code dialog stays open on a wrong code, so the same field is reused for each try.
        val code = ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<EditText>(R.id.et_code)
        code.setText("1234")
        click("确认送达")
        TestServer.waitUntil { dialogShows("收货码错误，请重新输入") }
        click("语音发送收货码")
        // Asking for the code by voice adds one voice notice to the order.
        TestServer.waitUntil { hidden("10007", "voice_notices") == 1 }
        code.setText("6688")
        click("确认送达")
        TestServer.waitUntil { order("10007").status == "6" }
    }

    @Test
    fun aVoiceNoticeReachesTheCustomer() {
        card(2, "吴先生").findViewById<View>(R.id.ll_btn1).performClick()
        click("发送语音")
        click("发送")
        TestServer.waitUntil { hidden("10006", "voice_notices") == 1 }
    }

    @Test
    fun collectingByQrCodeDeliversOnceThePaymentArrives() {
        // Sets the courier's arrive_pay_code and the order's source, pay type and fee; with these,
        // the delivery action shows a payment code for ￥12.50.
        CourierServer.state().courier(State.COURIER_PHONE).profile["arrive_pay_code"] = 1
        order("10006").apply { order_from_type = 2; pay_type = 2; merchant_pay_fee = "12.50" }
        act(card(2, "吴先生"))
        at(order("10006").customer_tag) { dialogShows("￥12.50") }
        Thread.sleep(300)
        // Four seconds of main-looper time pass while the pay log is still unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("5", order("10006").status) // unpaid: the code stays
        // The only pay log is marked paid; single() fails if there is not exactly one.
        CourierServer.state().pay_logs.values.single()["status"] = "1"
        TestServer.waitUntil {
            // Each poll advances the main looper by one second of scheduled work before checking
            // the status.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            order("10006").status == "6"
        }
    }

    @Test
    fun theWaitingListFiltersTheMealsReady() {
        card(1, "孙先生")
        // The filter tag sits in tab 1's own view, so click() searches there rather than in
        // dialogs. The card() call above makes sure the tab has loaded.
        click("已出餐", page(1)!!.findViewById(R.id.view_tag_more_select))
        TestServer.waitUntil { cards(1).map { it.findViewById<TextView>(R.id.tv_mark).text.toString() } == listOf("#5") }
    }

    @Test
    fun anOrderInDeliveryIsFoundByText() {
        val (screen, found) = search("郑女士", 1)
        assertEquals("#7", found.single().findViewById<TextView>(R.id.tv_mark).text.toString())
        val box = screen.findViewById<EditText>(R.id.et_search)
        box.setText("没有这个人")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A search with no match shows the empty panel instead of cards.
        TestServer.waitUntil { screen.findViewById<View>(R.id.ll_no_order).visibility == View.VISIBLE }
    }

    @Test
    fun anAssignedOrderIsAcceptedFromSearch() {
        search("钱女士", 1).second.single().findViewById<View>(R.id.swipe_btn).performClick()
        TestServer.waitUntil { order("10003").status == "4" }
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "收单成功" }
    }

    @Test
    fun anAssignedOrderIsRefusedFromSearchAndGoesBackToThePool() {
        search("钱女士", 1).second.single().findViewById<View>(R.id.tv_refuse).performClick()
        // A refused assignment goes back to status "2" with dispatch_type 1.
        TestServer.waitUntil { order("10003").status == "2" && order("10003").dispatch_type == 1 }
    }

    @Test
    fun assignedOrdersAreAcceptedAndRefusedOnTheNewTasksTab() {
        // the team assigns the pool's 10001 to the courier too
        order("10001").status = "3"
        // courier_id is private, so it is set through reflection.
        server.Order::class.java.getDeclaredField("courier_id").apply { isAccessible = true }.set(order("10001"), "1001")
        page(0)!!.findViewById<ViewPager>(R.id.pager).setCurrentItem(1, false) // 新派单
        card(0, "钱女士").findViewById<View>(R.id.swipe_btn).performClick()
        TestServer.waitUntil { order("10003").status == "4" }
        card(0, "李女士").findViewById<View>(R.id.tv_refuse).performClick()
        TestServer.waitUntil { order("10001").status == "2" && order("10001").dispatch_type == 1 }
        click("知道了") // the refusals left today
    }

    @Test
    fun deliveringFromSearch() {
        act(search("吴先生", 1).second.single())
        at(order("10006").customer_tag) { dialogShows("请确认是否送达订单？") }
        click("确认送达")
        TestServer.waitUntil { order("10006").status == "6" }
    }

    @Test
    fun deliveringARelayOrderToASite() {
        act(card(2, "冯先生"))
        // A fixed position for this relay order, at which the relay dialog shows.
        at("116.405000,39.915000") { dialogShows("该订单为接力配送订单") }
        click("送达站点")
        click("东门驿站")
        click("确定")
        TestServer.waitUntil { order("10008").status == "6" }
        // site_id records the chosen site.
        assertEquals("1", hidden("10008", "site_id"))
    }

    @Test
    fun aRefusalShowsTheServersMessage() {
        act(card(2, "褚先生"))
        at(order("10012").customer_tag) { dialogShows("顾客已申请退款") }
        // The server refused, so the order keeps status "5".
        assertEquals("5", order("10012").status)
    }

    @Test
    fun cancellingAStoredMealOpensTheBox() {
        card(2, "陈女士").findViewById<View>(R.id.ll_put_meal).performClick()
        click("确认")
        // Cancelling sets the cupboard's box_status to -1.
        TestServer.waitUntil { order("10009").cupboard_info.getIntValue("box_status") == -1 }
    }
}
