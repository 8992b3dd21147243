/*
 * Pins the output of CommonUtils and the project's number and date extensions with fixed inputs;
 * plain JVM, no Robolectric runner.
 */
package com.evsatro.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

/** How the screens write money and dates. */
class FormatRulesTest {

    @Test
    fun moneyDropsTrailingZerosAndRoundsHalfUp() {
        assertEquals("12.5", CommonUtils.subZeroAndDot("12.50"))
        assertEquals("12", CommonUtils.subZeroAndDot("12.00"))
        assertEquals("100", CommonUtils.subZeroAndDot("100"))
        // 3.455 to two places gives 3.46, a half rounded up; a null value writes as "0".
        assertEquals("3.46", 3.455.scale(2))
        assertEquals("0", (null as Double?).scale(2))
    }

    @Test
    fun datesAreWrittenAndReadAsTheServerSendsThem() {
        // Calendar keeps the current milliseconds, which no format here writes, so the strings
        // stay fixed.
        val date = Calendar.getInstance().apply { set(2024, Calendar.OCTOBER, 14, 19, 33, 19) }.time
        assertEquals("2024-10-14 19:33:19", yyyymmddhhmmssFormat(date))
        assertEquals("2024-10-14", date.yyyymmddFormat())
        assertEquals("2024-10-14", parseyyyyMMddDate("2024-10-14")!!.yyyymmddFormat())
        // Text that is not a date gives null rather than throwing.
        assertNull("not a date".parseyyyyMMddDate())
    }
}
