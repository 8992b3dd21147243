/*
 * Binds each menu entry of a CommonMenuPop into a row of item_common_menu_pop, colouring the title
 * and optional content from resource ids. The row's index is looked up in the pop's own
 * contentArrayList. That index decides whether the divider shows and is passed, with the pop and
 * the bean, to MenuItemClick when the row is clicked.
 */
package com.evsatro.pop

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.R
import com.evsatro.bean.ItemCommonMenuBean
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks

class CommonMenuAdapter(private val pop: CommonMenuPop, list: ArrayList<ItemCommonMenuBean>?) :
    BaseQuickAdapter<ItemCommonMenuBean, BaseViewHolder>(R.layout.item_common_menu_pop, list) {
    override fun convert(holder: BaseViewHolder, bean: ItemCommonMenuBean) {
        // indexOf compares with equals, so two equal beans both get the index of the first match.
        val position = pop.contentArrayList.indexOf(bean)
        val llContent: LinearLayout = holder.getView(R.id.ll_content)
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        val tvContent: TextView = holder.getView(R.id.tv_content)
        val vLine: View = holder.getView(R.id.v_line)
        tvTitle.text = bean.title
        tvTitle.setTextColor(
            colorResources(
                bean.titleColorRes!!
            )
        )
        // Null or empty content hides the second line and pads the row 15dp top and bottom instead
        // of 6dp, so single-line rows stay taller.
        if ((bean.content ?: "") == "") {
            tvContent.visibility = View.GONE
            llContent.setPadding(0, dp2px(15), 0, dp2px(15))
        } else {
            tvContent.text = bean.content
            // contentColorRes is only needed when content is shown.
            tvContent.setTextColor(
                colorResources(
                    bean.contentColorRes!!
                )
            )
            tvContent.visibility = View.VISIBLE
            llContent.setPadding(0, dp2px(6), 0, dp2px(6))
        }
        // The last item has no divider line below it
        if (position == (pop.contentArrayList.size - 1)) {
            vLine.visibility = View.GONE
        } else {
            vLine.visibility = View.VISIBLE
        }
        llContent.throttleClicks { MenuItemClick(pop, position, bean).invoke(it) }
    }
}
