package com.lanlatix.frame.data.collections

import java.util.LinkedList

/**
 * A FIFO queue of at most [maxSize] elements: adding to a full queue drops the oldest first, so the
 * newest [maxSize] stay.
 */
class BoundedLinkedList<E>(private val maxSize: Int) : LinkedList<E>() {
    override fun add(element: E): Boolean {
        while (size >= maxSize) removeFirst()
        return super.add(element)
    }
}
