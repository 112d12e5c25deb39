package com.lanlatix.alrivio.commonui.dialogqueue.data

/**
 * Priority of a dialog waiting in an activity's dialog queue, lowest first: a queued dialog of a
 * later entry is shown before every queued dialog of an earlier one.
 */
enum class Priority {
    LOW,
    NORMAL,
    HIGH,
    HIGHER
}
