/*
 * Turns Date values into locale-formatted text, parses ISO 8601 strings, builds dates from fields
 * and classifies dates as past, today or within the last week. The formatters use the injected
 * locale and time zone. The Calendar field getters, the date builders and the day comparisons use
 * Calendar.getInstance(), and so the default zone. isInPast, isToday and isWithinLastWeek read the
 * current time from mockableSystem, while now, todayAt and getTomorrow read the real clock. String
 * input goes through parseDate, and isInPast and reformatDateString treat its null result as
 * unparseable.
 */
package com.minonia.messaging.whitelabelmail.ui.common.date

import mocking.MockableLocale
import mocking.MockableTimeZone
import com.google.gson.internal.bind.util.ISO8601Utils
import android.content.Context
import system.MockableSystem
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateUtils(private val context: Context,
                private val mockableSystem: MockableSystem,
                private val mockableLocale: MockableLocale,
                private val mockableTimeZone: MockableTimeZone) {

    /**
     * value holds the java.text.DateFormat style constant that formatDate, formatTime and
     * formatDateTime pass straight to the factory calls.
     */
    enum class Style(val value: Int) {
        SHORT(DateFormat.SHORT),
        MEDIUM(DateFormat.MEDIUM),
        LONG(DateFormat.LONG),
        FULL(DateFormat.FULL)
    }

    fun getYear(date: Date): Int {
        return getCalendarField(date, Calendar.YEAR)
    }

    /**
     * Zero-based, as Calendar.MONTH defines it, so January is 0 and December is 11; the month is
     * read in the default time zone.
     */
    fun getMonth(date: Date): Int {
        return getCalendarField(date, Calendar.MONTH)
    }

    fun getMonthAbbreviation(date: Date): String {
        return SimpleDateFormat("MMM", mockableLocale.locale()).format(date)
    }

    fun getDayOfMonth(date: Date): Int {
        return getCalendarField(date, Calendar.DAY_OF_MONTH)
    }

    /**
     * Unlike getDayOfMonth, this reads the day in the injected time zone, so near midnight the two
     * can differ by one day.
     */
    fun getDayOfMonthText(date: Date): String {
        val cal = Calendar.getInstance()
        cal.timeZone = mockableTimeZone.timeZone()
        cal.time = date
        return cal[Calendar.DAY_OF_MONTH].toString()
    }

    fun getHourOfDay(date: Date): Int {
        return getCalendarField(date, Calendar.HOUR_OF_DAY)
    }

    fun getMinute(date: Date): Int {
        return getCalendarField(date, Calendar.MINUTE)
    }

    /**
     * Reads the real clock, not mockableSystem, so getTomorrow ignores a substituted clock.
     */
    fun now(): Date {
        return Date()
    }

    /**
     * Seconds and milliseconds keep their current values, and the day is today in the default
     * zone.
     */
    fun todayAt(hour: Int, minute: Int): Date {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = hour
        cal[Calendar.MINUTE] = minute
        return cal.time
    }

    /**
     * Adding to DAY_OF_YEAR carries into month and year, and the time of day is kept.
     */
    fun getTomorrow(): Date {
        val cal = Calendar.getInstance()
        cal.time = now()
        cal.add(Calendar.DAY_OF_YEAR, 1)
        return cal.time
    }

    fun isInPast(toTime: String?): Boolean {
        // Starts as true, so a null or unparseable string counts as past; a parsed time equal to
        // now gives false because the comparison is strict.
        var result = true
        if (toTime != null) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = mockableSystem.currentTimeMillis()
            val nowDate = cal.time
            val toDate = parseDate(toTime)
            if (toDate != null) {
                result = toDate.time < nowDate.time
            }
        }
        return result
    }

    fun parseDate(toTime: String?): Date? {
        var date: Date? = null
        try {
            if (toTime != null) {
                date = ISO8601Utils.parse(toTime, ParsePosition(0))
            }
        } catch (e: ParseException) {
            // unparseable input yields null
        }

        return date
    }

    fun createDate(year: Int, month: Int, day: Int): Date {
        val cal = Calendar.getInstance()
        // Month is zero-based, so createDate(y, 0, 15) is January 15; the time of day stays at the
        // current time.
        cal[year, month] = day
        return cal.time
    }

    fun createDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int): Date {
        val cal = Calendar.getInstance()
        // Seconds and milliseconds stay at the current time, so results fall between minute
        // boundaries; month is zero-based.
        cal[year, month, day, hour] = minute
        return cal.time
    }

    fun formatDate(date: Date, style: Style): String {
        val dateFormat = DateFormat.getDateInstance(style.value, mockableLocale.locale())
        dateFormat.timeZone = mockableTimeZone.timeZone()
        return dateFormat.format(date)
    }

    fun formatTime(date: Date, style: Style): String {
        val dateFormat = DateFormat.getTimeInstance(style.value, mockableLocale.locale())
        dateFormat.timeZone = mockableTimeZone.timeZone()
        return dateFormat.format(date)
    }

    fun formatDateTime(date: Date, dateStyle: Style, timeStyle: Style): String {
        val dateFormat = DateFormat.getDateTimeInstance(dateStyle.value, timeStyle.value, mockableLocale.locale())
        dateFormat.timeZone = mockableTimeZone.timeZone()
        return dateFormat.format(date)
    }

    /**
     * This provide the OS implementation of is24HourFormat
     */
    fun is24HourFormat(): Boolean {
        return android.text.format.DateFormat.is24HourFormat(context)
    }

    /**
     * Formats as a short time if today, as the weekday name if within the last week,
     * otherwise as a medium date. Returns an empty string for null.
     */
    fun formatRelative(date: Date?): String {
        var value = ""
        if (date != null) {
            val thenCal = Calendar.getInstance()
            thenCal.time = date
            value = when {
                // Branch order matters: a time earlier today never reaches the weekday branch, and
                // a future day that is not today falls through to the medium date.
                isToday(thenCal) -> formatTime(date, DateUtils.Style.SHORT)
                isWithinLastWeek(thenCal) -> {
                    val dateFormat = SimpleDateFormat("EEEE", mockableLocale.locale())
                    dateFormat.timeZone = mockableTimeZone.timeZone()
                    dateFormat.format(date)
                }
                else -> formatDate(date, DateUtils.Style.MEDIUM)
            }
        }

        return value
    }

    /**
     * Formats with a full date and a medium time, or returns null for null.
     */
    fun formatFullDateTime(date: Date?): String? {
        if (date != null) {
            val dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM, mockableLocale.locale())
            dateFormat.timeZone = mockableTimeZone.timeZone()
            val strDate = dateFormat.format(date)
            return strDate
        }

        return null
    }

    fun reformatDateString(toTime: String?): String? {
        if (toTime != null) {
            val date = parseDate(toTime)
            if (date != null) {
                // Uses a two-digit year and a 12-hour clock with an AM/PM marker in the injected
                // zone; returns null when the input is null or does not parse.
                val sdf = SimpleDateFormat("dd/MM/yy hh:mm aa", mockableLocale.locale())
                sdf.timeZone = mockableTimeZone.timeZone()
                return sdf.format(date)
            }
        }
        return null
    }

    /**
     * Formats the date as a timestamp with milliseconds.
     *
     * @param startTime date to format, otherwise return empty string
     * @return the formatted timestamp
     */
    fun formatTimestamp(startTime: Date?): String {
        if (startTime != null) {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", mockableLocale.locale())
            date.timeZone = mockableTimeZone.timeZone()
            return date.format(startTime)
        }
        return ""
    }

    private fun isToday(thenCal: Calendar): Boolean {
        val nowCal = Calendar.getInstance()
        nowCal.timeInMillis = mockableSystem.currentTimeMillis()

        // Era, year and day of year must all match, because DAY_OF_YEAR alone repeats every year;
        // the current time comes from the injected clock.
        return thenCal[Calendar.ERA] == nowCal[Calendar.ERA]
                && thenCal[Calendar.YEAR] == nowCal[Calendar.YEAR]
                && thenCal[Calendar.DAY_OF_YEAR] == nowCal[Calendar.DAY_OF_YEAR]
    }

    private fun toCalendar(date: Date): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    private fun getCalendarField(date: Date, field: Int): Int {
        val calendar = toCalendar(date)
        return calendar.get(field)
    }

    /**
     * Used only when the current day of year is 1 to 6, where a week back crosses into the
     * previous year.
     */
    private fun isInLastWeekOfYear(thenCal: Calendar, nowCal: Calendar): Boolean {
        val result: Boolean
        if (thenCal[Calendar.DAY_OF_YEAR] < 7) {
            // earlier moments within the first six days of the same year count
            result = thenCal[Calendar.ERA] == nowCal[Calendar.ERA]
                    && thenCal[Calendar.YEAR] == nowCal[Calendar.YEAR]
                    && thenCal.before(nowCal)
        } else {
            val month = thenCal[Calendar.MONTH]
            // Counts back from now into December: with now on day 3 and then on December 29, 3 -
            // 29 + 31 = 5, so it counts; December 27 gives 7 and does not.
            val days = nowCal[Calendar.DAY_OF_YEAR] - thenCal[Calendar.DAY_OF_MONTH] + 31

            result = thenCal[Calendar.ERA] == nowCal[Calendar.ERA]
                    && thenCal[Calendar.YEAR] == nowCal[Calendar.YEAR] - 1
                    && month == 11
                    && days < 7
        }
        return result
    }

    private fun isWithinLastWeek(thenCal: Calendar): Boolean {
        val nowMillis = mockableSystem.currentTimeMillis()

        val nowCal = Calendar.getInstance()
        nowCal.timeInMillis = nowMillis

        val aDay = Calendar.DAY_OF_YEAR
        // If the current day of year is 1 to 6, the year-boundary rule applies; otherwise the
        // window stays within the current year.
        return if (nowCal[aDay] < 7) {
            isInLastWeekOfYear(thenCal, nowCal)
        } else {
            val weekAgoCal = Calendar.getInstance()
            weekAgoCal.timeInMillis = nowMillis
            // The window is open at both ends: with now at noon on day 20, 11:00 on day 13 is out
            // and 13:00 on day 13 is in.
            weekAgoCal.add(Calendar.DAY_OF_YEAR, -7)

            // this logic is weird, if the dates look weird, appreciate some of the oddities of how dates/calendars work
            (thenCal[Calendar.ERA] == nowCal[Calendar.ERA]
                    && thenCal[Calendar.YEAR] == nowCal[Calendar.YEAR]
                    && thenCal.before(nowCal)
                    && thenCal.after(weekAgoCal))
        }
    }

}
