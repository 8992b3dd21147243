/*
 * Writes the selected item's id into the shared reference, or an empty string when no item is
 * passed.
 */
package com.evsatro.normalMode.activities

import com.evsatro.views.ItemSingleSelectBean

import kotlin.jvm.internal.Ref

internal class SiteSelectListener(private val siteId: Ref.ObjectRef<String>) : Function2<Int, ItemSingleSelectBean?, Unit> {
    override fun invoke(id: Int, site: ItemSingleSelectBean?) {
        siteId.element = site?.id ?: ""
    }

}
