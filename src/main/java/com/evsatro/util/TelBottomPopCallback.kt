/*
 * Implements the three-argument function type, so it can be passed wherever the menu expects its
 * click lambda; the call is placed from the held context.
 */
package com.evsatro.util

import android.content.Context
import com.evsatro.bean.ItemCommonMenuBean
import com.lxj.xpopup.core.BasePopupView

/**
 * The row click of DialogUtils.telBottomPop's menu: every row but the "联系电话" header dials its
 * number and closes the menu.
 */
class TelBottomPopCallback(private val context: Context) : (BasePopupView?, Int, ItemCommonMenuBean) -> Unit {
    override fun invoke(pop: BasePopupView?, position: Int, bean: ItemCommonMenuBean) {
        if (position != 0) {
            CommonUtils.call(context, bean.title)
            pop?.dismiss()
        }
    }
}
