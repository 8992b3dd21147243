/*
 * Adds nothing to AppCompatImageView; it defines only the two-argument constructor used when
 * inflating from XML.
 */
package com.evsatro.views.RCLayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture view of an upload tile (drawn with square corners here).
 */
public class RCImageView extends AppCompatImageView {

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
