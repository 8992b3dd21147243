package com.evsatro.warnings

import android.Manifest
import android.app.Dialog
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.alibaba.fastjson.JSONObject
import com.evsatro.TestServer
import com.evsatro.application.RunFastApplication
import com.evsatro.checkManager.activity.CheckDetailActivity
import com.evsatro.checkManager.activity.CheckManagerListActivity
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.views.DetectingManageDiaLog
import com.evsatro.normalMode.views.DetectionDiaLog
import com.evsatro.util.DetectionUtils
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.CourierServer
import server.State
import java.time.Duration

/** The online checks that the Application polls for while the courier is online, and the check records. */
@RunWith(RobolectricTestRunner::class)
class ChecksTest {

    private val app = shadowOf(RuntimeEnvironment.getApplication())
    private val courier get() = CourierServer.state().courier(State.COURIER_PHONE)
    private fun check(id: String) = CourierServer.state().checks.first { it.getString("apply_id") == id }

    @Before
    fun setUp() {
        TestServer.start()
        // The team has online checks on; the seeded check "4" is still to do.
        courier.profile["work_state_online"] = 1
        // The phone has a fix: a check is answered with the courier's position.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            longitude = 116.4012; latitude = 39.9123; time = System.currentTimeMillis()
        })
        // The checks' state lives in one object for the whole app: start each test without a check seen.
        DetectionUtils.instance.initDiaLog(true)
        DetectionUtils.instance.applyIds.clear()
        DetectionUtils::class.java.getDeclaredField("lastCallTime").apply { isAccessible = true }
            .setLong(DetectionUtils.instance, 0L)
    }


    /** The app's tips popup (a dialog window) that shows [text], once it shows. */
    private fun tips(text: String): Dialog {
        var pop: Dialog? = null
        TestServer.waitUntil {
            pop = ShadowDialog.getShownDialogs().lastOrNull {
                it.isShowing && it.findViewById<TextView>(R.id.tv_content)?.text?.contains(text) == true
            }
            pop != null
        }
        return pop!!
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.let {
        it.view?.findViewById<TextView>(R.id.text_view)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** Signs in and waits for the main screen's detection dialog. */
    private fun detectionDialog(): Dialog {
        val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        var dialog: Dialog? = null
        TestServer.waitUntil {
            dialog = (main.supportFragmentManager.findFragmentByTag("inLineDetectionDiaLog") as DetectionDiaLog?)?.dialog
            dialog?.isShowing == true
        }
        return dialog!!
    }

    @Test
    fun anOnlineCheckShowsOnTheMainScreenAndPasses() {
        val dialog = detectionDialog()
        dialog.findViewById<TextView>(R.id.et_reason).text = "在店内等餐"
        dialog.findViewById<View>(R.id.tv_update).performClick()
        TestServer.waitUntil { check("4").getString("status") == "1" }
        assertEquals("在店内等餐", check("4").getString("apply_reason"))
        TestServer.waitUntil { toast() == "提交成功" }
    }

    @Test
    fun aTeamThatAsksForAPhotoOrACheckThatRanOutIsRefused() {
        courier.profile["need_auth_photo"] = "1"
        var dialog = detectionDialog()
        dialog.findViewById<View>(R.id.tv_update).performClick()
        assertEquals("请上传照片凭证", toast())
        assertEquals("0", check("4").getString("apply_state"))
        // Without the photo rule, a check whose time ran out meanwhile is refused by the server.
        courier.profile["need_auth_photo"] = "0"
        setUp()
        dialog = detectionDialog()
        check("4")["expire_time"] = 0L
        dialog.findViewById<View>(R.id.tv_update).performClick()
        tips("检测任务不存在或已过期")
        assertEquals("-1", check("4").getString("status"))
    }

    /** With a second check to do, the main screen's tip leads to the check records; their tab "全部", laid out. */
    private fun records(): RecyclerView {
        CourierServer.state().checks.add(JSONObject(check("4")).also { it["apply_id"] = "5" })
        TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        tips("检测未做完").findViewById<View>(R.id.tv_ok).performClick()
        val next = app.nextStartedActivity
        assertTrue(next.getBooleanExtra("gotoDetection", false))
        val records = TestServer.open(CheckManagerListActivity::class.java, next)
        // The tab "全部" lists the two checks to do first, then the done ones, newest first.
        val list = records.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:2")!!
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitUntil { list.adapter!!.itemCount == 5 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun withSeveralChecksToDoTheTipLeadsToTheCheckRecordsWhereOneOpens() {
        val list = records()
        list.getChildAt(2).performClick()
        val detail = TestServer.open(CheckDetailActivity::class.java, app.nextStartedActivity)
        assertEquals("2", detail.intent.getStringExtra("applyId"))
        TestServer.waitUntil { detail.findViewById<TextView>(R.id.tvCheckFailReason).text == "未按要求着装" }
    }

    /** Taps the first check to do in the records ("去检测") and waits for its dialog. */
    private fun doFirstCheck(list: RecyclerView): Dialog {
        list.getChildAt(0).findViewById<View>(R.id.tvBtn).performClick()
        var dialog: Dialog? = null
        TestServer.waitUntil {
            dialog = (RunFastApplication.getCurrentActivity().supportFragmentManager
                .findFragmentByTag("detectingManageDiaLog") as DetectingManageDiaLog?)?.dialog
            dialog?.isShowing == true
        }
        return dialog!!
    }

    @Test
    fun aCheckDoneFromTheRecordsWithoutAFixSendsNoPosition() {
        val list = records()
        app.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val dialog = doFirstCheck(list)
        dialog.findViewById<View>(R.id.tv_update).performClick()
        TestServer.waitUntil { toast() == "定位失败" }
        assertEquals("0", check("5").getString("status"))
    }

    @Test
    fun aCheckDialogWhoseTimeRunsOutOffScreenClosesWithoutACrash() {
        val dialog = doFirstCheck(records())
        val records = RunFastApplication.getCurrentActivity()
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(records); callActivityOnStop(records) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        assertFalse(dialog.isShowing)
        // Nor does it crash when the records are made anew meanwhile, as on turning the phone.
        setUp()
        doFirstCheck(records())
        RunFastApplication.getCurrentActivity().recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
    }
}
