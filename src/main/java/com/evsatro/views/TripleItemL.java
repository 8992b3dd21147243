/*
 * Reuses DoubleItemL's row setup with three columns.
 */
package com.evsatro.views;

import android.content.Context;

/**
 * One row of a rule table with three columns (the time window, the order count and the money).
 */
public class TripleItemL extends DoubleItemL {

    public TripleItemL(Context context) {
        super(context, 3);
    }

    public void setDatas(String first, String second, String third) {
        setDatas(first, second);
        // The first two columns go through the parent's setter; index 2 exists because three
        // columns were made.
        column(2).setText(third);
    }
}
