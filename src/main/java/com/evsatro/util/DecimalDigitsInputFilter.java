/*
 * Judges each edit by the whole text it would leave in the field, and refuses the edit unless that
 * text is digits within the limit, optionally followed by a point and decimals within theirs.
 */
package com.evsatro.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a money field take at most intDigits digits before the point and decDigits after it.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int intDigits;
    private final int decDigits;

    public DecimalDigitsInputFilter(int intDigits, int decDigits) {
        this.intDigits = intDigits;
        this.decDigits = decDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        String pattern = "\\d{0," + intDigits + "}" + (decDigits > 0 ? "(\\.\\d{0," + decDigits + "})?" : "");
        // Null keeps the edit, and an empty string inserts nothing in place of the typed text.
        // With 5 and 2, "12." and "12.34" pass but "12.345" fails.
        return result.matches(pattern) ? null : "";
    }
}
