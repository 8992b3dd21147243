/*
 * Writes the selected item's id into a shared Ref box and ignores the index.
 */
package com.evsatro.normalMode.fragments

import com.evsatro.views.ItemSingleSelectBean
import kotlin.jvm.internal.Ref

class OrdersFragmentShowDeliverySite2Lambda3(
    private val siteId: Ref.ObjectRef<String>
) : Function2<Int, ItemSingleSelectBean?, Unit> {
    override fun invoke(index: Int, bean: ItemSingleSelectBean?) {
        // A null bean stores an empty string.
        siteId.element = bean?.id ?: ""
    }
}
