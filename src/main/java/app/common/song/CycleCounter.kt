/*
 * Counts upward from start one step per increment, and reset returns it to start.
 */
package app.common.song

/**
 * 计数器，从起始位置开始递增，可重置回起始位置
 */
class CycleCounter(private val start: Int = 1, val end: Int = 10) {
    /**
     * end is stored but never read in this class; increment does not compare against it.
     */
    private var current = start

    fun getCurrent(): Int {
        return current
    }

    fun isAtStart(): Boolean {
        return current == start
    }

    fun increment() {
        current++  // 自增
    }

    fun reset() {
        current = start  // 重置为起始位置
    }
}
