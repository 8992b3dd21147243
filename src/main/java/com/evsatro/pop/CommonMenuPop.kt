/*
 * Builds the popup body in onCreate: a vertical list over contentArrayList. Its adapter receives
 * this popup together with the entries, and onItemClick takes the popup, the position and the
 * entry, so the handler can act on the popup itself.
 */
package com.evsatro.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.R
import com.evsatro.bean.ItemCommonMenuBean
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

/**
 * A menu along the bottom of the screen: one row per entry; a tapped row is handed to onItemClick
 * with the popup and its position.
 */
class CommonMenuPop(
    context: Context,
    val contentArrayList: ArrayList<ItemCommonMenuBean>,
    val onItemClick: (BasePopupView?, Int, ItemCommonMenuBean) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.pop_common_menu

    override fun onCreate() {
        popupImplView.findViewById<RecyclerView>(R.id.rv_menu).run {
            layoutManager = LinearLayoutManager(context)
            adapter = CommonMenuAdapter(this@CommonMenuPop, contentArrayList)
        }
    }
}
