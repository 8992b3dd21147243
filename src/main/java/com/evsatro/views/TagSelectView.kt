/*
 * Shows a list of selectable tags in a RecyclerView inside this FrameLayout and leaves the
 * selection rules to subclasses. renderView copies the caller's beans into dataList, calling the
 * checkChildSelectBean, checkSelectIndexFinish and doFirstCallback hooks on the way, then installs
 * a grid or flexbox layout and an adapter that styles each tag from its isSelect flag. Tag clicks
 * and selectItem(pos) both go to the abstract selectItem along with the adapter, so the subclass
 * can change isSelect flags and notify it. renderView must run before selectItem(pos) or
 * notifyDataChangePos, since both rely on the adapter it sets.
 */
package com.evsatro.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ItemTagSingleSelectViewBinding
import com.example.runfastpeisong.databinding.ViewTagSingleSelectBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks

abstract class TagSelectView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot = true, so the layout becomes this FrameLayout's child as soon as
     * the view is built.
     */
    private val viewBinding =  ViewTagSingleSelectBinding.inflate(LayoutInflater.from(context), this, true)

    private var isGrid: Boolean = false
    private var doFirstSelect: Boolean = false
    /**
     * The adapter is given this same list instance, so changes made to dataList show up once the
     * adapter is notified.
     */
    private val dataList = arrayListOf<ItemSingleSelectBean>()

    @DrawableRes
    private var rootBackgroundRes: Int = R.color.transparent

    fun renderView(isGrid: Boolean, @DrawableRes rootBackgroundRes: Int, sourceList: ArrayList<ItemSingleSelectBean>, doFirstSelect: Boolean = false) {
        // The fields are assigned before checkSelectIndex because it reads doFirstSelect, and the
        // adapter's convert reads isGrid on every bind.
        this.doFirstSelect = doFirstSelect
        this.isGrid = isGrid
        this.rootBackgroundRes = rootBackgroundRes
        checkSelectIndex(sourceList)
        viewBinding.rvTagSingleSelect.layoutManager = if (isGrid)
            // The span count equals the item count, so in grid mode every tag sits in one row with
            // equal widths (at least one span: a list without tags has none).
            GridLayoutManager(context, dataList.size.coerceAtLeast(1))
        else FlexboxLayoutManager(context)
        viewBinding.rvTagSingleSelect.setBackgroundResource(rootBackgroundRes)
        // With no item animator, notifyItemChanged rebinds the tag in place instead of running the
        // default change animation.
        viewBinding.rvTagSingleSelect.itemAnimator = null
        viewBinding.rvTagSingleSelect.adapter = object :
            BaseCommonAdapter<ItemSingleSelectBean>(R.layout.item_tag_single_select_view, dataList) {
            override fun convert(holder: BaseCommonViewHolder, item: ItemSingleSelectBean) {
                super.convert(holder, item)
                // Keeps a handle on the adapter because inside run below, this refers to the
                // TextView.
                val tagAdapter = this
                val itemBinding = holder.binding as ItemTagSingleSelectViewBinding
                itemBinding.tvText.run {
                    val lp = layoutParams as RecyclerView.LayoutParams
                    lp.setMargins(
                        item.margin.start,
                        item.margin.top,
                        item.margin.end,
                        item.margin.bottom
                    )
                    // In grid mode the tag fills its span cell; in flexbox mode it takes only the
                    // width of its text and padding.
                    lp.width = if (isGrid) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = lp
                    setPadding(
                        item.padding.start,
                        item.padding.top,
                        item.padding.end,
                        item.padding.bottom
                    )
                    // The TextView textSize property is in sp, so a size of 14 gives 14sp text.
                    textSize = (if (item.isSelect) item.selectTextSize else item.unSelectTextSize).toFloat()
                    setBackgroundResource(if (item.isSelect) item.selectBGRes else item.unSelectBGRes)
                    setTextColor(
                        if (item.isSelect)
                            colorResources(item.selectTextColorRes)
                        else colorResources(item.unSelectTextColorRes)
                    )
                    text = item.text
                    typeface = if (item.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    minWidth = item.minWidth
                    throttleClicks {
                        // The position is looked up in dataList at click time instead of being
                        // taken from the holder.
                        this@TagSelectView.selectItem(dataList.indexOf(item), item, tagAdapter)
                    }
                }
            }
        }
    }

    fun selectItem(pos:Int) {
        // Out-of-range positions, including the -1 that indexOf returns for a missing item, are
        // ignored.
        if(pos == -1 || pos >= dataList.size)return
        val item = dataList[pos]
        selectItem(pos, item, viewBinding.rvTagSingleSelect.adapter as BaseCommonAdapter<ItemSingleSelectBean>)
    }

    abstract fun selectItem(
        selectPos: Int,
        selectItem: ItemSingleSelectBean,
        adapter: BaseCommonAdapter<ItemSingleSelectBean>
    )

    private fun checkSelectIndex(sourceList: ArrayList<ItemSingleSelectBean>) {
        // The list is rebuilt on every call. Each source entry is copied into a new bean, so later
        // isSelect or text changes on dataList don't touch sourceList's beans, although margin and
        // padding are the same objects.
        dataList.clear()
        sourceList.forEachIndexed { index, childBean ->
            val bean = ItemSingleSelectBean(
                childBean.id,
                childBean.text,
                childBean.unSelectTextColorRes,
                childBean.selectTextColorRes,
                childBean.unSelectBGRes,
                childBean.selectBGRes,
                childBean.selectTextSize,
                childBean.unSelectTextSize,
                childBean.isBold,
                childBean.minWidth,
                childBean.margin,
                childBean.padding,
                childBean.isSelect
            )
            dataList.add(bean)
            // Runs right after the bean is added, so the subclass sees dataList filled up to
            // itemPos.
            checkChildSelectBean(index, bean)
        }
        // Runs once all copies are in dataList. doFirstCallback follows only when doFirstSelect
        // was passed as true.
        checkSelectIndexFinish(sourceList)
        if (doFirstSelect) doFirstCallback()
    }

    abstract fun checkChildSelectBean(itemPos: Int, item: ItemSingleSelectBean)
    open fun checkSelectIndexFinish(sourceList: ArrayList<ItemSingleSelectBean>) {
    }

    open fun doFirstCallback() {

    }

    fun notifyDataChangePos(pos: Int, text: String) {
        // An invalid pos throws on the list access, which is caught and printed, so nothing
        // changes and no rebind happens.
        try {
            dataList[pos].text = text
            viewBinding.rvTagSingleSelect.adapter?.notifyItemChanged(pos)
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

}
