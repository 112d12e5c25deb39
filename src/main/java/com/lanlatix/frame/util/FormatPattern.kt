package com.lanlatix.frame.util

/** Date patterns for [TimeUtils.format]. */
object FormatPattern {
    /** e.g. 20260315: the day in log file names. */
    const val YYYYMMDD = "yyyyMMdd"

    /** e.g. 2026-03: a month, as shown and sent for month ranks. */
    const val YYYY_MM = "yyyy-MM"
}
