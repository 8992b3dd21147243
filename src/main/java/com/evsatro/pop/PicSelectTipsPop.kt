/*
 * Shows a centred XPopup dialog from pop_pic_select_tips with a title, a message, confirm and
 * cancel buttons, and a row where the courier adds camera photos. Each tap on iv_add calls
 * takePhoto, which hands capture and upload to the shared uploader. Every successful upload
 * appends its URL to pictures and a thumbnail to ll_pics. Confirm passes the popup and that same
 * list to ok, and cancel passes only the popup. Neither button closes the dialog itself; the
 * callbacks decide.
 */
package com.evsatro.pop

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.image.ImageLoader
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.util.CommonUtils
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * A warning the courier may go on from, with up to three camera photos as proof: the photos are
 * uploaded as they are taken, and going on hands over their addresses.
 */
class PicSelectTipsPop(
    val context: Context,
    val tvTitleString: String?,
    val tvContentString: String?,
    val tvOkString: String?,
    val tvCancelString: String?,
    val ok: (BasePopupView?, ArrayList<String>?) -> Unit,
    val cancel: (BasePopupView?) -> Unit
) {
    /**
     * Holds URLs in upload order. ok receives this list itself, not a copy, and nothing removes
     * entries while the dialog is open.
     */
    private val pictures = ArrayList<String>()
    private val uploader = ImageUploader()
    /**
     * Assigned once the builder's show returns. The click lambdas read it at click time, and by
     * then it holds the popup.
     */
    private var xpopView: BasePopupView? = null

    /**
     * One flag drives both touch-outside and back-press dismissal; gravity aligns only the message
     * text.
     */
    fun show(isDismissOnTouchOutside: Boolean = true, gravity: Int = Gravity.CENTER) {
        xpopView = XPopup.Builder(context)
            .dismissOnTouchOutside(isDismissOnTouchOutside)
            .dismissOnBackPressed(isDismissOnTouchOutside)
            .hasShadowBg(true)
            .asCustom(object : CenterPopupView(context) {
                override fun onCreate() {
                    popupImplView.findViewById<TextView>(R.id.tv_title).text = tvTitleString
                    popupImplView.findViewById<TextView>(R.id.tv_content).let {
                        it.text = tvContentString
                        it.gravity = gravity
                    }
                    popupImplView.findViewById<TextView>(R.id.tv_ok).let {
                        it.text = tvOkString
                        // Throttled so that a quick double tap doesn't run ok twice; cancel below
                        // is a plain listener.
                        it.throttleClicks { ok(xpopView, pictures) }
                    }
                    popupImplView.findViewById<TextView>(R.id.tv_cancel).let {
                        it.text = tvCancelString
                        it.setOnClickListener { cancel(xpopView) }
                    }
                    val llPics = popupImplView.findViewById<LinearLayout>(R.id.ll_pics)
                    val ivAdd = popupImplView.findViewById<ImageView>(R.id.iv_add)
                    ivAdd.throttleClicks { takePhoto(llPics, ivAdd) }
                }

                // Releases the uploader whenever the popup closes, by any route.
                override fun onDismiss() {
                    uploader.destroy()
                }

                override fun getImplLayoutId() = R.layout.pop_pic_select_tips
            })
            .show()
    }

    private fun takePhoto(llPics: LinearLayout, ivAdd: ImageView) {
        uploader.uploadImageFromCamera(context, object : IImageUploader {
            override fun onStart() {}

            override fun onSuccess(url: String) {
                pictures.add(url)
                val image = ImageView(context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // Index childCount - 1 puts each thumbnail just before the row's last child, so
                // that child stays at the end and the photos keep their order. With one child at
                // first, the first photo goes in at 0 and the second at 1.
                llPics.addView(image, llPics.childCount - 1, LinearLayout.LayoutParams(64.dp2px(), 64.dp2px()).apply {
                    rightMargin = 8.dp2px()
                })
                ImageLoader.loadImageFromHttp(context, url, R.drawable.ic_loading, image)
                // On the third success the size becomes 3 and the add button hides. The check is
                // >=, so an upload that finishes late still leaves it hidden.
                if (pictures.size >= 3) ivAdd.visibility = ViewGroup.GONE
            }

            // A failed upload adds nothing and shows its message as a toast.
            override fun onFail(msg: String) = CommonUtils.toast(msg)

            override fun onFinish() {}
        })
    }
}
