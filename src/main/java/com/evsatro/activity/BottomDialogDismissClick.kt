/*
 * Click handler that closes the bottom sheet it was built with; the clicked view is ignored.
 */
package com.evsatro.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomDialogDismissClick(private val bottomSheetDialog: BottomSheetDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        bottomSheetDialog.dismiss()
    }
}
