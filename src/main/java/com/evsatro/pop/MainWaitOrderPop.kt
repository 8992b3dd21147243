/*
 * Fills the bottom popup in onCreate: the title text, a vertical list of MainHint items, and a
 * close icon that dismisses it. The item adapter receives this popup along with the list.
 */
package com.evsatro.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.R
import com.evsatro.model.MainHint
import com.evsatro.normalMode.activities.main.MainWaitOrderAdapter
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.core.BottomPopupView

/**
 * The courier's open items (deposit, real-name check, insurance …) along the bottom of the main
 * screen, under a title such as "完成以下2项，即可接单"; each item's button runs its action.
 */
class MainWaitOrderPop(context: Context, private val title: CharSequence, private val dataList: List<MainHint>) :
    BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.pop_main_wait_order

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MainWaitOrderAdapter(dataList, this@MainWaitOrderPop)
        }
        findViewById<View>(R.id.iv_close).throttleClicks { dismiss() }
    }
}
