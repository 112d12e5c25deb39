package com.lanlatix.frame.util

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Dates, clock times, durations and day counts for display. Times and durations are in
 * milliseconds.
 */
object TimeUtils {
    private const val PATTERN_DATE = "yyyy-MM-dd"
    private const val PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm"
    private const val PATTERN_FULL = "yyyy-MM-dd HH:mm:ss"
    private const val DAYS_PER_MONTH = 30L

    /** Latin digits in every language: the texts also go to the server and are compared with file names. */
    private fun format(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.US).format(Date(millis))

    /** [millis] in [pattern] (see FormatPattern). */
    fun format(millis: Long, pattern: String): String = format(pattern, millis)

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** The current time written with [pattern]. */
    @JvmStatic
    fun now(pattern: String): String = format(pattern, System.currentTimeMillis())

    /** [millis] as date and time of day, to the second. */
    @JvmStatic
    fun formatTime(millis: Long): String = format(PATTERN_FULL, millis)

    /** The current time written with [pattern]. */
    @JvmStatic
    fun formatTime(pattern: String): String = now(pattern)

    @JvmStatic
    fun formatFullDate(millis: Long): String = format(PATTERN_FULL, millis)

    @JvmStatic
    fun formatDate(millis: Long): String = format(PATTERN_DATE, millis)

    /** The time of day of [millis] ("HH:mm"), for a date known to be today. */
    @JvmStatic
    fun formatShortDate(millis: Long): String = format("HH:mm", millis)

    /** The date of [millis] as a day name of the board ("yyyy-MM-dd"). */
    @JvmStatic
    fun formatDay(millis: Long): String = format(PATTERN_DATE, millis)

    @JvmStatic
    fun formatDateTime(millis: Long): String = format(PATTERN_DATE_TIME, millis)

    @JvmStatic
    fun formatWeddingDate(millis: Long): String = format(PATTERN_DATE_TIME, millis)

    /** A duration as "mm:ss", or "HH:mm:ss" from one hour up. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun formatDuration(millis: Int): String = formatDuration(millis.toLong())

    @JvmStatic
    fun formatCountdown(millis: Long): String = formatDuration(millis)

    /** Whole days in [millis], rounded down (days passed). */
    @JvmStatic
    fun toDays(millis: Long): Int = TimeUnit.MILLISECONDS.toDays(millis).toInt()

    @JvmStatic
    fun toDays(millis: Int): Int = toDays(millis.toLong())

    @JvmStatic
    fun getDays(millis: Long): Int = toDays(millis)

    @JvmStatic
    fun daysFromMillis(millis: Long): Int = toDays(millis)

    /** Days in [millis], a started day counting as a whole one (days left). */
    @JvmStatic
    fun millisToDays(millis: Long): Int {
        if (millis <= 0) return 0
        val day = TimeUnit.DAYS.toMillis(1)
        return ((millis + day - 1) / day).toInt()
    }

    @JvmStatic
    fun millisToDays(millis: Int): Int = millisToDays(millis.toLong())

    @JvmStatic
    fun msToDays(millis: Long): Int = millisToDays(millis)

    /** Days left until [endMillis]. */
    @JvmStatic
    fun getRemainDays(endMillis: Long): Int = millisToDays(endMillis - System.currentTimeMillis())

    /** Months (of 30 days) in [millis]. */
    @JvmStatic
    fun toMonths(millis: Long): Int = (TimeUnit.MILLISECONDS.toDays(millis) / DAYS_PER_MONTH).toInt()

    @JvmStatic
    fun toMonths(millis: Int): Int = toMonths(millis.toLong())

    @JvmStatic
    fun getMonthCount(millis: Long): Int = toMonths(millis)

    @JvmStatic
    fun getMonthCount(millis: Int): Int = toMonths(millis.toLong())

    @JvmStatic
    fun durationToMonths(millis: Long): Int = toMonths(millis)

    @JvmStatic
    fun durationToMonths(millis: Int): Int = toMonths(millis.toLong())

    /** Calendar days between the two dates, ignoring the time of day. */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int {
        val zone = TimeZone.getDefault()
        val start = startOfDay(from.time, zone)
        val end = startOfDay(to.time, zone)
        return TimeUnit.MILLISECONDS.toDays(end + zone.getOffset(end) - start - zone.getOffset(start)).toInt()
    }

    /** Calendar days between the two dates, whatever their order. */
    @JvmStatic
    fun getDayDiff(first: Date, second: Date): Int = abs(daysBetween(first, second))

    internal fun startOfDay(millis: Long, timeZone: TimeZone): Long = Calendar.getInstance(timeZone).apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The last millisecond of the day of [date] in [timeZone]. */
    @JvmStatic
    fun getEndOfDay(date: Date, timeZone: TimeZone): Date = Calendar.getInstance(timeZone).apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time

    /** True when [millis] lies within the last day. */
    @JvmStatic
    fun isRecent(millis: Long): Boolean = System.currentTimeMillis() - millis in 0 until TimeUnit.DAYS.toMillis(1)

    /** An amount with the locale's grouping, such as 1,234,567. */
    @JvmStatic
    fun formatAmount(amount: Long): String = NumberFormat.getNumberInstance(Locale.getDefault()).format(amount)

    @JvmStatic
    fun formatAmount(amount: Int): String = formatAmount(amount.toLong())
}
