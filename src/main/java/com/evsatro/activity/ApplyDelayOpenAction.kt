/*
 * Click handler that closes the popup and then opens ApplyDelayActivity. The activity's current
 * order is passed as an extra under the key "order".
 */
package com.evsatro.activity

import android.content.Intent
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.lxj.xpopup.core.BasePopupView
import java.io.Serializable

/**
 * 使用说明：打开申请延长点击事件
 */
class ApplyDelayOpenAction(private val activity: OrderDetailNewActivity) :
    (BasePopupView?) -> Unit {

    override fun invoke(view: BasePopupView?) {
        view?.dismiss()
        val intent = Intent(activity, ApplyDelayActivity::class.java)
        // orderInfo must already be loaded, because the !! throws on null; the order object must
        // also be Serializable for the cast to succeed.
        intent.putExtra("order", activity.orderInfo!! as Serializable)
        activity.startActivity(intent)
    }
}
