/*
 * Sorts Pair values by their String first element, largest first.
 */
package com.lanlatix.frame.cynerix

import kotlin.Pair

/**
 * 倒序比较器
 */
class ReverseKeyComparator<T> : Comparator<Any?> {
    /**
     * Swapping right and left reverses the natural order.
     */
    override fun compare(left: Any?, right: Any?): Int {
        return compareValues(
            (right as Pair<String, Any>).first,
            (left as Pair<String, Any>).first
        )
    }
}
