/*
 * Every public render method goes through render, which resets all parts of the row and then turns
 * on the parts its mode needs, so a row can switch between modes without leftovers.
 */
package com.evsatro.views.orderDetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.runfastpeisong.R
import com.evsatro.image.ImageLoader
import com.evsatro.util.PicUtils
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks

/**
 * One row of the order detail: a label and a value, three columns, a value with an action, or
 * pictures; a hidden row (hide = true) takes no space.
 */
class OrderDetailCommonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val tvLeft: TextView
    private val tvCenter: TextView
    private val tvRight: TextView
    private val tvCustom: TextView
    private val llImages: LinearLayout

    init {
        orientation = HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_order_detail_common, this)
        tvLeft = findViewById(R.id.tv_left)
        tvCenter = findViewById(R.id.tv_center)
        tvRight = findViewById(R.id.tv_right)
        tvCustom = findViewById(R.id.tv_custom)
        llImages = findViewById(R.id.ll_images)
    }

    private fun render(left: String, center: String?, right: String?, hide: Boolean) {
        tvLeft.text = left
        tvCenter.text = center
        // A null center hides the middle column; this is how the two-column modes get a plain
        // label and value.
        tvCenter.visibility = if (center == null) View.GONE else View.VISIBLE
        tvRight.text = right
        tvRight.visibility = View.VISIBLE
        tvCustom.visibility = View.GONE
        llImages.visibility = View.GONE
        // GONE rather than INVISIBLE, so a hidden row leaves no gap in its section.
        visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun renderLeftRightView(left: String, right: String?, hide: Boolean = false) = render(left, null, right, hide)

    /**
     * Lets a screen style or read the value text directly.
     */
    fun getRightTextView(): TextView = tvRight

    fun renderLeftCenterRightView(left: String, center: String, right: String) = render(left, center, right, false)

    fun renderLeftRightCustomView(left: String, right: String?, custom: String, onCustomClick: () -> Unit, hide: Boolean) {
        render(left, null, right, hide)
        tvCustom.text = custom
        tvCustom.visibility = View.VISIBLE
        // Each render replaces the tap listener, so the newest onCustomClick is the one called, at
        // most once per 500ms.
        tvCustom.throttleClicks { onCustomClick() }
    }

    /** The pictures in a row after the label; a tap opens them full screen. */
    fun renderLeftImageView(left: String, images: ArrayList<String>, hide: Boolean) {
        render(left, null, null, hide)
        // This must come after render, which made the right text visible.
        tvRight.visibility = View.GONE
        llImages.visibility = View.VISIBLE
        // Cleared first so that re-rendering does not stack pictures; an empty list leaves an
        // empty strip.
        llImages.removeAllViews()
        images.forEachIndexed { index, url ->
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // 60dp squares with an 8dp gap after each, cropped to fill.
            llImages.addView(image, LayoutParams(60.dp2px(), 60.dp2px()).apply { rightMargin = 8.dp2px() })
            ImageLoader.loadImageFromHttp(context, url, R.drawable.ic_loading, image)
            // Passes the whole list and this picture's index, so the browser starts at the tapped
            // picture.
            image.setOnClickListener { PicUtils.openImageBrowser(context, images, it, index) }
        }
    }
}
