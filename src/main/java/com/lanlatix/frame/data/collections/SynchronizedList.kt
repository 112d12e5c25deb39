/*
 * Keeps a list of distinct elements in insertion order, guarded by a lock on its backing
 * ArrayList. Each change takes that lock. Readers copy the list under the lock and then work on
 * the copy, so callbacks run without holding it. isEmpty and size read the list without taking the
 * lock.
 */
package com.lanlatix.frame.data.collections

/**
 * @description:可同步读写的列表
 */
class SynchronizedList<L> {
    @PublishedApi
    internal val items: ArrayList<L> = ArrayList()

    fun add(l: L) {
        synchronized(items) {
            // contains is a linear scan, so adding n items costs O(n²) overall.
            if (!items.contains(l)) {
                items.add(l)
            }
        }
    }

    fun addAll(list: List<L>) {
        synchronized(items) {
            list.forEach {
                if (!items.contains(it)) {
                    items.add(it)
                }
            }
        }
    }

    fun replaceAll(list: List<L>) {
        synchronized(items) {
            // The lock is reentrant, so holding it across clear and addAll makes the swap appear
            // as one step to other threads.
            clear()
            addAll(list)
        }
    }

    fun clear() {
        synchronized(items) {
            items.clear()
        }
    }

    inline fun forEach(c: (L) -> (Unit)) {
        val list = ArrayList<L>()
        synchronized(items) {
            list.addAll(items)
        }
        list.forEach {
            c(it)
        }
    }

    inline fun any(predicate: (L) -> Boolean): Boolean {
        toList().forEach {
            if (predicate(it))
                // This is a non-local return out of the inlined lambda, which ends the scan at the
                // first match.
                return true
        }
        return false
    }

    fun toList(): List<L> {
        val list = ArrayList<L>()
        synchronized(items) {
            list.addAll(items)
        }
        return list
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    fun size(): Int {
        return items.size
    }

    fun remove(l: L) {
        synchronized(items) {
            items.remove(l)
        }

    }

    override fun toString(): String {
        return toList().toString()
    }
}
