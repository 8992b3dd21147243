/*
 * Builds its TextViews in code rather than from a layout; the protected constructor and column
 * accessor let TripleItemL add a third column through the same setup.
 */
package com.evsatro.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.runfastpeisong.R;

/**
 * One row of a rule table with two columns (the condition and the money), each half the width.
 */
public class DoubleItemL extends LinearLayout {
    private final TextView[] columns;

    public DoubleItemL(Context context) {
        this(context, 2);
    }

    protected DoubleItemL(Context context, int count) {
        super(context);
        setOrientation(HORIZONTAL);
        // The padding is 12 raw pixels above and below, not dp.
        setPadding(0, 12, 0, 12);
        columns = new TextView[count];
        for (int i = 0; i < count; i++) {
            columns[i] = new TextView(context);
            columns[i].setGravity(Gravity.CENTER);
            columns[i].setTextColor(ContextCompat.getColor(context, R.color.text_black));
            // A width of 0 with weight 1 splits the row evenly among however many columns were
            // made: halves for two, thirds for three.
            addView(columns[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setDatas(String first, String second) {
        columns[0].setText(first);
        columns[1].setText(second);
    }

    protected TextView column(int index) {
        return columns[index];
    }
}
