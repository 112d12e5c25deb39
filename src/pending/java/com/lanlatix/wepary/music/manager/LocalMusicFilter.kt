/*
 * Predicate that keeps only music entries whose localPath exists on disk, according to MusicUtils.
 */
package com.lanlatix.wepary.music.manager

import lib.core.frame.util.MusicUtils
import lib.core.app.music.entity.MusicEntity

internal object LocalMusicFilter : (MusicEntity) -> Boolean {
    override fun invoke(musicItem: MusicEntity) = MusicUtils.exists(musicItem.localPath)
}
