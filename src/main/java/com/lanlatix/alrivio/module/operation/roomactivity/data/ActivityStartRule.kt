package com.lanlatix.alrivio.module.operation.roomactivity.data

/** How a room activity starts: `rule` is the config's code (CHOSEN; the server stand-in uses the same). */
enum class ActivityStartRule(val rule: Int) {
    ACTIVITY_START_PK_BY_HOST_CONTROL(1),
}
