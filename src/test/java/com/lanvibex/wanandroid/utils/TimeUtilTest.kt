/*
 * Checks TimeUtil's yyyy-MM-dd helpers across month, year and leap-day boundaries.
 */
package com.lanvibex.wanandroid.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeUtilTest {

    @Test
    fun nightsOfAStay() {
        // Three nights across a month boundary: 03-30, 03-31, 04-01.
        assertEquals("3晚", TimeUtil.getDiffTime("2024-03-30", "2024-04-02"))
        // The list runs from the first date up to but not including the second, and includes the
        // leap day 2024-02-29.
        assertEquals(listOf("2024-02-28", "2024-02-29", "2024-03-01"), TimeUtil.getDiffDateList("2024-02-28", "2024-03-02"))
        assertEquals("2025-01-01", TimeUtil.addOneDay("2024-12-31"))
    }

    @Test
    fun checkOutMustNotPrecedeCheckIn() {
        assertTrue(TimeUtil.getDiffDate("2024-03-05", "2024-03-06"))
        assertFalse(TimeUtil.getDiffDate("2024-03-07", "2024-03-06"))
        // a new check-in on or after the check-out pushes the check-out
        assertTrue(TimeUtil.compareData("2024-03-05", "2024-03-05"))
        // compareDataMill compares to the second: 09:59:59 after 10:00:00 gives false.
        assertFalse(TimeUtil.compareDataMill("2024-03-05 10:00:00", "2024-03-05 09:59:59"))
    }

    @Test
    fun monthBounds() {
        assertEquals("2024-02-01", TimeUtil.getFirstDayOfMonth(2024, 2))
        assertEquals("2024-02-29", TimeUtil.getLastDayOfMonth(2024, 2))
        assertEquals("2023-12-31", TimeUtil.getLastDayOfMonth(2023, 12))
        // Single digits get a leading zero.
        assertEquals("07", TimeUtil.intToString(7))
    }
}
