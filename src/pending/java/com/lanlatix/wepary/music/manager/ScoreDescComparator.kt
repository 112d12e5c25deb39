/*
 * Orders items by score from highest to lowest; each argument is cast to MusicItem, so other types
 * throw.
 */
package com.lanlatix.wepary.music.manager

import app.music.MusicItem

class ScoreDescComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        val p1Score = (p1 as MusicItem).score
        val p2Score = (p2 as MusicItem).score
        return compareValues(p2Score, p1Score)
    }
}
