package com.lanlatix.frame.statistics

/** The action an event records (its `action` parameter), such as a click or a show. */
interface EventAction {
    val value: String

    /** The group the action belongs to; none by default. */
    val category: String get() = ""
}
