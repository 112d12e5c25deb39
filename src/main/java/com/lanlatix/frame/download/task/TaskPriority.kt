package com.lanlatix.frame.download.task

/** How soon a download runs: a waiting task with a higher [priority] starts first. */
enum class TaskPriority(val priority: Long) {
    LOW(0L),
    NORMAL(1L),
    HIGH(2L);

    companion object {
        /** The number that tasks are ordered by. */
        @JvmStatic
        fun toValue(priority: TaskPriority): Long = priority.priority
    }
}
