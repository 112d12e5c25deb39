package com.lanlatix.frame.util

/** These epoch milliseconds as a date (TimeUtils.formatDate's pattern): the callers' extension form. */
fun Long.formatDate(): String = TimeUtils.formatDate(this)
