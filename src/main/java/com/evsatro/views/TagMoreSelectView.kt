/*
 * Keeps no selection state of its own: each tap rereads isSelect on the adapter's beans, changes
 * them in place, redraws and reports the full selection.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import com.example.runfastpeisong.R
import com.evsatro.base.BaseCommonAdapter

/**
 * Tags of which several may be selected. The tag with id "all" stands for no filter: selecting it
 * clears the others, selecting another clears it, and it comes back when nothing is left selected.
 * The callback gets the tapped position and the selected positions and tags.
 */
class TagMoreSelectView(context: Context, attrs: AttributeSet?) : TagSelectView(context, attrs) {
    private var onSelect: ((Int, ArrayList<Int>, ArrayList<ItemSingleSelectBean>) -> Unit)? = null

    fun renderView(
        list: List<ItemSingleSelectBean>,
        isGrid: Boolean,
        onSelect: (Int, ArrayList<Int>, ArrayList<ItemSingleSelectBean>) -> Unit
    ) {
        this.onSelect = onSelect
        renderView(isGrid, R.color.transparent, ArrayList(list))
    }

    /**
     * There is nothing to record on render, because the selection lives in the beans.
     */
    override fun checkChildSelectBean(itemPos: Int, item: ItemSingleSelectBean) {}

    override fun selectItem(selectPos: Int, selectItem: ItemSingleSelectBean, adapter: BaseCommonAdapter<ItemSingleSelectBean>) {
        val all = adapter.data.firstOrNull { it.id == ALL }
        // Tapping the all tag always selects it, so a tap can never clear it; any other tag
        // toggles.
        selectItem.isSelect = !selectItem.isSelect || selectItem === all
        // With all, A and B, and all selected: tapping A selects A and clears all; tapping A again
        // leaves nothing selected, so all comes back. With no all tag, all is null and tags simply
        // toggle.
        if (selectItem === all) adapter.data.forEach { it.isSelect = it === all }
        else if (selectItem.isSelect) all?.isSelect = false
        else if (adapter.data.none { it.isSelect }) all?.isSelect = true
        adapter.notifyDataSetChanged()
        val positions = ArrayList<Int>()
        val items = ArrayList<ItemSingleSelectBean>()
        // Positions come in list order, not in the order they were tapped.
        adapter.data.forEachIndexed { index, item ->
            if (item.isSelect) {
                positions.add(index)
                items.add(item)
            }
        }
        onSelect?.invoke(selectPos, positions, items)
    }

    companion object {
        private const val ALL = "all"
    }
}
