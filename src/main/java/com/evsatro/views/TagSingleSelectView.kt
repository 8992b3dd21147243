/*
 * Remembers the selected position in selectPos, seeded from beans that arrive already selected and
 * updated by each tap.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import com.example.runfastpeisong.R
import com.evsatro.base.BaseCommonAdapter

/**
 * Tags of which at most one is selected: a tap selects a tag and clears the others, a tap on the
 * selected one clears it; the callback gets the tapped position and the selected tag, or null.
 */
class TagSingleSelectView(context: Context, attrs: AttributeSet?) : TagSelectView(context, attrs) {
    private var onSelect: ((Int, ItemSingleSelectBean?) -> Unit)? = null
    /**
     * -1 means nothing is selected.
     */
    private var selectPos = -1

    fun renderView(list: List<ItemSingleSelectBean>, isGrid: Boolean, onSelect: (Int, ItemSingleSelectBean?) -> Unit) {
        this.onSelect = onSelect
        renderView(isGrid, R.color.transparent, ArrayList(list))
    }

    override fun checkChildSelectBean(itemPos: Int, item: ItemSingleSelectBean) {
        if (item.isSelect) selectPos = itemPos
    }

    override fun selectItem(selectPos: Int, selectItem: ItemSingleSelectBean, adapter: BaseCommonAdapter<ItemSingleSelectBean>) {
        // Clearing every bean first keeps at most one selected.
        adapter.data.forEach { it.isSelect = false }
        // Tapping the selected position clears it: with selectPos 2, tapping 2 leaves none and
        // sets -1, while tapping 3 selects 3 only.
        selectItem.isSelect = selectPos != this.selectPos
        this.selectPos = if (selectItem.isSelect) selectPos else -1
        adapter.notifyDataSetChanged()
        // The callback still gets the tapped position when the tap clears the selection.
        onSelect?.invoke(selectPos, if (selectItem.isSelect) selectItem else null)
    }
}
