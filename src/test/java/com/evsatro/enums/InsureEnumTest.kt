/*
 * Checks that getEnum4Key maps two known keys to their constants, and that both a null key and an
 * unknown one fall back to TEAM_NO_OPEN.
 */
package com.evsatro.enums

import org.junit.Assert.assertEquals
import org.junit.Test

/** The main screen's insurance badge reads the courier's insure status through getEnum4Key. */
class InsureEnumTest {

    @Test
    fun knownKeysMapToTheirStatusAndAnythingElseToTeamNotOpen() {
        assertEquals(InsureEnum.INSURED, InsureEnum.getEnum4Key("-1"))
        assertEquals(InsureEnum.FAIL_INSURE, InsureEnum.getEnum4Key("8"))
        assertEquals(InsureEnum.TEAM_NO_OPEN, InsureEnum.getEnum4Key(null))
        assertEquals(InsureEnum.TEAM_NO_OPEN, InsureEnum.getEnum4Key("999"))
    }
}
