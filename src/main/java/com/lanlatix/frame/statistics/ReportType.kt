package com.lanlatix.frame.statistics

/** Where an event is reported to. */
enum class ReportType {
    FIREBASE,
    FACEBOOK,
    APPFLY,
    WENEXT,
}
