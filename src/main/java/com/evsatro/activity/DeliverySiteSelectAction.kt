/*
 * Selection handler that writes the chosen item's id into a Ref shared with its creator, so the
 * creator can read the choice later.
 */
package com.evsatro.activity

import com.evsatro.views.ItemSingleSelectBean
import kotlin.jvm.internal.Ref

/**
 * 使用说明：交货网点选择点击事件
 */
class DeliverySiteSelectAction(private val siteId: Ref.ObjectRef<String>) :
    (Int, ItemSingleSelectBean?) -> Unit {

    override fun invoke(position: Int, bean: ItemSingleSelectBean?) {
        // The position is ignored, and a null bean or null id stores an empty string.
        siteId.element = bean?.id ?: ""
    }
}
