package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

internal class MusicTimeComparator : Comparator<MusicItem> {
    override fun compare(o1: MusicItem, o2: MusicItem): Int {
        // The arguments are swapped, so items sort by addTime in descending order.
        return compareValues(o2.addTime, o1.addTime)
    }
}
