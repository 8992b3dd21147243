/*
 * Formats a nullable Double to a fixed number of decimals with half-up rounding, returning "0" for
 * null or unconvertible values.
 */
package com.evsatro.util

import java.math.BigDecimal
import java.math.RoundingMode

fun Double?.scale(scaleNum: Int): String {
    try {
        if (this != null) {
            // BigDecimal(double) uses the double's exact binary value, so 2.675 at scale 2 gives
            // "2.67". NaN or infinity throw here and fall through to "0".
            val bigDecimal = BigDecimal(this).setScale(scaleNum, RoundingMode.HALF_UP)
            return bigDecimal.toPlainString()
        }
    }catch (ex: Exception) {
        ex.printStackTrace()
    }

    return "0"
}
