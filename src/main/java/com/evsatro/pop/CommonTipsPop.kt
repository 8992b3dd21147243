/*
 * Shows an XPopup centre dialog with a title, content, an OK button and an optional cancel button,
 * built anew from the constructor values on each show. show keeps the built popup in xpopView, and
 * every button callback receives it, so the caller decides when to close it; the buttons never
 * close it themselves. dismiss and isShowing act on the last built popup, so before the first show
 * dismiss does nothing and isShowing returns false.
 */
package com.evsatro.pop

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View

import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.PopCommonTipsBinding
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class CommonTipsPop(
    val context: Context,
    val tvTitleString: String? = null,
    val tvContentString: CharSequence? = null,
    val tvOkString: String? = null,
    val tvCancelString: String? = null,
    var ok: ((BasePopupView?) -> Unit)? = null,
    val cancel: ((BasePopupView?) -> Unit)? = null,
    val dismissOnBackListener: ((BasePopupView?) -> Unit)? = null,
) {
    private var binding: PopCommonTipsBinding? = null

    private var xpopView: BasePopupView? = null

    fun show(
        isDismissOnTouchOutside: Boolean = false,
        dismissOnBackPressed: Boolean = false,
        contentGravity: Int = Gravity.CENTER,
    ) {
        // Touch-outside and back-press dismissal are both off by default, so the dialog then
        // closes only through a callback or dismiss().
        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(isDismissOnTouchOutside)
            .dismissOnBackPressed(dismissOnBackPressed)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(context) {
                override fun onCreate() {
                    PopCommonTipsBinding.bind(popupImplView).let { binding ->
                        binding.tvTitle.text = tvTitleString
                        // LinkMovementMethod lets ClickableSpans in a CharSequence content react
                        // to taps, and the transparent highlight keeps a tapped link from being
                        // tinted.
                        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                        binding.tvContent.highlightColor =Color.TRANSPARENT
                        binding.tvContent.gravity = contentGravity
                        binding.tvContent.text = tvContentString
                        binding.tvOk.text = tvOkString
                        binding.tvCancel.text = tvCancelString
                        // With null or empty cancel text, the cancel button and its divider are
                        // removed, leaving OK alone.
                        if ((tvCancelString ?: "") == "") {
                            binding.tvCancel.visibility = View.GONE
                            binding.vLine.visibility = View.GONE
                        }
                        // The ok property is read at click time, so setOkClick after show still
                        // changes what OK does.
                        binding.tvOk.setOnClickListener {
                            ok?.invoke(xpopView)
                        }
                        binding.tvCancel.setOnClickListener {
                            cancel?.invoke(xpopView)
                        }
                    }
                }

                override fun getImplLayoutId(): Int {
                    return R.layout.pop_common_tips
                }

                override fun dismiss() {
                    super.dismiss()
                    // Only notify the listener when back-press dismissal is enabled
                    if (dismissOnBackPressed) {
                        dismissOnBackListener?.invoke(xpopView)
                    }
                }
            })
        xpopView?.apply {
            // The popup is shown only while it reports itself dismissed.
            if (isDismiss) {
                binding?.tvOk?.throttleClicks {
                    ok?.invoke(xpopView)
                }
                xpopView?.show()

            }
        }
    }


    fun dismiss() {
        xpopView?.dismiss()
    }


    fun isShowing() = xpopView?.isShow == true

    fun setOkClick(ok: ((BasePopupView?) -> Unit)? = null) {
        this.ok = ok
    }
}
