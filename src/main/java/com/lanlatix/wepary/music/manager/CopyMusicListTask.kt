/*
 * Copies the given list's elements, in order, into a new ArrayList.
 */
package com.lanlatix.wepary.music.manager

internal fun <T> copyMusicListTask(list: List<T>): ArrayList<T> {
    return ArrayList<T>().apply {
        addAll(list)
    }
}
