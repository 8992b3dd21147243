package com.evsatro.orders

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.evsatro.TestServer
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.activities.SearchOrderActivity
import com.evsatro.views.ItemOrderView
import com.example.runfastpeisong.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.CourierServer

/** The search among the courier's orders, opened from the main screen, and the assigned orders taken or refused there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class SearchOrderTest {

    private lateinit var search: SearchOrderActivity

    @Before
    fun setUp() {
        TestServer.start()
        val main = TestServer.open(NormalModeActivity::class.java, TestServer.signIn())
        main.findViewById<View>(R.id.iv_search).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity
        while (next.component?.className != SearchOrderActivity::class.java.name) next = app.nextStartedActivity
        search = TestServer.open(SearchOrderActivity::class.java, next)
    }

    private fun cards(view: View, into: MutableList<ItemOrderView> = mutableListOf()): List<ItemOrderView> {
        if (view is ItemOrderView) into.add(view)
        else if (view is ViewGroup) for (i in 0 until view.childCount) cards(view.getChildAt(i), into)
        return into
    }

    /** Searches for [text] and waits until [count] cards show. */
    private fun find(text: String, count: Int): List<ItemOrderView> {
        val box = search.findViewById<EditText>(R.id.et_search)
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestServer.waitUntil { cards(search.findViewById(R.id.recycler_view)).size == count }
        return cards(search.findViewById(R.id.recycler_view))
    }

    private fun status(id: String) = CourierServer.state().orders[id]!!.status

    @Test
    fun anOrderInDeliveryIsFoundByText() {
        val found = find("郑女士", 1).single()
        assertEquals("#7", found.findViewById<TextView>(R.id.tv_mark).text.toString())
        find("没有这个人", 0)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.ll_no_order).visibility)
    }

    @Test
    fun anAssignedOrderIsAccepted() {
        find("钱女士", 1).single().findViewById<View>(R.id.swipe_btn).performClick()
        TestServer.waitUntil { status("10003") == "4" }
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "收单成功" }
    }

    @Test
    fun anAssignedOrderIsRefusedAndGoesBackToThePool() {
        find("钱女士", 1).single().findViewById<View>(R.id.tv_refuse).performClick()
        TestServer.waitUntil { status("10003") == "2" }
        find("钱女士", 0)
    }
}
