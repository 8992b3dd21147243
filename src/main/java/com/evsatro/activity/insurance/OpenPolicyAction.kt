/*
 * Tap handler for a record's policy link: it opens item.policy_url in PdfActivity titled "电子保单",
 * or shows a toast when the URL is missing or does not start with "http".
 */
package com.evsatro.activity.insurance

import android.content.Intent

import com.evsatro.activity.PdfActivity
import com.evsatro.util.ToastUtils

class OpenPolicyAction(
    private val item: ItemInsuranceRecord2,
    private val activity: InsuranceRecord2Activity
) : () -> Unit {

    override fun invoke() {
        if (item.policy_url.isNullOrEmpty()) {
            ToastUtils.toast("地址错误,请联系管理人员")
            return
        }
        if (item.policy_url?.startsWith("http") != true) {
            ToastUtils.toast("地址错误,请联系管理人员")
            return
        }
        activity.startActivity(
            Intent(
                activity,
                PdfActivity::class.java
            )
                .putExtra("path", item.policy_url)
                .putExtra("fileName", "电子保单")
        )
    }
}
