/*
 * Builds text with one clickable, colored, optionally underlined phrase and sets an ImageView's
 * height from its drawable's aspect ratio. Every span helper ends in indexAndAddClick, which finds
 * the phrase and attaches a ClickableSpan; the TextView variant also sets a movement method so the
 * span can receive taps.
 */
package com.evsatro.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

//TextView创建部分spannerString并添加点击事件
fun TextView.createSpannerString(
    content: String,
    spannerString:String,
    hasLine: Boolean = false,
    @ColorRes colorRes:Int,
    click: (() -> Unit)? = null
){
    // Without LinkMovementMethod, a ClickableSpan in a TextView never gets its onClick.
    movementMethod = LinkMovementMethod.getInstance()
    // Hides the background that would otherwise flash over the phrase when it is pressed.
    highlightColor = Color.TRANSPARENT
    text = content.createSpannerString(context,spannerString,hasLine,colorRes,click)
}

fun String.createSpannerString(
    context:Context,
    spannerString:String,
    hasLine: Boolean = false,
    @ColorRes colorRes:Int,
    click: (() -> Unit)? = null
) : SpannableString {
    return this.let {
        SpannableString(it).apply {
            indexAndAddClick(context,this,spannerString,hasLine,colorRes,click)
        }
    }

}

@JvmName("createSpannerStringOf")
fun createSpannerString(
    content: String,
    context: Context,
    spannerString: String,
    hasLine: Boolean = false,
    @ColorRes colorRes: Int,
    click: (() -> Unit)? = null
) = content.createSpannerString(context, spannerString, hasLine, colorRes, click)

fun indexAndAddClick(
    context:Context,
    spannableString: SpannableString,
    string:String,
    hasLine: Boolean = false,
    @ColorRes colorRes:Int,
    click: (() -> Unit)? = null
){
    spannableString.apply {
        // Only the first match is marked; in "agree to terms and terms", with "terms", start is 9
        // and end is 14.
        val start = indexOf(string)
        // If the phrase is not found, the string is left with no span.
        if (start == -1)return@apply
        val end = start+string.length
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                click?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The color comes from colorRes each time the span is drawn, overriding the
                // TextView's text color.
                ds.color = colorResources(colorRes)
                //是否显示下划线
                ds.isUnderlineText = hasLine

            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }

}

fun SpannableString.addSpanString(
    context:Context,
    spannerString:String,
    hasLine: Boolean = false,
    @ColorRes colorRes:Int,
    click: (() -> Unit)? = null
):SpannableString{
    // Returns the same instance, so calls can be chained to mark several phrases, each by its
    // first match.
    indexAndAddClick(context,this, spannerString, hasLine, colorRes, click)
    return this
}


fun ImageView.changeImageViewMatrix(@DrawableRes imgRes:Int,width:Int){
    var drawable = drawableResources(imgRes)
    setImageResource(imgRes)
    if (drawable != null) {
        val vrWidth = width
        // Height over width; a 200 wide by 100 high drawable gives 0.5.
        val degree = drawable!!.intrinsicHeight.toFloat() / drawable!!.intrinsicWidth.toFloat()//原图的高宽比
        // With width 300 and that ratio, the height is 150.0; toInt then truncates any fraction.
        var vrHeight = vrWidth * degree
        // The cast needs the view to sit in a LinearLayout, or it throws ClassCastException; only
        // the height is changed.
        val vp = this.layoutParams as LinearLayout.LayoutParams
        vp.height = vrHeight.toInt()
        this.layoutParams = vp
    }
}
