/*
 * Builds the order-count event from a server JSON object and creates single-select item beans in
 * two fixed styles. All dp sizes are converted to pixels when each bean is created.
 */
package com.evsatro.normalMode.activities.main

import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.R
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.util.dp2px
import com.evsatro.views.ItemSingleSelectBean
import com.evsatro.views.ItemSingleSelectBean.ViewMarginPadding

/**
 * Reads the five counts as strings from order_count. A null response or a missing order_count
 * gives an event with all fields null. Counts that are missing or numeric come through as null or
 * as their string form.
 */
fun createMainMarkNumEventBean(response: JSONObject?): MainMarkNumEvent {
    return response?.getJSONObject("order_count")?.let {
        MainMarkNumEvent(
            it.getString("groups_order_count"),
            it.getString("assign_order_count"),
            it.getString("new_order_count"),
            it.getString("wait_order_count"),
            it.getString("send_order_count")
        )
    } ?: MainMarkNumEvent(null, null, null, null, null)
}


/**
 * Style with an icon: 12 text size when selected or not, a fixed 75dp width, 10dp bottom and right
 * margins, and 10dp/5dp padding.
 */
fun createSelectViewBean(
    id: String,
    text: String,
    isSelect: Boolean = false
) = ItemSingleSelectBean(
    id = id,
    text = text,
    textSize = 12,
    selectTextSize = 12,
    isShowIcon = true,
    itemWidth = 75.dp2px(),
    viewMargin = ViewMarginPadding(bottom = 10.dp2px(), right = 10.dp2px()),
    padding = ViewMarginPadding(horizontal = 10.dp2px(), vertical = 5.dp2px()),
    isSelect = isSelect
)

/**
 * Text-only style selected by the extra String argument: 14 text size, 55dp width, blue text and a
 * transparent blue background when selected, and 7dp vertical padding.
 */
fun createSelectViewBean(
    id: String,
    text: String,
    flg: String,
    isSelect: Boolean = false
) = ItemSingleSelectBean(
    id = id,
    text = text,
    backgroundSelected = R.drawable.bg_corner_2dp_transparent_blue,
    backgroundNotSelected = R.drawable.bg_corner_2dp_transparent,
    textSize = 14,
    selectTextSize = 14,
    textColorSelected = R.color.text_blue,
    textColorNotSelected = R.color.color_333333,
    isShowIcon = false,
    itemWidth = 55.dp2px(),
    viewMargin = ViewMarginPadding(10.dp2px(), 10.dp2px()),
    padding = ViewMarginPadding(horizontal = 10.dp2px(), vertical = 7.dp2px()),
    isSelect = isSelect
)
