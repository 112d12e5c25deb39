/*
 * Callable run against a listener that hands it the captured list through
 * onRemoteMusicItemsChanged.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

internal class RemoteMusicItemChangedNotifier(
    private val list: List<MusicItem>,
) : (MusicManagerListener) -> Unit {
    override fun invoke(it: MusicManagerListener) {
        it.onRemoteMusicItemsChanged(list)
    }
}
