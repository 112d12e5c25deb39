/*
 * Callable run against a listener that hands it the captured list through onMyMusicChanged.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

internal class MyMusicChangedNotifier(
    private val copyList: List<MusicItem>,
) : (MusicManagerListener) -> Unit {
    override fun invoke(it: MusicManagerListener) {
        it.onMyMusicChanged(copyList)
    }
}
