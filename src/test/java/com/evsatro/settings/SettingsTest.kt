/*
 * Walks the settings pages, the schedule, the notices and the agreement dialog the way a courier
 * reaches them, from the personal centre or the main screen. fromSettings() and
 * fromOrderSettings() open a page by tapping a row or an order-settings menu entry, then open
 * whatever activity that tap started. Tests then change a control and check the server's courier
 * record, local preferences, a toast or a reopened screen. texts() collects every text in a tree,
 * laying out each RecyclerView it passes so its rows exist.
 */
package com.evsatro.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.TestServer
import com.evsatro.activity.CommonSettingSelectTagActivity
import com.evsatro.activity.HandRefreshSettingActivity
import com.evsatro.activity.LoginActivity
import com.evsatro.activity.LoginDeviceActivity
import com.evsatro.activity.MsgRingSettingNewActivity
import com.evsatro.activity.NotificationActivity
import com.evsatro.activity.OpenChatSettingActivity
import com.evsatro.activity.SettingActivity
import com.evsatro.activity.WorkingTodayScheduleActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.global.SPConst
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.util.SharedPreferenceUtil
import com.example.runfastpeisong.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.CourierServer
import server.State
import java.time.Duration

/** The settings pages (from the personal centre's 设置), the schedule, the notices and agreements of the main screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * A getter, so each use reads the courier from the current server state.
     */
    private val courier get() = CourierServer.state().courier(State.COURIER_PHONE)

    @Before
    fun setUp() = TestServer.start()


    /** The settings hub's row [row] opens a page of [type]. */
    private fun <T : Activity> fromSettings(row: Int, type: Class<T>): T {
        TestServer.fromCentre("设置", SettingActivity::class.java).findViewById<View>(row).performClick()
        // The start is read with no wait, so it must already be queued when performClick returns.
        return TestServer.open(type, app.nextStartedActivity)
    }

    /** The order settings' menu entry [item]. */
    private fun <T : Activity> fromOrderSettings(item: Int, type: Class<T>): T {
        TestServer.fromCentre("设置", SettingActivity::class.java).findViewById<View>(R.id.ll_order_setting).performClick()
        // The row opens a list; the tests use item 0 for the refresh page, 1 for the chat page and
        // 2 for the common select page.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        return TestServer.open(type, app.nextStartedActivity)
    }

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        // Rows of a RecyclerView exist only after layout, so each one met is laid out before its
        // children are read.
        if (view is RecyclerView) view.run { measure(0, 0); layout(0, 0, 1000, 2000) }
        if (view is TextView) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /**
     * Advances the main looper's clock by ms, running whatever was scheduled within that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun aVoiceSettingIsKeptOnTheServer() {
        val screen = fromSettings(R.id.ll_msg_ring_setting, MsgRingSettingNewActivity::class.java)
        val speak = screen.findViewById<CompoundButton>(R.id.switch_group_speak)
        TestServer.waitUntil { speak.isChecked }
        speak.performClick()
        // The looper is advanced 800 ms so work the tap scheduled for later runs before the wait
        // on the server.
        idle(800)
        TestServer.waitUntil { courier.push_config.getString("group_voice_type") == "0" }
        // The reopened page reads the switches back from the server: the other switch stays on and
        // the changed one is off.
        val again = TestServer.open(MsgRingSettingNewActivity::class.java)
        TestServer.waitUntil { again.findViewById<CompoundButton>(R.id.switch_zhipai_speak).isChecked }
        assertFalse(again.findViewById<CompoundButton>(R.id.switch_group_speak).isChecked)
    }

    @Test
    fun theRefreshAndChatSettingsAreSaved() {
        val refresh = fromOrderSettings(0, HandRefreshSettingActivity::class.java)
        refresh.findViewById<RadioGroup>(R.id.rg_setting).check(R.id.rb_hand_refresh_1)
        refresh.findViewById<View>(R.id.btn_save).performClick()
        TestServer.waitUntil { courier.profile.getIntValue("hand_refresh_group_order") == 1 }
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        // Clears the earlier toast so the next wait can only match the chat page's own
        // confirmation.
        ShadowToast.reset()
        val chat = fromOrderSettings(1, OpenChatSettingActivity::class.java)
        assertEquals(R.id.rb_open_chat_1, chat.findViewById<RadioGroup>(R.id.rg_setting).checkedRadioButtonId)
        chat.findViewById<RadioGroup>(R.id.rg_setting).check(R.id.rb_open_chat_0)
        chat.findViewById<View>(R.id.btn_save).performClick()
        TestServer.waitUntil { courier.profile.getIntValue("open_chat_func") == 0 }
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
    }

    @Test
    fun aSaveThatCannotReachTheServerSaysSo() {
        val refresh = fromOrderSettings(0, HandRefreshSettingActivity::class.java)
        refresh.findViewById<RadioGroup>(R.id.rg_setting).check(R.id.rb_hand_refresh_1)
        // The server is stopped after the page loaded, so only the save fails.
        CourierServer.stop()
        refresh.findViewById<View>(R.id.btn_save).performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "网络异常" }
        // The failed save leaves the in-memory user's setting at 0.
        assertEquals(0, GlobalVariables.user.hand_refresh_group_order)
    }

    @Test
    fun aCommonSettingKeepsTheOptionPicked() {
        val screen = fromOrderSettings(2, CommonSettingSelectTagActivity::class.java)
        assertEquals(R.id.rb_1, screen.findViewById<RadioGroup>(R.id.rg_root).checkedRadioButtonId)
        screen.findViewById<RadioGroup>(R.id.rg_root).check(R.id.rb_2)
        screen.findViewById<View>(R.id.tv_right).performClick()
        // Read back right after the tap, with no wait: the choice is already in local preferences.
        assertEquals(SPConst.ARRIVE_ORDER_SWIPE_TYPE, SharedPreferenceUtil.getString(SPConst.ARRIVE_ORDER_TYPE))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theLoginDevicesAreListed() {
        val screen = fromSettings(R.id.ll_account_and_security, LoginDeviceActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_login_device)
        // Waits for at least one row and for the expected device text among the laid-out rows.
        TestServer.waitUntil { list.adapter!!.itemCount > 0 && texts(list).any { "HUAWEI" in it } }
    }

    @Test
    fun todaysScheduleShowsTheShift() {
        val screen = TestServer.fromCentre("我的排班", WorkingTodayScheduleActivity::class.java)
        TestServer.waitUntil { screen.findViewById<TextView>(R.id.tv_current_working_name).text == "午高峰班" }
        assertEquals("1小时35分钟", screen.findViewById<TextView>(R.id.tv_online_time).text.toString())
    }

    @Test
    fun readingANoticeLowersTheUnreadCount() {
        val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        val red = main.findViewById<View>(R.id.red_point)
        // The red point shows while a notice is unread.
        TestServer.waitUntil { red.visibility == View.VISIBLE }
        TestServer.waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tv_ok)?.text == "查看" } }
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<TextView>(R.id.tv_ok)?.text == "查看" }
            .findViewById<View>(R.id.tv_ok).performClick()
        var next: Intent? = null
        TestServer.waitUntil { next = app.nextStartedActivity; next?.component?.className == NotificationActivity::class.java.name }
        val notices = TestServer.open(NotificationActivity::class.java, next)
        val list = notices.findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { list.adapter!!.itemCount == 2 }
        // Index of the first unread notice in the server's list, used as the adapter position.
        val unread = CourierServer.state().notices.indexOfFirst { it.getString("status") == "0" }
        // Called for its side effect: it lays out the list so the unread row has a view holder.
        texts(list)
        list.findViewHolderForAdapterPosition(unread)!!.itemView.performClick()
        // Opening the notice marks it read on the server.
        TestServer.waitUntil { CourierServer.state().notices.none { it.getString("status") == "0" } }
        val after = TestServer.open(NormalModeActivity::class.java)
        // A fresh main screen hides the red point once nothing is unread.
        TestServer.waitUntil { after.findViewById<View>(R.id.red_point).visibility == View.GONE }
    }

    @Test
    fun theAgreementsAreAcceptedOnce() {
        val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        var dialog: DialogFragment? = null
        TestServer.waitUntil { dialog = main.supportFragmentManager.findFragmentByTag("AgreementDialog") as DialogFragment?; dialog != null }
        dialog!!.requireView().findViewById<View>(R.id.tv_positive).performClick()
        TestServer.waitUntil { main.supportFragmentManager.findFragmentByTag("AgreementDialog") == null }
        val again = TestServer.open(NormalModeActivity::class.java)
        // Half a second of looper time gives the dialog a chance to appear; none does, as the
        // acceptance is remembered.
        idle(500)
        assertNull(again.supportFragmentManager.findFragmentByTag("AgreementDialog"))
    }

    @Test
    fun refusingTheAgreementsLeavesTheMainScreen() {
        val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        var dialog: DialogFragment? = null
        TestServer.waitUntil { dialog = main.supportFragmentManager.findFragmentByTag("AgreementDialog") as DialogFragment?; dialog != null }
        val negative = dialog!!.requireView().findViewById<TextView>(R.id.tv_negative)
        // The first tap only changes the button's text to 退出应用; the second tap closes the main
        // screen.
        negative.performClick()
        assertEquals("退出应用", negative.text.toString())
        negative.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun loggingOutForgetsTheTokenAndReturnsToSignIn() {
        val settings = TestServer.fromCentre("设置", SettingActivity::class.java)
        settings.findViewById<View>(R.id.btn_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        // Checked without waiting: the sign-in start, the cleared token and the finishing screen
        // all follow directly from the confirm tap.
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(SharedPreferenceUtil.getString("token").isNullOrEmpty())
        assertTrue(settings.isFinishing)
    }
}
