/*
 * Binds each hint to one row of the bottom sheet's list. Title, text and button label come from
 * the item, and the button runs the item's own action.
 */
package com.evsatro.normalMode.activities

import android.view.View
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ItemMainWaitOrderBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.model.MainHint
import com.evsatro.util.throttleClicks
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The courier's open items in the main screen's bottom sheet: title, what to do, and a button that
 * closes the sheet and runs the item's action (only for items that can be acted on).
 */
class HintAdapter(dataList: List<MainHint>, private val dialog: BottomSheetDialog) :
    BaseCommonAdapter<MainHint>(R.layout.item_main_wait_order, dataList) {

    override fun convert(holder: BaseCommonViewHolder, item: MainHint) {
        val binding = holder.binding as ItemMainWaitOrderBinding
        binding.tvTitle.text = item.title
        binding.tvContent.text = item.content
        binding.tvButton.text = item.setting
        binding.tvButton.setBackgroundResource(if (item.canClick) R.drawable.bg_corner_25dp_main else R.drawable.bg_corner_25dp_grey)
        // Items that cannot be acted on get a grey, disabled button, and a disabled button does
        // not take taps.
        binding.tvButton.isEnabled = item.canClick
        binding.tvButton.throttleClicks {
            dialog.dismiss()
            item.action.invoke()
        }
        // Only the last row hides its divider, so a one-item list shows none.
        binding.vLine.visibility = if (holder.bindingAdapterPosition == data.size - 1) View.GONE else View.VISIBLE
    }
}
