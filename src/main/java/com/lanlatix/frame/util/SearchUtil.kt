package com.lanlatix.frame.util

object SearchUtil {
    /**
     * The index of the first element of the ascending [sorted] list that is >= [value]
     * ([sorted].size when all are smaller): the size tier that holds [value].
     */
    fun binarySearch(sorted: List<Int>, value: Int): Int {
        var low = 0
        var high = sorted.size
        while (low < high) {
            val mid = (low + high) ushr 1
            if (sorted[mid] < value) low = mid + 1 else high = mid
        }
        return low
    }
}
