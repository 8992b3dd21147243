/*
 * Holds the helpers the centre's tests share, which MoneyTest uses too, and the tests of the
 * penalty and reward logs, appeals, personal details, rules and level centre. The helpers find
 * views by the text they show, click list rows and pick out the next started screen of a given
 * type. A test therefore follows the same taps a courier would. Each test starts a freshly seeded
 * server, signs in and checks both the screens and the server's state, such as the penalty logs.
 */
package com.evsatro.centre

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.TestServer
import com.evsatro.activity.AppealActivity
import com.evsatro.activity.AppealDetailActivity
import com.evsatro.activity.AppealPunishActivity
import com.evsatro.activity.LevelCenterActivityNew
import com.evsatro.activity.LevelDescriptionActivity
import com.evsatro.activity.LevelRecordActivity
import com.evsatro.activity.MineCenterActivity
import com.evsatro.activity.PersonalInfoActivity
import com.evsatro.activity.RewardPunishDetailActivity
import com.evsatro.activity.RewardPunishLogActivity
import com.evsatro.activity.RewardPunishRuleActivity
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import server.CourierServer
import java.io.File
import java.util.Calendar

/** Every text a view shows, its children's included. */
internal fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
    // Only shown views count, unlike the helpers in StartTest and BackgroundTest, so text in a
    // hidden view or an unseen page never matches.
    if (view is TextView && view.isShown) into.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    return into
}

/**
 * A substring match over every shown text of the window, so a longer label that contains text also
 * counts.
 */
internal fun Activity.shows(text: String) = texts(window.decorView).any { text in it }

/** Clicks the list row that shows [text]. */
internal fun Activity.clickRow(text: String) {
    fun find(view: View): View? {
        // A row is a shown direct child of a RecyclerView. The first such row in depth-first order
        // whose texts contain text is the one clicked, and the !! fails when none is found.
        if (view.parent is RecyclerView && view.isShown && texts(view).any { text in it }) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    find(window.decorView)!!.performClick()
}

/** The next screen the program starts of [type] (others started meanwhile are passed over). */
internal fun next(type: Class<*>): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    // Each round removes one started intent, so screens of other types started meanwhile are
    // dropped for good. If no screen of type comes, waitUntil's time limit fails the test.
    TestServer.waitUntil { intent = app.nextStartedActivity; intent?.component?.className == type.name }
    return intent!!
}

/** Signs in, opens the main screen and its "mine" button: the personal centre. */
internal fun centre(): MineCenterActivity {
    val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
    // The main screen's mine button starts the centre, which next() then picks from the started
    // intents.
    main.findViewById<View>(R.id.iv_mine).performClick()
    return TestServer.open(MineCenterActivity::class.java, next(MineCenterActivity::class.java))
}

/** Clicks the centre's entry [label] and returns the intent it starts. */
internal fun MineCenterActivity.entry(label: String, type: Class<*>): Intent {
    val list = findViewById<ListView>(R.id.list_view)
    // Matches the adapter's item to the label by equality and passes the position as the row id
    // too; first() throws for an unknown label.
    val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
    list.performItemClick(null, position, position.toLong())
    return next(type)
}

/** The personal centre: penalties by date, their appeals, the rules and the level centre. */
@RunWith(RobolectricTestRunner::class)
class CentreTest {
    /**
     * A getter, so each read sees the log list of the state seeded for the running test.
     */
    private val logs get() = CourierServer.state().reward_punish_logs

    @Before
    fun setUp() = TestServer.start()


    private fun detail(logId: String): RewardPunishDetailActivity {
        // Cleared so the wait below ends on a toast from this screen, not on one left from
        // earlier.
        ShadowToast.reset()
        val detail = TestServer.open(RewardPunishDetailActivity::class.java, Intent().putExtra("log_id", logId))
        // Ends either when the content appears or when the screen reports a failure by toast, as
        // for an unknown record.
        TestServer.waitUntil { detail.findViewById<View>(R.id.ll_content).isShown || ShadowToast.shownToastCount() > 0 }
        return detail
    }

    /**
     * Reaches the appeal screen through the penalty's detail screen, the way a courier does.
     */
    private fun appealOf(logId: String): AppealPunishActivity {
        TestServer.signIn()
        val detail = detail(logId)
        detail.findViewById<View>(R.id.btn_appeal).performClick()
        return TestServer.open(AppealPunishActivity::class.java, next(AppealPunishActivity::class.java))
    }

    @Test
    fun theCentreListsPenaltiesForADateRangeAndOpensOne() {
        val list = TestServer.open(RewardPunishLogActivity::class.java, centre().entry("惩罚记录", RewardPunishLogActivity::class.java))
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view).adapter!!
        TestServer.waitUntil { list.shows("取货超时") }
        // The default range holds one penalty; the list adds a footer row.
        assertEquals(1 + 1, rows.itemCount) // and the footer
        assertFalse(list.shows("迟到"))
        // the last seven days: five penalties, not the one of twelve days ago
        list.findViewById<View>(R.id.tv_seven_days).performClick()
        TestServer.waitUntil { list.shows("迟到") }
        // The five penalties of the last seven days plus the footer.
        assertEquals(5 + 1, rows.itemCount)
        // A reward never appears in the penalty list, whatever the range.
        assertFalse(list.shows("完成单量奖励"))
        list.clickRow("取货超时")
        val detail = TestServer.open(RewardPunishDetailActivity::class.java, next(RewardPunishDetailActivity::class.java))
        TestServer.waitUntil { detail.shows("订单10006取货超时8分钟") }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btn_appeal).visibility)
    }

    @Test
    fun aRangeChosenOnTheCalendarListsOnlyItsPenalties() {
        TestServer.signIn()
        // Opened directly with type 0, which here lists penalties.
        val list = TestServer.open(RewardPunishLogActivity::class.java, Intent().putExtra("type", 0))
        TestServer.waitUntil { list.shows("取货超时") }
        list.findViewById<View>(R.id.tv_filter).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Start 13 days ago and end 11 days ago: a range that holds only the penalty of twelve
        // days ago.
        for ((button, daysAgo) in listOf(R.id.calendapopwindow_starttime to 13, R.id.calendapopwindow_endtime to 11)) {
            popup.findViewById<View>(button).performClick()
            // Calendar.add with a negative amount rolls month and year back as needed, so the
            // picked dates stay valid near the start of a month.
            val day = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }
            val picker = ShadowAlertDialog.getLatestAlertDialog() as DatePickerDialog
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Lets the chosen date reach the popup before the next button is tapped.
            shadowOf(Looper.getMainLooper()).idle()
        }
        popup.findViewById<View>(R.id.calendapopwindow_search).performClick()
        TestServer.waitUntil { list.shows("送达超时") }
        // Just that one penalty plus the footer.
        assertEquals(1 + 1, list.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertFalse(list.shows("取货超时"))
    }

    @Test
    fun aPenaltyIsAppealedWithAReasonAndAPhotoAndListedAsPending() {
        val appeal = appealOf("23")
        appeal.findViewById<EditText>(R.id.et_reason).setText("商家出餐慢")
        // a photo from the gallery
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Storage is mounted and its directory made, and the permissions below granted, before the
        // photo cell is tapped.
        Environment.getExternalStorageDirectory().mkdirs()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val grid = appeal.findViewById<GridView>(R.id.gv_pic)
        // The first grid cell's picture opens the choice of photo source; item 1 of that dialog
        // leads to a content picker.
        grid.adapter.getView(0, null, grid).findViewById<View>(R.id.iv_pic).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        var picker: Intent? = null
        // Waits for the activity's request for content, which the result below answers.
        TestServer.waitUntil { picker = shadowOf(appeal).nextStartedActivityForResult?.intent; picker?.action == Intent.ACTION_GET_CONTENT }
        val photo = File(appeal.cacheDir, "photo.jpg")
        // An 8 by 8 image written as JPEG into the cache directory; its file Uri comes back as the
        // picked content.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(appeal).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The grid holds two cells once the photo is added.
        TestServer.waitUntil { grid.adapter.count == 2 }
        appeal.findViewById<View>(R.id.btn_submit).performClick()
        // Fetched before the wait; the checks below read it after the server has handled the
        // appeal.
        val log = logs.first { it.getString("log_id") == "23" }
        TestServer.waitUntil { appeal.isFinishing }
        // After the submit, the log holds state 2, the reason typed and an image path under
        // /files/. Before any appeal it holds 0, as the next test checks.
        assertEquals("2", log.getString("appeal_state"))
        assertEquals("商家出餐慢", log.getString("appeal_reason"))
        assertTrue(log.getString("appeal_img").contains("/files/"))
        // the centre's appeals: pending first
        val appeals = TestServer.open(AppealActivity::class.java, centre().entry("申述记录", AppealActivity::class.java))
        TestServer.waitUntil { appeals.shows("取货超时") }
        assertTrue(appeals.shows("您的申述已提交，待管理员审核"))
    }

    @Test
    fun anAppealNeedsAReasonAndTheServerMayRefuseIt() {
        val appeal = appealOf("23")
        // Submitted with no reason, the screen stays open and the server's log keeps state 0.
        appeal.findViewById<View>(R.id.btn_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(appeal.isFinishing)
        assertEquals("0", logs.first { it.getString("log_id") == "23" }.getString("appeal_state"))
        // appealed meanwhile elsewhere: the server refuses a second one
        logs.first { it.getString("log_id") == "23" }.put("can_appeal", "0")
        appeal.findViewById<EditText>(R.id.et_reason).setText("再次申述")
        appeal.findViewById<View>(R.id.btn_submit).performClick()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "该记录不可申述" }
        assertFalse(appeal.isFinishing)
        // a penalty that can't be appealed offers no appeal
        assertEquals(View.GONE, detail("27").findViewById<View>(R.id.btn_appeal).visibility)
        // an unknown record
        detail("99")
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDecidedAppealShowsTheTeamsAnswer() {
        TestServer.signIn()
        val appeals = TestServer.open(AppealActivity::class.java)
        TestServer.waitUntil { appeals.shows("检测处罚") }
        // The second page lists the appeal the team has decided.
        appeals.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 1
        TestServer.waitUntil { appeals.shows("送达超时") }
        appeals.clickRow("送达超时")
        val detail = TestServer.open(AppealDetailActivity::class.java, next(AppealDetailActivity::class.java))
        TestServer.waitUntil { detail.shows("处理意见：情况属实，罚款已返还") }
        assertTrue(detail.shows("申述状态：已通过"))
    }

    @Test
    fun theCentreShowsTheCouriersDetailsTheRulesAndTheRewards() {
        val centre = centre()
        // The three entries are tapped on the same centre screen in turn.
        val info = TestServer.open(PersonalInfoActivity::class.java, centre.entry("个人资料", PersonalInfoActivity::class.java))
        assertTrue(info.shows("姓名：王小明"))
        val rules = TestServer.open(RewardPunishRuleActivity::class.java, centre.entry("奖惩规则", RewardPunishRuleActivity::class.java))
        // The rules come from a request, so the wait comes before the check on the time slot.
        TestServer.waitUntil { rules.shows("+25") }
        assertTrue(rules.shows("11:00-13:00"))
        val rewards = TestServer.open(RewardPunishLogActivity::class.java, centre.entry("奖励记录", RewardPunishLogActivity::class.java))
        TestServer.waitUntil { rewards.shows("完成单量奖励") }
        // The reward entry lists rewards only.
        assertFalse(rewards.shows("取货超时"))
    }

    @Test
    fun theLevelCentreShowsTheTargetsAndALevelsDescription() {
        val level = TestServer.open(LevelCenterActivityNew::class.java, centre().entry("等级中心", LevelCenterActivityNew::class.java))
        // The target line states the orders needed: 100 to keep the level, 200 to rise.
        TestServer.waitUntil { level.shows("完成单量（保级100单/升级200单）") }
        assertEquals("白银骑手", level.findViewById<TextView>(R.id.tv_level_name).text)
        level.findViewById<View>(R.id.ll_record).performClick()
        val records = TestServer.open(LevelRecordActivity::class.java, next(LevelRecordActivity::class.java))
        TestServer.waitUntil { records.shows("保级成功") }
        // The current-rights view starts the description screen with the string extra type 1,
        // checked before that screen is opened.
        level.findViewById<View>(R.id.ctCurRights).performClick()
        val intent = next(LevelDescriptionActivity::class.java)
        assertEquals("1", intent.getStringExtra("type"))
        val desc = TestServer.open(LevelDescriptionActivity::class.java, intent)
        TestServer.waitUntil { desc.shows("钻石骑手") }
        assertTrue(desc.shows("权益说明"))
    }
}
