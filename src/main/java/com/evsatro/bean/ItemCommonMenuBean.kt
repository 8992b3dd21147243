package com.evsatro.bean

import androidx.annotation.ColorRes
import com.example.runfastpeisong.R

/**
 * One row of a CommonMenuPop: a title, an optional line under it, and their colours.
 */
data class ItemCommonMenuBean(
    val title: String,
    @ColorRes val titleColorRes: Int? = R.color.color_999999,
    val content: String? = null,
    @ColorRes val contentColorRes: Int? = null
)
