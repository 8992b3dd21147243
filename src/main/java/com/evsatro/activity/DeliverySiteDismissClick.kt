/*
 * Click handler that closes the delivery-site bottom sheet it holds.
 */
package com.evsatro.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 使用说明：关闭按钮点击事件
 */
class DeliverySiteDismissClick(private val dialog: BottomSheetDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
