/*
 * Click handler that forwards every click to the activity's groupRushOrders.
 */
package com.evsatro.activity

import android.view.View

class GroupRushOrdersClick(private val activity: OrderDetailNewActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        activity.groupRushOrders()
    }
}
