/*
 * Builds a plain two-button AlertDialog each time it is created; the logged-in user's deposit name
 * fills the title and message, and only the positive button opens DepositActivity.
 */
package com.evsatro.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evsatro.activity.DepositActivity
import com.evsatro.global.GlobalVariables

/**
 * Work can't start before the team's deposit is paid: says so and leads to the deposit page.
 */
class DepositDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to 押金 when the user has no deposit name.
        val name = GlobalVariables.user.deposit_name ?: "押金"
        return AlertDialog.Builder(requireContext())
            .setTitle("未缴纳$name")
            .setMessage("请先缴纳$name，缴纳后即可开始接单")
            .setPositiveButton("去缴纳") { _, _ -> startActivity(Intent(requireContext(), DepositActivity::class.java)) }
            .setNegativeButton("取消", null)
            .create()
    }
}
