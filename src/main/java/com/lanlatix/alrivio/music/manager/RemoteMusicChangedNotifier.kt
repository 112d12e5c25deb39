/*
 * Callable run against a listener that hands it the captured list through onRemoteMusicChanged.
 */
package com.lanlatix.alrivio.music.manager

import app.music.MusicItem

internal class RemoteMusicChangedNotifier(
    private val copyList: List<MusicItem>,
) : (MusicManagerListener) -> Unit {
    override fun invoke(it: MusicManagerListener) {
        it.onRemoteMusicChanged(copyList)
    }
}
