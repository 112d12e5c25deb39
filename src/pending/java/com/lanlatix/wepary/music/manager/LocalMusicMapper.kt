/*
 * Maps each entry to the single cached instance for its audioId. An unseen entry is stored in
 * musicMap with progress 1.0, and an already cached entry is returned unchanged.
 */
package com.lanlatix.wepary.music.manager

import lib.core.app.music.entity.MusicEntity

internal class LocalMusicMapper(private val manager: MusicManager) : (MusicEntity) -> MusicEntity {
    override fun invoke(item: MusicEntity): MusicEntity {
        val key = item.audioId
        val existMusic = manager.musicMap[key]
        if (existMusic == null) {
            manager.musicMap[key] = item
            item.progress = 1.0f
            return item
        }
        return existMusic
    }
}
