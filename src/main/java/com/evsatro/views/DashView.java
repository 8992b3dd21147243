/*
 * Sets up one Paint in the constructor from the screen density and draws a single horizontal line
 * through the vertical middle each time the view is drawn.
 */
package com.evsatro.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.runfastpeisong.R;

/**
 * A grey dashed line across the view's width, between the rows of a schedule.
 */
public class DashView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(ContextCompat.getColor(context, R.color.color_b3b3b3));
        paint.setStrokeWidth(density);
        // Dashes of 4dp and gaps of 3dp, 1dp thick; at density 3 that is 12px on, 9px off and 3px
        // wide.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        setMinimumHeight((int) (2 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
