/*
 * Click handler that dismisses the AlertDialog it was built with; the clicked view is not used.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.view.View

class CenterDialogDismissClick(private val dialog: AlertDialog) : (View) -> Unit {

    override fun invoke(tvCancel: View) {
        dialog.dismiss()
    }
}
