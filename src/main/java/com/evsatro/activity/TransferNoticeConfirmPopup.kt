/*
 * Confirm handler that closes the transfer notice popup. It then calls the activity's
 * transferCheckOrder with the JSON data object the handler was built with.
 */
package com.evsatro.activity

import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.core.BasePopupView

class TransferNoticeConfirmPopup(
    private val activity: OrderDetailNewActivity,
    private val jsonObject: JSONObject
) : (BasePopupView?) -> Unit {

    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        activity.transferCheckOrder(jsonObject)
    }
}
