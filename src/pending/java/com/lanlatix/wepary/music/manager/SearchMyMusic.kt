/*
 * Filters the my-music list by case-sensitive substring on name or artist. An empty keyword
 * matches every entry, and the shared objects are returned.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.base.Resource
import common.app.store.music.entity.MusicEntity

/**
 * 本地搜索我的列表中的音乐
 */
internal suspend fun searchMyMusic(manager: MusicManager, keywords: String): Resource<List<MusicEntity>> {
    // 搜索本地缓存
    val musicList = manager.myMusicList.asSequence().filter { media ->
        media.name.contains(keywords) || media.artist.contains(keywords)
    }.toList()
    return Resource.Success(musicList)
}
