/*
 * Feeds the width constraint in as the height constraint too; with an exact width of 120px, the
 * height is measured as exactly 120px.
 */
package com.evsatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout as tall as it is wide (a grid's picture tile).
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
