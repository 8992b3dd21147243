/*
 * Drives the insurance and real-name screens through the UI while reading and editing the server's
 * state directly. Each test first shapes the courier's profile, policies or real_name_auth record
 * through the courier getter. It then opens a screen with TestServer and waits for the screen to
 * show that state, or for the server to record what the screen sent. started(), row() and
 * clickSpan() turn a tap into the next started intent, a laid-out list row and a tapped link.
 * Reopening a screen is how a test sees state the server now holds.
 */
package com.evsatro.insurance

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.TestServer
import com.evsatro.activity.PdfActivity
import com.evsatro.activity.WebViewActivity
import com.evsatro.activity.insurance.InsuranceNew2Activity
import com.evsatro.activity.insurance.InsuranceRecord2Activity
import com.evsatro.activity.insurance.InsuranceSchemeActivity
import com.evsatro.activity.verified.VerifiedActivity
import com.evsatro.normalMode.activities.NormalModeActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.CourierServer
import server.InsurancePolicyArea
import server.State
import java.io.File

/** Insurance (plans, buying, reporting, records, clauses) and real-name verification, from the personal centre. */
@RunWith(RobolectricTestRunner::class)
class InsuranceTest {

    private val app = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * A getter, so every use looks the courier up in the current server state rather than keeping
     * an object from before setUp ran.
     */
    private val courier get() = CourierServer.state().courier(State.COURIER_PHONE)

    @Before
    fun setUp() = TestServer.start()


    /**
     * nextStartedActivity removes the intent it returns, so each call takes the oldest start not
     * yet read; the lambda keeps it in next for after the wait.
     */
    private fun started(): Intent {
        var next: Intent? = null
        TestServer.waitUntil { next = app.nextStartedActivity; next != null }
        return next!!
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks the first ClickableSpan in the text, which must be Spanned and hold at least one
     * span, or the cast or the [0] throws.
     */
    private fun clickSpan(view: TextView) =
        (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(view) }

    /**
     * A RecyclerView binds no rows until laid out, so it is measured and given a 1000 by 2000 box
     * first; a row outside that box has no holder and the !! fails.
     */
    private fun RecyclerView.row(index: Int): View {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun buyingAPlanStaysUnpaidUntilPaid() {
        // Status "1" with no policies is the state in which the screen offers 立即购买.
        courier.profile.put("insure_status", "1")
        courier.insure_policies.clear()
        val screen = TestServer.fromCentre("骑手保障", InsuranceNew2Activity::class.java)
        TestServer.waitUntil { screen.text(R.id.tv_bottom) == "立即购买" }
        assertEquals("骑手保障计划", screen.text(R.id.tv_status))
        screen.findViewById<View>(R.id.tv_bottom).performClick()
        val pay = started()
        assertEquals(WebViewActivity::class.java.name, pay.component!!.className)
        assertEquals(courier.insure_pay_url, pay.getStringExtra("url"))
        assertEquals("1", courier.profile.getString("insure_status"))
        // Coming back, the unpaid order is offered again.
        TestServer.open(InsuranceNew2Activity::class.java)
        TestServer.waitUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_content)?.text.toString() == "订单已提交，点击下一步直接进入支付页面"
        }
        // Marks the order paid on the server side; the screen shows it only when opened again.
        InsurancePolicyArea.paid(CourierServer.state(), courier)
        val again = TestServer.open(InsuranceNew2Activity::class.java)
        TestServer.waitUntil { again.text(R.id.tv_bottom) == "已参保" }
    }

    @Test
    fun theMainScreenOffersToBuyAndRemembersThePromptWasAnswered() {
        // Prompt flag "0", status "1" and no policies make the main screen raise the buying
        // prompt.
        courier.profile.putAll(mapOf("insure_remark" to "0", "insure_status" to "1"))
        courier.insure_policies.clear()
        TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        var pop: Dialog? = null
        TestServer.waitUntil {
            // Other dialogs may be showing on the main screen, so the newest showing one whose
            // confirm button reads 去购买 is picked.
            pop = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tv_confirm)?.text == "去购买" }
            pop != null
        }
        pop!!.findViewById<View>(R.id.tv_confirm).performClick()
        var pay: Intent? = null
        // Starts other than the payment page are read and dropped until the WebViewActivity one
        // comes.
        TestServer.waitUntil { pay = app.nextStartedActivity; pay?.component?.className == WebViewActivity::class.java.name }
        assertEquals(courier.insure_pay_url, pay!!.getStringExtra("url"))
        // Answering the prompt is recorded on the server as a dismissal, while the insurance
        // status stays "1".
        TestServer.waitUntil { courier.insure_dismissed_on.isNotEmpty() }
        assertEquals("1", courier.profile.getString("insure_status"))
    }

    @Test
    fun noPlanWhenTheTeamHasNoneOrTheCourierIsOutOfAge() {
        // With is_open_insure 0 and insure_type "0" the screen shows the no-insurance panel.
        courier.profile.putAll(mapOf("is_open_insure" to 0, "insure_type" to "0"))
        val screen = TestServer.fromCentre("骑手保障", InsuranceNew2Activity::class.java)
        TestServer.waitUntil { screen.findViewById<View>(R.id.ll_no_open_insurance).visibility == View.VISIBLE }
        assertTrue(screen.text(R.id.tv_no_open_insurance).contains("当前未启用投保接口"))
        courier.profile.putAll(mapOf("is_open_insure" to 4, "insure_type" to "4", "insure_status" to "16"))
        // 61 to 65 may ask the team; other ages have no cover.
        for ((age, button) in listOf(63 to "联系团队", 70 to "暂无参保资格")) {
            // born is the current year minus age minus one, spliced after the ID's first six
            // characters. Age 63 writes the current year minus 64, and age 70 the current year
            // minus 71.
            val born = java.time.LocalDate.now().year - age - 1
            courier.profile.getJSONObject("real_name_auth")["id_card"] = "110105${born}01010011"
            // The screen reads the profile when it opens, so each age needs a fresh screen.
            val again = TestServer.open(InsuranceNew2Activity::class.java)
            TestServer.waitUntil { again.text(R.id.tv_bottom) == button }
        }
    }

    @Test
    fun aCallToTheInsurerReportsTheAccident() {
        val screen = TestServer.fromCentre("骑手保障", InsuranceNew2Activity::class.java)
        TestServer.waitUntil { screen.text(R.id.tv_bottom) == "已参保" }
        screen.findViewById<View>(R.id.ll_insure_informant).performClick()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_menu)
        // Row 1 is the menu's second entry: it records a declaration against the first policy's
        // insure_no and starts a dial intent.
        menu.row(1).findViewById<View>(R.id.ll_content).performClick()
        TestServer.waitUntil { courier.insure_declarations.size == 1 }
        assertEquals(courier.insure_policies[0].getString("insure_no"), courier.insure_declarations[0].getString("insure_no"))
        assertEquals(Intent.ACTION_DIAL, started().action)
    }

    @Test
    fun theRecordsListThePolicyAndOpenItsFile() {
        val screen = TestServer.fromCentre("骑手保障", InsuranceNew2Activity::class.java)
        screen.findViewById<View>(R.id.ll_insure_record).performClick()
        val records = TestServer.open(InsuranceRecord2Activity::class.java, started())
        val rv = records.findViewById<RecyclerView>(R.id.rv)
        TestServer.waitUntil { rv.adapter!!.itemCount == 1 }
        val row = rv.row(0)
        val policy = courier.insure_policies[0]
        // The row shows the policy's order_no, while the file opened below is named by its
        // insure_no.
        assertEquals("保险单号：${policy.getString("order_no")} 复制", row.findViewById<TextView>(R.id.tv_insurance_no).text.toString())
        clickSpan(row.findViewById(R.id.tv_insurance_detail))
        val pdf = started()
        assertEquals(PdfActivity::class.java.name, pdf.component!!.className)
        assertTrue(pdf.getStringExtra("path")!!.endsWith("/files/policy_${policy.getString("insure_no")}.pdf"))
    }

    @Test
    fun aPlanShowsItsClauses() {
        val screen = TestServer.fromCentre("骑手保障", InsuranceNew2Activity::class.java)
        TestServer.waitUntil { screen.text(R.id.tv_bottom) == "已参保" }
        screen.findViewById<View>(R.id.tv_insurance_scheme).performClick()
        val clauses = TestServer.open(InsuranceSchemeActivity::class.java, started())
        val row = clauses.findViewById<RecyclerView>(R.id.rv).row(0)
        assertEquals("《配送员个人意外伤害保险》", row.findViewById<TextView>(R.id.tv_title).text.toString())
        row.performClick()
        assertEquals("配送员个人意外伤害保险.pdf", started().getStringExtra("fileName"))
    }

    private fun pickPhoto(screen: VerifiedActivity, view: Int, picture: File) {
        screen.findViewById<View>(view).performClick()
        // Item 1 of the chooser starts the ACTION_GET_CONTENT request that the wait below looks
        // for.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        TestServer.waitUntil { shadowOf(screen).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_GET_CONTENT }
        // Reading the start removes it, so the next pick waits for its own request and not this
        // one.
        shadowOf(screen).nextStartedActivityForResult
        // The gallery answers the fragment that asked.
        @Suppress("DEPRECATION")
        screen.supportFragmentManager.findFragmentByTag("PictureSelect")!!
            .onActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    /**
     * Empties the real_name_auth object in place and sets auth_status -1. apply returns that same
     * object, so a test holding it later sees what the server writes into it.
     */
    private fun unverified() = courier.profile.getJSONObject("real_name_auth").apply { clear(); put("auth_status", -1) }

    private fun fillDates(screen: VerifiedActivity) {
        // The start-date field opens a date picker whose positive button accepts the preset date.
        // The looper is idled so the choice is handled before the expiry field opens.
        screen.findViewById<View>(R.id.tv_start_time).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.tv_expire_time).performClick()
        // Item 0 of the expiry list is the choice the verification test later finds stored as
        // expire_time "0".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
    }

    @Test
    fun verificationWithNameIdNumberAndPhotos() {
        val auth = unverified()
        // Camera and storage access are granted up front so picking a photo raises no permission
        // request.
        app.grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE")
        val screen = TestServer.fromCentre("实名认证", VerifiedActivity::class.java)
        val submit = screen.findViewById<View>(R.id.btn_submit)
        TestServer.waitUntil { submit.visibility == View.VISIBLE }
        screen.findViewById<EditText>(R.id.et_name).setText("李四")
        screen.findViewById<EditText>(R.id.et_id).setText("110105194912310021")
        fillDates(screen)
        // No photos yet: the server refuses.
        submit.performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "请上传身份证正反面及手持身份证照片" }
        // A blank 40 by 30 PNG in the cache directory serves as every photo.
        val picture = File(screen.cacheDir, "id.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Nothing here reads an ID photo: the recognition finds no field and the typed ones stay.
        pickPhoto(screen, R.id.iv_id_card_positive, picture)
        TestServer.waitUntil { screen.text(R.id.tv_time_error_text) == "识别失败，请手动修改或重新上传" }
        pickPhoto(screen, R.id.iv_id_card_back, picture)
        TestServer.waitUntil { screen.text(R.id.tv_id_error_text) == "识别失败，请手动修改或重新上传" }
        pickPhoto(screen, R.id.iv_id_card_positive_hard, picture)
        // The third pick shows a dialog, and the test submits only after the latest dialog has
        // closed.
        TestServer.waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        // An ID number whose check character is wrong can be no one's.
        submit.performClick()
        TestServer.waitUntil { screen.text(R.id.tv_id_error_text) == "身份证号与姓名不一致，请核实！" }
        screen.findViewById<EditText>(R.id.et_id).setText("11010519491231002X")
        submit.performClick()
        // Success closes the screen, and the server's record now holds the typed name, the expiry
        // choice and a stored photo path.
        TestServer.waitUntil { screen.isFinishing }
        assertEquals(1, auth.getIntValue("auth_status"))
        assertEquals("李四", auth.getString("real_name"))
        assertEquals("0", auth.getString("expire_time"))
        assertTrue(auth.getString("id_card_hand").contains("/files/"))
    }

    @Test
    fun theSubmitButtonWaitsForEveryFieldAndAVerifiedCourierSeesTheRecord() {
        unverified()
        val screen = TestServer.fromCentre("实名认证", VerifiedActivity::class.java)
        val submit = screen.findViewById<View>(R.id.btn_submit)
        TestServer.waitUntil { submit.visibility == View.VISIBLE }
        screen.findViewById<EditText>(R.id.et_id).setText("11010519491231002X")
        fillDates(screen)
        // The name is still empty, so the button stays unclickable. No photo is picked in this
        // test, so clickability rests on the typed fields and dates.
        assertFalse(submit.isClickable)
        screen.findViewById<EditText>(R.id.et_name).setText("李四")
        assertTrue(submit.isClickable)
        // The record is marked verified on the server and the screen reopened, which then shows it
        // read-only.
        courier.profile.getJSONObject("real_name_auth").putAll(mapOf("auth_status" to 1, "real_name" to "李四"))
        val verified = TestServer.open(VerifiedActivity::class.java)
        TestServer.waitUntil { verified.text(R.id.text_view) == "已认证" }
        assertEquals(View.GONE, verified.findViewById<View>(R.id.btn_submit).visibility)
        assertFalse(verified.findViewById<EditText>(R.id.et_name).isEnabled)
    }

    @Test
    fun aRecordUnderReviewIsNotSubmittedAgain() {
        courier.profile.getJSONObject("real_name_auth")["auth_status"] = 0
        val screen = TestServer.fromCentre("实名认证", VerifiedActivity::class.java)
        val submit = screen.findViewById<View>(R.id.btn_submit)
        TestServer.waitUntil { submit.visibility == View.VISIBLE }
        // With auth_status 0, a submit only raises the 认证中 alert.
        submit.performClick()
        TestServer.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() == "认证中" } == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the positive button's handling finish before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
