/*
 * Callable run against a listener that hands it the captured list through onMyMusicItemChanged.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

internal class MyMusicItemChangedNotifier(
    private val list: List<MusicItem>,
) : (MusicManagerListener) -> Unit {
    override fun invoke(it: MusicManagerListener) {
        it.onMyMusicItemChanged(list)
    }
}
