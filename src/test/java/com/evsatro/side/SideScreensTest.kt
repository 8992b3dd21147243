/*
 * Robolectric tests that drive the screens opened beside an order against the in-process
 * TestServer, checking what each screen shows and what CourierServer's state holds afterwards.
 * Each test first seeds order fields through CourierServer.state(), then opens a screen with an
 * intent and follows the activities it starts through next(). Helpers walk the view tree to find
 * and tap visible text, and poll with TestServer.waitUntil for work that finishes asynchronously.
 * The location is faked through the shadow LocationManager, and PlaceNames, registered as a
 * shadow, holds the place name given in standAt.
 */
package com.evsatro.side

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.ServiceSettings
import com.evsatro.TestServer
import com.evsatro.activity.DistributionDetailActivity
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.activity.TeamOrderExceptionActivity
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.evsatro.normalMode.activities.ChangeAddressActivity
import com.evsatro.normalMode.activities.CorrectAddressActivity
import com.evsatro.normalMode.activities.DaoHangActivity
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.activities.MealBoxListActivity
import com.evsatro.normalMode.activities.PutMealActivity
import com.example.runfastpeisong.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.CourierServer
import java.time.Duration

/** The screens beside an order, each reached from the order's detail screen (or the intent its card builds). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceNames::class])
class SideScreensTest {
    /**
     * The Robolectric application, shared by every intent and system service in these tests.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the application, used to grant permissions and to read the activities that screens
     * start.
     */
    private val app = shadowOf(context)
    /**
     * A getter, so each use reads whatever state CourierServer holds at that moment rather than a
     * reference captured when the test object is built.
     */
    private val orders get() = CourierServer.state()

    @Before
    fun setUp() {
        // The server must be running before signIn can reach it.
        TestServer.start()
        TestServer.signIn()
        // Drops intents started during sign-in, so next() only sees activities started by the test
        // itself.
        app.clearNextStartedActivities()
        // Clears toasts from earlier steps so that toast() and getTextOfLatestToast() cannot match
        // stale text.
        ShadowToast.reset()
    }


    /**
     * Pre-order walk: the root comes first, then each child's subtree in child order. For a layout
     * holding a TextView and a Button, the result is [layout, textView, button].
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * EditText and Button extend TextView, so their texts are included too.
     */
    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Takes the last match in pre-order, so with duplicate labels the one deepest or latest in the
     * tree is tapped. With no match at all, last() throws NoSuchElementException.
     */
    private fun click(root: View, text: String) = views(root).last { it is TextView && it.text.toString() == text }.performClick()

    /**
     * Only the most recent toast counts. A matching toast followed by a different one keeps this
     * waiting until waitUntil gives up.
     */
    private fun toast(text: String) = TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /** The courier stands at the place, named [address]; screens that ask now get the fix. */
    private fun standAt(longitude: Double, latitude: Double, address: String) {
        // Permissions are granted first, so a screen that checks them before requesting updates
        // gets the fix.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The AMap location and search SDKs refuse to work until privacy display and agreement
        // have been recorded, so both are set for both SDKs before any screen starts locating.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        ServiceSettings.updatePrivacyShow(context, true, true)
        ServiceSettings.updatePrivacyAgree(context, true)
        // The name the PlaceNames shadow hands back for this fix. An empty string is used where
        // the name does not matter.
        PlaceNames.address = address
        val manager = shadowOf(context.getSystemService(LocationManager::class.java))
        // Both providers get the same fix, so whichever one a screen asks receives it.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            manager.setProviderEnabled(provider, true)
            manager.simulateLocation(Location(provider).also {
                // A 5 m accuracy and the current time are set so that the fix looks recent and
                // precise.
                it.longitude = longitude; it.latitude = latitude; it.accuracy = 5f; it.time = System.currentTimeMillis()
            })
        }
    }

    private fun detail(orderId: String): OrderDetailNewActivity {
        val intent = Intent(context, OrderDetailNewActivity::class.java).putExtra("order_id", orderId)
        val detail = TestServer.open(OrderDetailNewActivity::class.java, intent)
        // The exception button being shown is taken as the sign that the detail screen has loaded
        // its order.
        TestServer.waitUntil { detail.findViewById<View>(R.id.btn_exception).isShown }
        return detail
    }

    /**
     * Fails unless the next started activity is exactly of class [type]. nextStartedActivity
     * consumes the intent, so each started screen can be followed only once.
     */
    private fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        // Polls because screens often start the next activity after a server reply rather than
        // directly on the click.
        TestServer.waitUntil { intent = app.nextStartedActivity; intent != null }
        assertEquals(type.name, intent!!.component!!.className)
        return TestServer.open(type, intent)
    }

    /**
     * Throws if no dialog has been shown yet, so callers wait for one first.
     */
    private fun dialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun aPhotoIssuedOrderIsFilledInAndDelivered() {
        // Seeds the order as needing its info filled in before the screen reads it.
        orders.order("10006").need_calc_status = "1"
        standAt(116.4125, 39.9062, "东城区光明路7号院")
        // As the order card's delivery starts it.
        val intent = Intent(context, AddOrderInfoActivity::class.java)
            .putExtra("order_id", "10006").putExtra("order_price", "58.00").putExtra("order_type", "1")
        val screen = TestServer.open(AddOrderInfoActivity::class.java, intent)
        // Called again after opening so that the location request the screen makes on start
        // receives a fresh fix.
        standAt(116.4125, 39.9062, "东城区光明路7号院")
        // The fee arrives from the server, so an empty fee means the reply has not come back yet.
        TestServer.waitUntil { screen.findViewById<TextView>(R.id.tv_pay_fee).text.isNotEmpty() }
        assertEquals("东城区光明路7号院", screen.findViewById<TextView>(R.id.tv_address).text.toString())
        assertEquals("￥5.00", screen.findViewById<TextView>(R.id.tv_pay_fee).text.toString())
        screen.findViewById<View>(R.id.btn_confirm).performClick()
        toast("送达成功")
        val order = orders.order("10006")
        assertEquals("6", order.status)
        // The address picked up from the fix replaces the customer's address on the order.
        assertEquals("东城区光明路7号院", order.customer_address)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFillInFarFromTheStoreIsDoubtedAndGoesOnAsAnException() {
        // Same seeded order as above, but the fix is placed far from the earlier point.
        orders.order("10006").need_calc_status = "1"
        standAt(116.60, 39.91, "朝阳区远郊")
        val intent = Intent(context, AddOrderInfoActivity::class.java)
            .putExtra("order_id", "10006").putExtra("order_price", "0").putExtra("order_type", "1")
        val screen = TestServer.open(AddOrderInfoActivity::class.java, intent)
        standAt(116.60, 39.91, "朝阳区远郊")
        // A price of 0 is refused and the fee stays empty.
        toast("请输入正确的订单金额")
        // With the price refused, no distance is filled in and only the label remains.
        assertEquals("距离：", screen.findViewById<TextView>(R.id.tv_distance).text.toString())
        screen.findViewById<EditText>(R.id.et_order_real_price).setText("120")
        // The fee is asked for a second after the last key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        TestServer.waitUntil {
            // The ?.let handles the window before any alert exists, when getLatestAlertDialog
            // returns null.
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message == "定位异常，请重新定位！" } == true
        }
        // The negative button continues the delivery instead of relocating, and the server records
        // it under the reason asserted below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        toast("送达成功")
        assertEquals("补全信息定位有误", orders.order("10006").abnormal_txt)
        assertEquals("6", orders.order("10006").status)
    }

    private fun applyDelay(orderId: String): ApplyDelayActivity {
        val detail = detail(orderId)
        // The team's daily delay limit has arrived: the screen asks first.
        TestServer.waitUntil { detail.findViewById<View>(R.id.btnDelayCount).isShown }
        detail.findViewById<View>(R.id.btn_apply_delay).performClick()
        // The dialog must be showing and must contain "确认", because an earlier dialog may still be
        // the latest one.
        TestServer.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "确认" in texts(dialogView()) }
        click(dialogView(), "确认")
        return next(ApplyDelayActivity::class.java)
    }

    private fun pickDelay(screen: ApplyDelayActivity) {
        // The tap is repeated on each poll, because a tap made before the screen is ready opens no
        // picker.
        TestServer.waitUntil {
            screen.findViewById<View>(R.id.ll_time).performClick()
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_confirm)?.isShown == true
        }
        // Confirms the picker's default choice, which test 173 shows as "到店延时 1分钟".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun aDelayIsAppliedForAndShowsInTheOrdersDelayLog() {
        val screen = applyDelay("10004")
        screen.findViewById<EditText>(R.id.et_reason).setText("商家出餐慢")
        pickDelay(screen)
        assertEquals("到店延时 1分钟", screen.findViewById<TextView>(R.id.tv_scene_time).text.toString())
        screen.findViewById<View>(R.id.btn_submit).performClick()
        toast("申请已提交，请继续完成配送")
        // single() also proves that exactly one log entry was written for the one submit.
        val log = orders.order("10004").delay_log.single()
        assertEquals("商家出餐慢", log.getString("reason"))
        // Scene "1" is the one shown as "到店延时" on the screen.
        assertEquals("1", log.getString("scene"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aDelayDraftIsKeptWhenLeavingAndTheRulesAreChecked() {
        val screen = applyDelay("10006")
        // Validation runs in a fixed order: the reason is checked before the time, so each toast
        // is read straight after its tap.
        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请输入延时原因", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.et_reason).setText("顾客改约时间")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请选择延时时间", ShadowToast.getTextOfLatestToast())
        // Leaving keeps a draft, which the screen brings back.
        screen.onBackPressed()
        // tvKnow confirms leaving, and the screen finishes with its draft kept.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tvKnow).performClick()
        assertTrue(screen.isFinishing)
        // Reopening with the same intent is what lets the screen find the draft it saved.
        val again = TestServer.open(ApplyDelayActivity::class.java, screen.intent)
        assertEquals("顾客改约时间", again.findViewById<EditText>(R.id.et_reason).text.toString())
        // The order is on its way to the customer: a delay to the store is refused by the server.
        pickDelay(again)
        again.findViewById<View>(R.id.btn_submit).performClick()
        toast("已到店，不能申请到店延时")
        // The refused request leaves the log empty.
        assertTrue(orders.order("10006").delay_log.isEmpty())
    }

    private fun changeAddress(orderId: String): ChangeAddressActivity {
        // For this order the exception button leads to the address change screen. With order_type
        // "4" it leads elsewhere, as the alliance test shows.
        detail(orderId).findViewById<View>(R.id.btn_exception).performClick()
        return next(ChangeAddressActivity::class.java)
    }

    @Test
    fun anAddressChangeIsMarkedAndSeenOnTheOrder() {
        standAt(116.4131, 39.9071, "东城区光明路9号")
        val change = changeAddress("10006")
        change.findViewById<View>(R.id.btn_change_customer_address).performClick()
        val correct = next(CorrectAddressActivity::class.java)
        standAt(116.4131, 39.9071, "东城区光明路9号")
        // The new address is filled in from the fix once the screen's location request answers.
        TestServer.waitUntil { correct.findViewById<TextView>(R.id.et_address_new).text.isNotEmpty() }
        correct.findViewById<EditText>(R.id.et_address_new_detail).setText("2单元")
        correct.findViewById<View>(R.id.btn_update_tag).performClick()
        toast("提交成功")
        val order = orders.order("10006")
        // The stored address is the fix's place name with the detail text appended: "东城区光明路9号" +
        // "2单元".
        assertEquals("东城区光明路9号2单元", order.customer_address)
        assertEquals(2, order.abnormal_status)
        // The detail screen lists the change; its row opens the old and new address.
        val exceptions = detail("10006").findViewById<View>(R.id.v_exception)
        TestServer.waitUntil { "送货地址变更" in texts(exceptions) }
        // Taps the last "查看" inside the exception list only, not anywhere on the screen.
        click(exceptions, "查看")
        val look = next(LookAddressChangeActivity::class.java)
        // The old address is the order's seeded one, also shown by the navigation test below.
        assertEquals("东城区光明路7号", look.findViewById<TextView>(R.id.tv_address_old).text.toString())
        assertEquals("东城区光明路9号2单元", look.findViewById<TextView>(R.id.tv_address_new).text.toString())
    }

    private fun exceptionDialog(change: ChangeAddressActivity): View {
        change.findViewById<View>(R.id.btn_edit_exception).performClick()
        // The dialog is a DialogFragment added under this tag. requireDialog throws if its dialog
        // has not been created yet.
        TestServer.waitUntil { change.supportFragmentManager.findFragmentByTag("EditExceptionDialog") != null }
        return (change.supportFragmentManager.findFragmentByTag("EditExceptionDialog") as DialogFragment).requireDialog().window!!.decorView
    }

    @Test
    fun anOrderExceptionIsRecorded() {
        val change = changeAddress("10006")
        val dialog = exceptionDialog(change)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // An empty reason is refused locally, so the toast is checked at once without waiting.
        assertEquals("请填写异常原因", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.tv_button_2).performClick()
        // The label is read from the button itself, so the test does not depend on its wording.
        val reason = dialog.findViewById<TextView>(R.id.tv_button_2).text.toString()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        toast("提交成功")
        assertEquals(reason, orders.order("10006").abnormal_txt)
        assertTrue(change.isFinishing)
    }

    @Test
    fun mealNotOutCanNotBeReportedOnceTheStoreHasItOut() {
        // Marks the store as having the meal out before the dialog opens.
        orders.order("10006").meal_out = "1"
        val dialog = exceptionDialog(changeAddress("10006"))
        dialog.findViewById<View>(R.id.tv_button_1).performClick()
        TestServer.waitUntil { dialog.findViewById<View>(R.id.llCheckMealOutDesc).isShown }
        assertEquals("商家已出餐，不能以未出餐为由标记异常", dialog.findViewById<TextView>(R.id.checkMealOutDesc).text.toString())
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // The confirm is blocked, so no reason reaches the server and abnormal_txt stays empty.
        assertEquals("", orders.order("10006").abnormal_txt)
    }

    @Test
    fun anAllianceOrdersExceptionOffersTheServersReasons() {
        // Order type "4" sends the exception button to the team exception screen instead.
        orders.order("10006").order_type = "4"
        detail("10006").findViewById<View>(R.id.btn_exception).performClick()
        val screen = next(TeamOrderExceptionActivity::class.java)
        val reasons = screen.findViewById<RadioGroup>(R.id.radio_group)
        TestServer.waitUntil { "顾客联系不上" in texts(reasons) }
        // Both the reasons and their order are taken from the server's reply.
        assertEquals(listOf("商家未出餐", "商家联系不上", "商品缺少或错误", "顾客地址错误", "顾客联系不上"), texts(reasons))
    }

    private fun boxes(list: MealBoxListActivity): RecyclerView {
        val rv = list.findViewById<RecyclerView>(R.id.rvCub)
        // Waits for the adapter to get its items before laying out, because an earlier layout
        // would bind no rows.
        TestServer.waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // Robolectric does not lay out views by itself, so the list is measured and laid out at a
        // phone-sized 1080×1920 to bind its rows as child views that views() can reach.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    /**
     * Matches on the row's container id, so a tap on the result hits the whole row rather than
     * just its name.
     */
    private fun box(rv: RecyclerView, name: String) = views(rv).first { v -> v.id == R.id.item && name in texts(v) }

    @Test
    fun aCupboardBoxIsChosenAndTheMealStored() {
        standAt(116.3985, 39.9102, "")
        val detail = detail("10006")
        TestServer.waitUntil { detail.findViewById<View>(R.id.ll_put_meal).isShown }
        detail.findViewById<View>(R.id.ll_put_meal).performClick()
        val list = next(MealBoxListActivity::class.java)
        var rv = boxes(list)
        // A03 holds another order's meal.
        assertEquals(listOf("A01", "A02", "A04", "A05", "A06"), views(rv).filter { it.id == R.id.tvName }.map { (it as TextView).text.toString() })
        // A starred box comes first.
        box(rv, "A05").findViewById<View>(R.id.collectionState).performClick()
        // boxes(list) runs on each poll, re-laying out the list so that the re-sorted rows are
        // bound before the first name is read.
        TestServer.waitUntil { rv.adapter!!.itemCount == 5 && views(boxes(list)).firstOrNull { it.id == R.id.tvName }?.let { (it as TextView).text == "A05" } == true }
        // Re-fetched after the re-sort, so box() searches the current rows.
        rv = boxes(list)
        box(rv, "A02").performClick()
        val put = next(PutMealActivity::class.java)
        assertEquals("柜格：A02", put.findViewById<TextView>(R.id.tv_box_name).text.toString())
        put.findViewById<View>(R.id.btn_put_meal).performClick()
        toast("存餐成功")
        assertEquals("A02", orders.order("10006").cupboard_info.getString("box_name"))
        // A box_status of 0 is what the server records for a stored meal.
        assertEquals(0, orders.order("10006").cupboard_info.getIntValue("box_status"))
        // Hands the list the OK result that PutMealActivity would return, and the list finishes on
        // it.
        shadowOf(list).receiveResult(Intent(list, PutMealActivity::class.java), Activity.RESULT_OK, null)
        assertTrue(list.isFinishing)
        // The box is taken now: storing another meal in it is refused.
        val again = Intent(context, PutMealActivity::class.java).putExtra("orderId", "10007").putExtra("box_id", "2")
        TestServer.open(PutMealActivity::class.java, again).findViewById<View>(R.id.btn_put_meal).performClick()
        toast("该柜格已被占用，请选择其他柜格")
        assertFalse(orders.order("10007").cupboard_info.getIntValue("box_status") == 0)
    }

    @Test
    fun withoutAFixTheCupboardListAsksForNoBoxes() {
        standAt(116.3985, 39.9102, "")
        val manager = shadowOf(context.getSystemService(LocationManager::class.java))
        // The providers are switched off after standAt has granted permissions and privacy
        // consent, so the missing fix is the only thing that fails.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { manager.setProviderEnabled(it, false) }
        TestServer.open(MealBoxListActivity::class.java, Intent(context, MealBoxListActivity::class.java).putExtra("orderId", "10006"))
        toast("定位失败")
    }

    @Test
    fun theOrdersRouteIsShownStepByStep() {
        val status = detail("10006").findViewById<View>(R.id.v_status)
        status.findViewById<View>(R.id.tv_right).performClick()
        val route = next(DistributionDetailActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        // The route steps arrive from the server, so the list is polled until it has items before
        // it is laid out.
        TestServer.waitUntil { (route.adapter?.itemCount ?: 0) > 0 }
        route.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        route.layout(0, 0, 1080, 1920)
        val steps = views(route).filter { it.id == R.id.tv_route }.map { (it as TextView).text.toString() }
        // The steps are listed newest first, ending with the order's first step.
        assertEquals(listOf("已取货，配送中", "已到店", "骑手已接单", "商家已发单"), steps)
        // The newest step is marked, the first one ends the line.
        assertTrue(route.getChildAt(0).findViewById<View>(R.id.iv_blue).isShown)
        assertFalse(route.getChildAt(3).findViewById<View>(com.king.zxing.R.id.line).isShown)
    }

    @Test
    fun navigationToTheCustomerOpensFromTheDetailScreen() {
        standAt(116.3985, 39.9102, "")
        // A fix is present before the navigation screen opens, since that screen locates the
        // courier.
        detail("10006").findViewById<View>(R.id.iv_delivery_nav).performClick()
        val navigation = next(DaoHangActivity::class.java)
        assertEquals("导航到送达点", navigation.findViewById<TextView>(R.id.tv_title).text.toString())
        // The title and address show that the screen targets the customer's drop-off point rather
        // than the store.
        assertEquals("东城区光明路7号", navigation.findViewById<TextView>(R.id.tv_address).text.toString())
    }
}
