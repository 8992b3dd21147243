/*
 * Shows an XPopup centre dialog from pop_common_tips with a title, content, OK and optional cancel
 * buttons, where each button's text colour and typeface can be overridden. show builds a new popup
 * on each call and keeps it in xpopView. It also passes that popup to the button callbacks, which
 * must close it themselves. dismiss acts on the stored popup and does nothing before the first
 * show. No back-press callback exists here.
 */
package com.evsatro.pop

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View

import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.PopCommonTipsBinding
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class DeliveryModelPop(
    val context: Context,
    val tvTitleString: String? = null,
    val tvContentString: String? = null,
    val tvOkString: String? = null,
    val tvOkColorId: Int? = null,
    val tvOkTypeface: Typeface? = null,
    val tvCancelString: String? = null,
    val tvCancelColorId: Int? = null,
    val tvCancelTypeface: Typeface? = null,
    var ok: ((BasePopupView?) -> Unit)? = null,
    val cancel: ((BasePopupView?) -> Unit)? = null,
) {
    private var binding: PopCommonTipsBinding? = null

    private var xpopView: BasePopupView? = null

    fun show(
        isDismissOnTouchOutside: Boolean = true,
        contentGravity: Int = Gravity.CENTER,
    ) {
        // One flag controls both touch-outside and back-press dismissal. With the default true,
        // the user can close the dialog either way; false locks both.
        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(isDismissOnTouchOutside)
            .dismissOnBackPressed(isDismissOnTouchOutside)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(context) {
                override fun onCreate() {
                    PopCommonTipsBinding.bind(popupImplView).let { binding ->
                        binding.tvTitle.text = tvTitleString
                        // LinkMovementMethod makes any clickable spans in the content respond to
                        // taps, and the transparent highlight avoids a tint on the tapped text.
                        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                        binding.tvContent.highlightColor =Color.TRANSPARENT
                        binding.tvContent.gravity = contentGravity
                        binding.tvContent.text = tvContentString
                        binding.tvOk.text = tvOkString
                        // Each colour and typeface is applied only when given, and a null keeps
                        // the layout's own style. For example, tvOkColorId = null leaves OK in its
                        // default colour.
                        tvOkColorId?.let { id ->
                            binding.tvOk.setTextColor(colorResources(id, null))
                        }
                        tvOkTypeface?.let { typeface ->
                            binding.tvOk.typeface =typeface
                        }
                        binding.tvCancel.text = tvCancelString
                        tvCancelColorId?.let { id ->
                            binding.tvCancel.setTextColor(colorResources(id, null))
                        }
                        tvCancelTypeface?.let { typeface ->
                            binding.tvCancel.typeface =typeface
                        }
                        // Null or empty cancel text hides the cancel button and its divider, so
                        // only OK remains.
                        if ((tvCancelString ?: "") == "") {
                            binding.tvCancel.visibility = View.GONE
                            binding.vLine.visibility = View.GONE
                        }
                        // ok is read when the button is clicked, so a later setOkClick still
                        // redirects OK.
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




    /**
     * Replaces the OK callback. Calling it without an argument clears the callback, so OK taps
     * then do nothing.
     */
    fun setOkClick(ok: ((BasePopupView?) -> Unit)? = null) {
        this.ok = ok
    }
}
