package com.lanvibex.wanandroid.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date helpers; dates travel as "yyyy-MM-dd" strings unless a pattern is given.
 */
object TimeUtil {

    /** Day offsets for [getNearDate]. */
    const val Today = 0
    const val Tomorrow = 1

    private const val DATE = "yyyy-MM-dd"
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    fun getCurrentTime(pattern: String): String = dateToString(Date(), pattern)

    fun dateToString(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun longToString(time: Long, pattern: String): String = dateToString(Date(time), pattern)

    fun stringToDate(time: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(time)

    /** Two-digit month or day, e.g. 3 gives "03". */
    fun intToString(i: Int): String = String.format(Locale.US, "%02d", i)

    /** The date [days] days from today. */
    fun getNearDate(days: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return dateToString(calendar.time, DATE)
    }

    /** The date [days] days before today. */
    fun getPastDate(days: Int): String = getNearDate(-days)

    fun addOneDay(date: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = stringToDate(date, DATE)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return dateToString(calendar.time, DATE)
    }

    /** Nights from [start] to [end], e.g. "2晚". */
    fun getDiffTime(start: String, end: String): String = "${days(stringToDate(start, DATE), stringToDate(end, DATE))}晚"

    /** As above for two times in milliseconds; only their dates count. */
    fun getDiffTime(start: Long, end: Long): String = getDiffTime(longToString(start, DATE), longToString(end, DATE))

    /** True when date [start] is not after date [end]. */
    fun getDiffDate(start: String, end: String): Boolean = !stringToDate(start, DATE).after(stringToDate(end, DATE))

    /** True when date [first] is on or before date [second], e.g. a check-out no later than a new check-in. */
    fun compareData(first: String, second: String): Boolean = !stringToDate(first, DATE).after(stringToDate(second, DATE))

    /** As [compareData] for "yyyy-MM-dd HH:mm:ss" times. */
    fun compareDataMill(first: String, second: String): Boolean {
        val pattern = "yyyy-MM-dd HH:mm:ss"
        return !stringToDate(first, pattern).after(stringToDate(second, pattern))
    }

    /** Each night of a stay: the dates from [start] up to the day before [end]. */
    fun getDiffDateList(start: String, end: String): List<String> {
        val list = mutableListOf<String>()
        var date = dateToString(stringToDate(start, DATE), DATE)
        val last = stringToDate(end, DATE)
        while (stringToDate(date, DATE).before(last)) {
            list.add(date)
            date = addOneDay(date)
        }
        return list
    }

    /** First day of [month] (1-12) of [year]. */
    fun getFirstDayOfMonth(year: Int, month: Int): String = "$year-${intToString(month)}-01"

    /** Last day of [month] (1-12) of [year]. */
    fun getLastDayOfMonth(year: Int, month: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        return "$year-${intToString(month)}-${intToString(calendar.getActualMaximum(Calendar.DAY_OF_MONTH))}"
    }

    private fun days(start: Date, end: Date): Long = Math.round((end.time - start.time) / DAY_MILLIS.toDouble())
}
