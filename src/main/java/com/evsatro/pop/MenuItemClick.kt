/*
 * A click listener bound to one row. Invoking it with any view calls the popup's onItemClick with
 * that popup, the row's position and its bean; the view itself is not used.
 */
package com.evsatro.pop

import android.view.View
import com.evsatro.bean.ItemCommonMenuBean

/**
 * A tap on the row at position of a CommonMenuPop: hands the row to the popup's onItemClick.
 */
class MenuItemClick(
    private val pop: CommonMenuPop,
    private val position: Int,
    private val bean: ItemCommonMenuBean
) : (View) -> Unit {
    override fun invoke(view: View) = pop.onItemClick(pop, position, bean)
}
