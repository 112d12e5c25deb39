package com.lanlatix.frame.util

import java.util.concurrent.TimeUnit

/**
 * True when this time (epoch milliseconds) lies in the last [days] days, up to now.
 * HomeFragment offers the new-user purchase reward while the user's registration time is so.
 * The default of 7 days is CHOSEN (the first commit names no window).
 */
fun Long.isWithinDays(days: Int = 7): Boolean {
    val age = System.currentTimeMillis() - this
    return age >= 0 && age <= TimeUnit.DAYS.toMillis(days.toLong())
}
