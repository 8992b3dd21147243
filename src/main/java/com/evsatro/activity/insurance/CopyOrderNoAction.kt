/*
 * As a no-argument function it can serve as a row's click action. Each call replaces the
 * clipboard's content with the number and always toasts success; the activity only supplies the
 * clipboard service.
 */
package com.evsatro.activity.insurance

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.evsatro.util.ToastUtils

/**
 * "复制" on a record row: puts the policy's number on the clipboard.
 */
class CopyOrderNoAction(
    private val orderNo: String,
    private val activity: InsuranceRecord2Activity
) : () -> Unit {

    override fun invoke() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("保险单号", orderNo))
        ToastUtils.toast("复制成功")
    }
}
