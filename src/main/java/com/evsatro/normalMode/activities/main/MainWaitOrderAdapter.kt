/*
 * Binds the rows in the list of waiting-order hints. Each row shows a hint's title, content and
 * button label. The button is coloured and enabled according to `canClick`. A tap on the button
 * closes the optional bottom popup before running the hint's action. The divider under a row is
 * hidden only on the row that sits in the last position.
 */
package com.evsatro.normalMode.activities.main

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ItemMainWaitOrderBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.model.MainHint
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.core.BottomPopupView

/**
 * `bottomPopupView` is optional, so the adapter also works when the list is not inside a popup.
 */
class MainWaitOrderAdapter(dataList: List<MainHint>, private val bottomPopupView: BottomPopupView? = null) :
    BaseCommonAdapter<MainHint>(R.layout.item_main_wait_order, dataList) {
    override fun convert(holder: BaseCommonViewHolder, item: MainHint) {
        val binding = holder.binding as ItemMainWaitOrderBinding
        binding.tvTitle.text = item.title
        binding.tvContent.text = item.content
        binding.tvButton.text = item.setting

        val drawable: GradientDrawable;
        if (item.canClick) {
            drawable = GradientDrawable().apply { setColor(colorResources(R.color.main)) }
        } else {
            drawable = GradientDrawable().apply { setColor(colorResources(R.color.color_b3b3b3)) }
        }
        // The eight values are x and y radii for the four corners, giving every corner a 5dp
        // rounding.
        drawable.cornerRadii = floatArrayOf(
            5.dp2px().toFloat(), 5.dp2px().toFloat(), 5.dp2px().toFloat(), 5.dp2px().toFloat(),
            5.dp2px().toFloat(), 5.dp2px().toFloat(), 5.dp2px().toFloat(), 5.dp2px().toFloat()
        )
        binding.tvButton.isEnabled = item.canClick
        binding.tvButton.background = drawable

        // The button closes the popup (when there is one) and runs the item's action.
        binding.tvButton.throttleClicks {
            bottomPopupView?.dismiss()
            item.action.invoke()
        }
        // `indexOf` returns the first equal element. If the last hint equals an earlier one, the
        // earlier row loses its divider and the last row keeps one.
        binding.vLine.visibility = if (data.indexOf(item) == data.size - 1) View.GONE else View.VISIBLE
    }

}
