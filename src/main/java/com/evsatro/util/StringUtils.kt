/*
 * String helpers show a short toast, copy text to the system clipboard, swap ASCII colons for
 * full-width ones, and read a nullable string as a BigDecimal that falls back to zero.
 */
package com.evsatro.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import java.math.BigDecimal

//扩展函数
fun String.shortToast() {
    // Each toast helper here ends up in ToastUtils.toast.
    ToastUtils.toast(this)
}

/**
 * The extension above compiles to a static shortToast(String), so this function needs another JVM
 * name to avoid a clash.
 */
@JvmName("shortToastOf")
fun shortToast(msg: String) = msg.shortToast()

fun String.showMsg() = shortToast()

//复制文本内容到粘贴板
 fun String.copyClipBoard(context: Context):Boolean =
    try {
        //获取剪贴板管理器：
        val cm: ClipboardManager? =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        // 创建普通字符型ClipData
        val mClipData: ClipData = ClipData.newPlainText("Name", this)
        // 将ClipData内容放到系统剪贴板里。
        cm?.setPrimaryClip(mClipData)
        // Still true when no clipboard manager is returned, since the safe call just skips
        // setPrimaryClip.
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }


fun String.replaceColon(): String =
    this.replace(":","：")

/**
 * String? 转成BigDecimal，为空或无法解析时为0
 */
fun String?.toBigDecimal(): BigDecimal {
    return try {
        // A null receiver is parsed as "0".
        BigDecimal(this ?: "0")
    } catch (e: Exception) {
        // Unparseable text such as "1.2.3" gives 0 instead of throwing.
        BigDecimal("0")
    }
}
