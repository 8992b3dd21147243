/*
 * Opens pop_scheduling_tips as a centred XPopup with default builder settings and returns the
 * shown popup.
 */
package com.evsatro.pop

import android.content.Context
import android.view.View
import com.example.runfastpeisong.R
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * What the sign icons of the shift calendar mean.
 */
class SchedulingTipsPop(private val context: Context) {

    fun show(): BasePopupView = XPopup.Builder(context)
        .asCustom(object : CenterPopupView(context) {
            override fun getImplLayoutId() = R.layout.pop_scheduling_tips

            override fun onCreate() {
                // The throttled OK button only dismisses; the caller can also close the popup it
                // got back from show.
                popupImplView.findViewById<View>(R.id.tv_ok).throttleClicks { dismiss() }
            }
        })
        .show()
}
