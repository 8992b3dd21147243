/*
 * Tests the group area's jobs end to end by driving real activities and checking CourierServer's
 * state, reading server-only fields by reflection. setUp only starts TestServer; each test signs
 * in and opens its own starter, often after setting profile or team flags that the screens read
 * when they open. click finds a text in a root or any showing dialog and clicks the nearest
 * clickable ancestor. next pulls the started intent of a given activity type and opens it.
 * transferTo, scanScreen and byTel carry the shared openings, and the tests then wait on server
 * state or toasts.
 */
package com.evsatro.group

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.TestServer
import com.evsatro.activity.GetOrderActivity
import com.evsatro.activity.HistoryOrderActivity
import com.evsatro.activity.HistorySearchOrderActivity
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.normalMode.activities.GroupActivity
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.activities.ReceivedGetOrderActivity
import com.evsatro.normalMode.activities.ScanGetOrdersActivity
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.normalMode.fragments.TransferCourierFragment
import com.example.runfastpeisong.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.CourierServer
import server.State

/**
 * The group area's jobs, each from its starter: grabbing from a group, transferring an order, collecting at the
 * store (by phone digits or a scanned code), delivering the collected orders together, and the order history.
 */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {

    private val app = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * A getter, so every use reads CourierServer.state() again instead of holding one captured at
     * construction.
     */
    private val state get() = CourierServer.state()
    private val profile get() = state.courier(State.COURIER_PHONE).profile

    @Before
    fun setUp() = TestServer.start()


    /** The server keeps who holds an order and whether it was collected to itself. */
    private fun field(name: String) = server.Order::class.java.getDeclaredField(name).apply { isAccessible = true }

    /**
     * Reflection reads the private courier_id and collected fields of server.Order, which the
     * tests compare with plain string and boolean values.
     */
    private fun holder(id: String) = field("courier_id").get(state.order(id))

    private fun collected(id: String) = field("collected").getBoolean(state.order(id))

    /**
     * Unlike the detail test's helper, this collects hidden TextViews too, in depth-first order.
     */
    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /**
     * Returns the first TextView, depth-first, whose whole text equals the one given; an empty
     * string finds the first empty view.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * The decor views of dialogs still showing, in the order they were shown.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /** Waits for [text] in [root] (else in a shown dialog) and clicks it, or the list row holding it. */
    private fun click(text: String, root: View? = null) {
        var view: View? = null
        try {
            TestServer.waitUntil {
                view = (listOfNotNull(root) + dialogs()).firstNotNullOfOrNull { find(it, text) }
                view != null
            }
        } catch (e: IllegalStateException) {
            // The timeout from waitUntil becomes an assertion listing every text searched and the
            // latest toast, so a failure shows what was on screen.
            throw AssertionError("no $text in ${(listOfNotNull(root) + dialogs()).map { texts(it) }}, toast ${ShadowToast.getTextOfLatestToast()}")
        }
        var target = view!!
        // Climbs from the matched label to the nearest ancestor with a click listener, stopping at
        // a direct child of a RecyclerView (the row) or at the top view. A label inside a row with
        // no listeners therefore clicks the row.
        while (!target.hasOnClickListeners() && target.parent !is RecyclerView && target.parent is View) {
            target = target.parent as View
        }
        target.performClick()
    }

    private fun dialogShows(text: String) = dialogs().any { text in texts(it) }

    /** The screen of [type] that the program started last, opened. */
    private fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        TestServer.waitUntil {
            // Drains started intents until one names the wanted class; any other intent read along
            // the way is discarded.
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        return TestServer.open(type, intent)
    }

    private fun mainScreen() = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())

    /**
     * The collect mode flag goes into the profile before the main screen opens; without it the
     * scan entry only toasts a refusal, as the last scanning test shows.
     */
    private fun scanScreen(): ScanGetOrdersActivity {
        profile["scan_collect_mode"] = 1
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        mainScreen().findViewById<View>(R.id.ll_scan).performClick()
        return next(ScanGetOrdersActivity::class.java)
    }

    private fun typeDigits(screen: Activity, digits: String) {
        for (digit in digits) {
            // '*' maps to btn_asterisk and any other character to the view id named btn_ followed
            // by it, so "0004" taps btn_0 three times and then btn_4.
            val id = if (digit == '*') R.id.btn_asterisk else screen.resources.getIdentifier("btn_$digit", "id", screen.packageName)
            screen.findViewById<View>(id).performClick()
        }
    }

    @Test
    fun anOrderOfAGroupIsGrabbed() {
        // The group grab style is set before the main screen opens.
        profile["group_grab_order_style"] = 1
        val main = mainScreen()
        click("城南一组", main.findViewById(R.id.view_main_content))
        val group = next(GroupActivity::class.java)
        click("抢单", group.findViewById(R.id.recycler_view))
        // Waits until the server holder of the order changes to "1001" and the status to "4"; the
        // row then leaves the list and the toast reads 抢单成功.
        TestServer.waitUntil { holder("10001") == "1001" }
        assertEquals("4", state.order("10001").status)
        TestServer.waitUntil { "鲜味面馆" !in texts(group.findViewById(R.id.recycler_view)) }
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast())
    }

    /** The detail's transfer button, through the notice, to the transfer screen, choosing 刘师傅. */
    private fun transferTo(name: String, before: () -> Unit = {}, inDialog: (View) -> Unit = {}) {
        // Signs in and opens the detail directly for the picked-up order, waiting until the
        // transfer button is shown.
        TestServer.signIn()
        val detail = TestServer.open(OrderDetailNewActivity::class.java,
            Intent().putExtra("order_id", "10004").putExtra("status", "4"))
        TestServer.waitUntil { detail.findViewById<View>(R.id.btn_transfer)?.isShown == true }
        detail.findViewById<View>(R.id.btn_transfer).performClick()
        click("转出订单")
        val transfer = next(TransferActivity::class.java)
        // The courier list lives in the TransferCourierFragment, so the name is searched there.
        val couriers = transfer.supportFragmentManager.fragments.first { it is TransferCourierFragment }.requireView()
        click(name, couriers)
        // before runs after a courier is chosen and before confirming, so server changes made
        // there are seen by the transfer request. inDialog runs on the fee dialog before its
        // tvConfirm is pressed.
        before()
        couriers.findViewById<View>(R.id.btn_confirm).performClick()
        TestServer.waitUntil { dialogs().any { it.findViewById<View>(R.id.tvConfirm) != null } }
        val dialog = dialogs().first { it.findViewById<View>(R.id.tvConfirm) != null }
        inDialog(dialog)
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
    }

    @Test
    fun anOrderIsTransferredToATeammate() {
        transferTo("刘师傅")
        TestServer.waitUntil { holder("10004") == "1002" }
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "转单成功" }
        // One transfer leaves transfer_left at 2 for the signed-in courier.
        assertEquals(2, state.courier(State.COURIER_PHONE).transfer_left)
    }

    @Test
    fun aClearedFeeIsSteppedUpFromNothing() {
        // The fee field is emptied and then stepped up once, which must send "1.0".
        transferTo("刘师傅", inDialog = { dialog ->
            dialog.findViewById<EditText>(R.id.editTextNumber).setText("")
            dialog.findViewById<View>(R.id.ivAdd).performClick()
        })
        TestServer.waitUntil { holder("10004") == "1002" }
        assertEquals("1.0", state.order("10004").transfer_fee)
    }

    @Test
    fun aTransferToATeammateWhoWentRestingIsRefused() {
        // The teammate goes resting only after being chosen, so the server refuses the transfer at
        // confirm time, with a reason that mentions 休息中.
        transferTo("刘师傅") { state.courier("13800138002").profile["state"] = "-1" }
        TestServer.waitUntil { dialogShows("转单失败") }
        assertTrue(dialogs().any { texts(it).any { text -> "休息中" in text } })
        // After the refusal the order is still held by the original courier.
        assertEquals("1001", holder("10004"))
    }

    @Test
    fun anOrderIsCollectedByThePhonesLastFourDigits() {
        val scan = scanScreen()
        // btn_switch leaves the camera screen for the digit screen.
        scan.findViewById<View>(R.id.btn_switch).performClick()
        val byTel = next(GetOrderActivity::class.java)
        typeDigits(byTel, "0004")
        TestServer.waitUntil { state.order("10004").status == "5" }
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "收单成功" }
        assertTrue(collected("10004"))
        // After a successful collect the digit cells are cleared.
        assertEquals("", byTel.findViewById<TextView>(R.id.tv_4).text.toString())
    }

    @Test
    fun anOrderCodeIsScanned() {
        val scan = scanScreen()
        val camera = scan.findViewById<ViewGroup>(R.id.scan_view)
        // The camera view's first empty TextView is the code entry field, which takes the order id
        // as the scanned code.
        find(camera, "")!!.let { (it as EditText).setText("10005") }
        click("识别", camera)
        TestServer.waitUntil { dialogShows("收单成功") }
        assertEquals("5", state.order("10005").status)
        assertTrue(collected("10005"))
    }

    @Test
    fun theCollectedOrdersAreDeliveredTogether() {
        // The collected flag is set by reflection on two orders only, so the third delivery-stage
        // order stays at status "5".
        for (id in listOf("10006", "10007")) field("collected").setBoolean(state.order(id), true)
        val scan = scanScreen()
        scan.findViewById<View>(R.id.tv_right).performClick()
        val received = next(ReceivedGetOrderActivity::class.java)
        // The row renders the name and phone with three spaces between them.
        TestServer.waitUntil { "吴先生   13900000006" in texts(received.findViewById(R.id.recycler_view)) }
        received.findViewById<View>(R.id.ll_select_all).performClick()
        received.findViewById<View>(R.id.btn_confirm).performClick()
        click("确认送达")
        TestServer.waitUntil { state.order("10006").status == "6" && state.order("10007").status == "6" }
        TestServer.waitUntil { received.findViewById<View>(R.id.ll_no_order).visibility == View.VISIBLE }
        assertEquals("5", state.order("10008").status)
    }

    @Test
    fun theHistoryListsFinishedAndRevokedOrdersAndSearches() {
        val main = mainScreen()
        main.findViewById<View>(R.id.ll_history).performClick()
        val history = next(HistoryOrderActivity::class.java)
        val pager = history.findViewById<View>(R.id.pager)
        // Names sit inside longer row texts, so the texts are joined before searching.
        TestServer.waitUntil { "卫女士" in texts(pager).joinToString() && "蒋先生" in texts(pager).joinToString() }
        history.findViewById<View>(R.id.btn_right).performClick()
        val search = next(HistorySearchOrderActivity::class.java)
        search.findViewById<EditText>(R.id.et_search).setText("蒋")
        search.findViewById<View>(R.id.tv_search).performClick()
        TestServer.waitUntil { "西四路" in texts(search.findViewById(R.id.recycler_view)).joinToString() }
        assertTrue("卫女士" !in texts(search.findViewById(R.id.recycler_view)).joinToString())
    }

    // The rules and error paths the jobs rest on.

    @Test
    fun aGroupOrderTakenMeanwhileIsRefused() {
        profile["group_grab_order_style"] = 1
        click("城南一组", mainScreen().findViewById(R.id.view_main_content))
        val group = next(GroupActivity::class.java)
        TestServer.waitUntil { "鲜味面馆" in texts(group.findViewById(R.id.recycler_view)) }
        // The order is taken after the list shows it, so the app still offers the grab and the
        // server refuses it.
        state.order("10001").status = "4"
        click("抢单", group.findViewById(R.id.recycler_view))
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "手慢了，订单已被抢走" }
    }

    @Test
    fun withNoFreeTransfersLeftTheTeamsFeeIsCharged() {
        // With no free transfers per day, the fee becomes "2" instead of the free transfer's
        // defaults.
        state.courier(State.COURIER_PHONE).team.max_transfer_per_day = 0
        transferTo("刘师傅")
        TestServer.waitUntil { holder("10004") == "1002" }
        assertEquals("2", state.order("10004").transfer_fee)
    }

    /**
     * Opens the digit screen directly, without the scan flags that scanScreen sets.
     */
    private fun byTel(): GetOrderActivity {
        TestServer.signIn()
        return TestServer.open(GetOrderActivity::class.java)
    }

    @Test
    fun digitsMatchingNoOrderClearTheCells() {
        val screen = byTel()
        typeDigits(screen, "9999")
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "没有识别到订单" }
        // Digits that match no order toast the refusal and clear the cells.
        assertEquals("", screen.findViewById<TextView>(R.id.tv_1).text.toString())
    }

    @Test
    fun severalMatchesAreNarrowedByTheOrderMark() {
        val screen = byTel()
        // "000*" matches several orders, so a popup asks for the order mark. "#9" matches none and
        // is refused; "#5" collects 10005 and leaves 10004 untouched.
        typeDigits(screen, "000*")
        TestServer.waitUntil { dialogs().any { it.findViewById<View>(R.id.tvContent) != null } }
        val pop = dialogs().first { it.findViewById<View>(R.id.tvContent) != null }
        pop.findViewById<EditText>(R.id.tvContent).setText("#9")
        pop.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals("请重新输入标识", ShadowToast.getTextOfLatestToast())
        pop.findViewById<EditText>(R.id.tvContent).setText("#5")
        pop.findViewById<View>(R.id.tv_ok).performClick()
        TestServer.waitUntil { state.order("10005").status == "5" }
        assertEquals("4", state.order("10004").status)
    }

    @Test
    fun withCollectAllSeveralMatchesAreCollectedTogether() {
        // With the collect-all type set, several matches show the collect-all button, and one
        // confirmation collects all five.
        profile["scan_collect_order_type"] = 1
        profile["scan_collect_mode"] = 1
        val screen = byTel()
        typeDigits(screen, "000*")
        TestServer.waitUntil { screen.findViewById<View>(R.id.btn_get_all_order).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.btn_get_all_order).performClick()
        click("确定")
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "收单成功5单\n收单失败0单" }
        // Builds the ids 10001 to 10005.
        assertTrue((1..5).all { state.order("1000$it").status == "5" })
    }

    @Test
    fun aCodeThatCantBeCollectedIsRefusedAndScanningGoesOn() {
        val camera = scanScreen().findViewById<ViewGroup>(R.id.scan_view)
        (find(camera, "") as EditText).setText("10010")
        click("识别", camera)
        TestServer.waitUntil { dialogShows("收单失败") }
        assertTrue(dialogShows("订单不存在或已被收取"))
        click("知道了")
        TestServer.waitUntil { texts(camera).first().startsWith("扫描中") }
    }

    @Test
    fun withoutTheTeamsPermissionThereIsNoScanning() {
        // No collect mode flag is set here, so the scan entry only toasts the team refusal.
        mainScreen().findViewById<View>(R.id.ll_scan).performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "您的团队未对您开放收单权限" }
    }

    @Test
    fun deliveringNeedsAChosenOrder() {
        TestServer.signIn()
        val received = TestServer.open(ReceivedGetOrderActivity::class.java)
        // Pressing confirm with no order chosen toasts 请选择订单.
        received.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptySearchIsNotSentAndNoMatchShowsTheEmptyView() {
        TestServer.signIn()
        val search = TestServer.open(HistorySearchOrderActivity::class.java)
        // The first tap has an empty field and only toasts; the second searches a term that
        // matches nothing, which shows the empty view.
        search.findViewById<View>(R.id.tv_search).performClick()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        search.findViewById<EditText>(R.id.et_search).setText("无此订单")
        Thread.sleep(600)
        search.findViewById<View>(R.id.tv_search).performClick()
        TestServer.waitUntil { search.findViewById<View>(R.id.rl_no_order).visibility == View.VISIBLE }
    }
}
