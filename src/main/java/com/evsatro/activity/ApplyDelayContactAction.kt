/*
 * Click handler that closes the popup and then opens a phone bottom sheet for the logged-in user's
 * team contact number.
 */
package com.evsatro.activity

import com.evsatro.global.GlobalVariables
import com.evsatro.util.DialogUtils
import com.lxj.xpopup.core.BasePopupView

/**
 * 使用说明：联系管理员点击事件
 */
class ApplyDelayContactAction(private val activity: OrderDetailNewActivity) :
    (BasePopupView?) -> Unit {

    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        // Any null in the user, team or number chain falls back to an empty string rather than
        // skipping the sheet.
        DialogUtils.telBottomPop(activity, GlobalVariables.user?.team?.team_contact_tel ?: "")
    }
}
