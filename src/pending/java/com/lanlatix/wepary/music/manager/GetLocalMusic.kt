/*
 * Returns the local music list, reloading it from musicLocalService when refresh is set or the
 * in-memory list is empty. A reload keeps only entries whose file exists and reuses objects
 * already held in musicMap by id. Observers are notified on every successful path, including when
 * no reload happens.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.base.Resource as Rlt
import com.lanlatix.frame.util.fileExists
import app.music.MusicItem

/**
 * 获取本地的音乐列表
 */
suspend fun MusicManager.getLocalMusic(refresh: Boolean): Rlt<List<MusicItem>> {
    if (refresh || localMusicList.isEmpty()) {
        val localMusicListRes = musicLocalService.loadLocalMusic()
        // A failed load is returned as is, before the clear below, so the previous list survives
        // and observers are not notified.
        if (localMusicListRes is Rlt.Failed) {
            return localMusicListRes
        }
        localMusicList.clear()

        val localMusicList = (localMusicListRes as Rlt.Success<List<MusicItem>>).data.asSequence()
            .filter { it.filePath.fileExists() }
            .map {
                // 已缓存的音乐直接复用缓存对象
                val cachedMusic = musicMap.get(it.id)
                if (cachedMusic == null) {
                    musicMap.put(it.id, it)
                    it.cached = true
                    it.downloadProgress = if (it.filePath.fileExists()) 1f else 0f
                    it
                } else {
                    cachedMusic
                }
            }.toList()
        // The local val shadows the property, so this. is needed to reach the manager's list.
        this.localMusicList.addAll(localMusicList)
    }
    notifyLocalMusicChanged()
    return Rlt.Success(copyMusicList(localMusicList))
}
