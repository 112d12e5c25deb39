/*
 * Measures elapsed milliseconds, either between start() and stop() or around one block in
 * measure(), and adds each result to the tracker's cumulative time; with a null tracker nothing is
 * recorded.
 */
package com.lanlatix.alrivio.storage.file.migration

/**
 * 迁移耗时计时器
 *
 * 用于测量单次迁移操作的耗时,并自动累加到全局追踪器
 */
class MigrationTimer(private val tracker: OfflineH5MigrationTracker?) {
    private var startTime: Long = 0

    /**
     * 开始计时
     */
    fun start() {
        startTime = System.currentTimeMillis()
    }

    /**
     * 停止计时并累加耗时到追踪器
     */
    fun stop() {
        // Requires start() to have been called first, since startTime begins at 0.
        val elapsed = System.currentTimeMillis() - startTime
        tracker?.addTime(elapsed)
    }

    /**
     * 执行并计时的代码块
     *
     * @param operation 操作名称
     * @param block 要执行的代码块
     * @return 代码块的返回值
     */
    fun <T> measure(operation: String, block: () -> T): T {
        val blockStart = System.currentTimeMillis()
        val result = block()
        val elapsed = System.currentTimeMillis() - blockStart
        tracker?.addTime(elapsed)
        return result
    }
}
