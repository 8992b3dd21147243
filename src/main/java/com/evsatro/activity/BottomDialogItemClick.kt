/*
 * Click handler for one row of a bottom sheet, whose behaviour depends on the row's label text.
 */
package com.evsatro.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.util.CommonUtils

class BottomDialogItemClick(
    private val actionText: String,
    private val bottomSheetDialog: BottomSheetDialog,
    private val activity: OrderDetailNewActivity,
    private val shopOwnersPhone: String
) : (View) -> Unit {

    override fun invoke(v: View) {
        // The label "发送语音" closes the sheet and then shows the activity's center dialog. Any other
        // label places a call to shopOwnersPhone and only then closes the sheet.
        if (actionText == "发送语音") {
            bottomSheetDialog.dismiss()
            activity.showCenterDialog()
        } else {
            CommonUtils.call(activity, shopOwnersPhone)
            bottomSheetDialog.dismiss()
        }
    }
}
