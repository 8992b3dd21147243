/*
 * Carries both a tag's look (colours, backgrounds, sizes, spacing) and its changing state, text
 * and isSelect, which the tag views flip in place. The getters below are only aliases and hold no
 * data of their own.
 */
package com.evsatro.views

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.example.runfastpeisong.R

/**
 * One tag of a TagSelectView. Built with the names below (MainBridgeNumHelper) and copied field by
 * field in this order (TagSelectView), which reads them under its own names; text sizes are in sp.
 */
data class ItemSingleSelectBean(
    val id: String,
    var text: String,
    @ColorRes val textColorNotSelected: Int = R.color.text_grey,
    @ColorRes val textColorSelected: Int = R.color.main,
    @DrawableRes val backgroundNotSelected: Int = R.drawable.bg_1dp_stroke_grey,
    @DrawableRes val backgroundSelected: Int = R.drawable.bg_1dp_stroke_main,
    val selectTextSize: Int = 14,
    val textSize: Int = 14,
    val isBold: Boolean = false,
    val itemWidth: Int = 0,
    val viewMargin: ViewMarginPadding = ViewMarginPadding(),
    val padding: ViewMarginPadding = ViewMarginPadding(),
    var isSelect: Boolean = false,
    val isShowIcon: Boolean = false
) {
    val unSelectTextColorRes get() = textColorNotSelected
    val selectTextColorRes get() = textColorSelected
    val unSelectBGRes get() = backgroundNotSelected
    val selectBGRes get() = backgroundSelected
    /**
     * unSelectTextSize reads textSize, while selectTextSize is a separate field, so the two sizes
     * can differ.
     */
    val unSelectTextSize get() = textSize
    val minWidth get() = itemWidth
    val margin get() = viewMargin

    /** Margin or padding in px; two values alone are the horizontal and the vertical one. */
    class ViewMarginPadding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0) {
        /**
         * ViewMarginPadding(8, 4) gives left 8, top 4, right 8 and bottom 4.
         */
        constructor(horizontal: Int, vertical: Int) : this(horizontal, vertical, horizontal, vertical)

        /**
         * start and end are always left and right; the layout direction is not taken into account.
         */
        val start get() = left
        val end get() = right
    }
}
