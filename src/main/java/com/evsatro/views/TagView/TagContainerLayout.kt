/*
 * Only turns on wrapping; direction, alignment and spacing stay at FlexboxLayout's defaults unless
 * they are set in XML.
 */
package com.evsatro.views.TagView

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * Holds tag views side by side, wrapping to the next line when a row is full.
 */
class TagContainerLayout(context: Context, attrs: AttributeSet?) : FlexboxLayout(context, attrs) {
    init {
        flexWrap = FlexWrap.WRAP
    }
}
