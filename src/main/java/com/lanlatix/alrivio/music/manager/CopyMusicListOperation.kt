/*
 * Builds a new ArrayList holding the same item references as the source list, so changes to the
 * new list leave the source list unchanged.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

class CopyMusicListOperation(private val sourceList: List<MusicItem>) {
    suspend operator fun invoke(): ArrayList<MusicItem> {
        return ArrayList<MusicItem>().apply {
            this.addAll(sourceList)
        }
    }
}
