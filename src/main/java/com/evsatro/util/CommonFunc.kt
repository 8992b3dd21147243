/*
 * Helpers for an Android app: MD5 hex hashing, pixel and density scaling, reading colors,
 * drawables and strings through the application's resources, showing CommonTipsPop dialogs,
 * null-or-empty text checks and map error text. The resource helpers all go through
 * RunFastApplication.getAppInstance(), so they need the application instance to exist before they
 * are called. The receiver-style and parameter-style versions of a helper share one body, and
 * @JvmName keeps their JVM signatures apart.
 */
package com.evsatro.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.evsatro.application.RunFastApplication
import com.evsatro.pop.CommonTipsPop
import com.lxj.xpopup.core.BasePopupView
import java.math.BigInteger
import java.security.MessageDigest

/**
 * 获取当前字符串的md5值
 *
 * @return 具体字符串
 */
fun String.md5(): String {
    //获取md5摘要算法的 MessageDigest
    val instance = MessageDigest.getInstance("MD5")
    //根据字符串的字节计算摘要值
    val md5Text = instance.digest(toByteArray())
    // Signum 1 makes the digest a positive number. toString(16) drops leading zero digits, so
    // padStart restores the full 32 hex characters, e.g. a digest starting with 0x0f would
    // otherwise give 31 characters.
    return BigInteger(1, md5Text).toString(16).padStart(32, '0')
}

val Int.dp: Int
    get() {
        // The system Resources give the whole screen's density, not one per context. The value is
        // divided by it and truncated, e.g. 300 at density 3.0 gives 100.
        val resources = Resources.getSystem()
        val density = resources.displayMetrics.density
        return (this / density).toInt()
    }

val Int.px: Int
    get() {
        val resources = Resources.getSystem()
        val density = resources.displayMetrics.density //密度
        // Multiplies by the density and truncates toward zero, e.g. 10 at density 2.75 gives 27.
        return (this * density).toInt()
    }

/**
 * 获取color颜色通过ResourcesCompat
 *
 * @param resId 颜色资源
 * @param theme 主题
 * @return 颜色值
 */
@JvmOverloads
fun colorResources(@ColorRes resId: Int, theme: Resources.Theme? = null): Int {
    // Resolves against the application's resources; with a null theme no theme attributes are
    // applied.
    return ResourcesCompat.getColor(
        RunFastApplication.getAppInstance().resources,
        resId,
        theme
    )
}


/**
 * 获取drawable通过ResourcesCompat
 *
 * @param resId drawable资源
 * @param theme 主题
 * @return drawable
 */
@JvmOverloads
fun drawableResources(@DrawableRes resId: Int, theme: Resources.Theme? = null): Drawable? {
    return ResourcesCompat.getDrawable(
        RunFastApplication.getAppInstance().resources,
        resId,
        theme
    )
}

/**
 * Without the JvmName, this extension would compile to the same static signature (int, Theme) as
 * colorResources above and clash.
 */
@JvmName("colorResourcesOf")
fun Int.colorResources(theme: Resources.Theme? = null) = colorResources(this, theme)

@JvmName("drawableResourcesOf")
fun Int.drawableResources(theme: Resources.Theme? = null) = drawableResources(this, theme)


/**
 * 获取string通过资源id.
 *
 * @param resId 字符串资源id
 *
 * @return 具体的字符串
 */
fun stringResources(@StringRes resId: Int): String {
    return RunFastApplication.getAppInstance().getString(resId)
}

/**
 * Each listener is wrapped to fit CommonTipsPop's nullable view parameter; the wrapper uses !!, so
 * it throws if the popup passes null. A null listener stays null.
 */
fun show(
    context: Context,
    title: String? = null,
    message: CharSequence? = null,
    negativeButton: String? = null,
    positiveButton: String? = null,
    negativeListener: ((BasePopupView) -> Unit)? = null,
    positiveListener: ((BasePopupView) -> Unit)? = null
) {
    CommonTipsPop(
        context,
        title,
        message,
        tvOkString = positiveButton,
        tvCancelString = negativeButton,
        ok = positiveListener?.let { listener -> { view: BasePopupView? -> listener(view!!) } },
        cancel = negativeListener?.let { listener -> { view: BasePopupView? -> listener(view!!) } }
    ).show()

}

/**
 * Adds back-press handling and content gravity to the version above; by default the dialog does
 * not close on back and its content is centered.
 */
fun show(
    context: Context,
    title: String? = null,
    message: CharSequence? = null,
    negativeButton: String? = null,
    positiveButton: String? = null,
    negativeListener: ((BasePopupView) -> Unit)? = null,
    positiveListener: ((BasePopupView) -> Unit)? = null,
    dismissOnBackPressed: Boolean = false,
    dismissOnBackListener: ((BasePopupView) -> Unit)? = null,
    contentGravity: Int = Gravity.CENTER
) {
    CommonTipsPop(
        context,
        title,
        message,
        tvOkString = positiveButton,
        tvCancelString = negativeButton,
        ok = positiveListener?.let { listener -> { view: BasePopupView? -> listener(view!!) } },
        cancel = negativeListener?.let { listener -> { view: BasePopupView? -> listener(view!!) } },
        dismissOnBackListener = dismissOnBackListener?.let { listener -> { view: BasePopupView? -> listener(view!!) } }
    ).show(dismissOnBackPressed = dismissOnBackPressed, contentGravity = contentGravity)
}

fun CharSequence?.isNotNullOrEmpty(): Boolean = !(this.isNullOrEmpty())

/**
 * Named apart so Java callers get a static method that does not clash with the extension's JVM
 * signature.
 */
@JvmName("isNotNullOrEmptyOf")
fun isNotNullOrEmpty(text: CharSequence?) = text.isNotNullOrEmpty()


fun mapErrorMessage(errorCode: Int): String {
    // A missing or empty entry gives "未知错误码:code". Otherwise it gives "message:code", e.g. code
    // 1001 mapped to "X" gives "X:1001".
    return if (MapUtil.errorMessages[errorCode].isNullOrEmpty()) "未知错误码:$errorCode" else String.format(
        "%s:%s",
        MapUtil.errorMessages[errorCode]!!,
        errorCode
    )
}
