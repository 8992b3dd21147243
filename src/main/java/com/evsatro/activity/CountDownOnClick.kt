/*
 * Click handler that calls groupRushOrders unless NoFastClickUtils, keyed by the view id, flags
 * the click as too fast.
 */
package com.evsatro.activity

import android.view.View

import com.evsatro.util.NoFastClickUtils

class CountDownOnClick(private val activity: OrderDetailNewActivity): (View) -> Unit {
    override fun invoke(v: View) {
        if (!NoFastClickUtils.isFastClick(v.id)) {
            activity.groupRushOrders()
        }
    }
}
