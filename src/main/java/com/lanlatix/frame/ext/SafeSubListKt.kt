package com.lanlatix.frame.ext

/**
 * The part of the list from [fromIndex] up to [toIndex] (exclusive) that the list has: a list of
 * two asked for 0..3 gives both, an index past the end gives an empty list, never an exception.
 */
fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> {
    val from = fromIndex.coerceIn(0, size)
    return subList(from, toIndex.coerceIn(from, size))
}
