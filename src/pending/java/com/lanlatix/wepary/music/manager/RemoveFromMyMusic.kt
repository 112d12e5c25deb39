/*
 * Removes an entry from the manager's my-music collection. It first checks that the entry is known
 * and listed. For a downloaded entry it asks the media service to delete it first, so a failed
 * delete leaves every list intact. It then drops the entry from the id set, the list, the local
 * store and the disk, clears its playing state and notifies all three full lists.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.base.CommonCollectionElementRemoveNoExistError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.wepary.music.constant.MusicNoExistError
import common.app.frame.util.MusicUtils
import com.lanlatix.frame.base.Resource
import common.app.store.music.entity.MusicEntity
import common.app.feature.music.request.MusicIdRequest
import kotlinx.coroutines.withContext

/**
 * 将音乐item从我的列表中移除
 * */
internal suspend fun removeFromMyMusic(
    manager: MusicManager,
    musicItem: MusicEntity
): Resource<Any> {
    val musicMap = manager.musicMap
    val musicEntity = musicMap[musicItem.id] ?: return Resource.Failure(MusicNoExistError())
    val myMusicIds = manager.myMusicIds
    val myMusicList = manager.myMusicList
    if (!myMusicIds.contains(musicEntity.id)) {
        return Resource.Failure(CommonCollectionElementRemoveNoExistError())
    }
    // 已下载时先请求删除, 失败则直接返回
    if (musicEntity.isDownloaded) {
        val deleteResult = manager.mediaService.deleteMusic(MusicIdRequest(musicEntity.id))
        if (deleteResult is Resource.Failure) {
            return deleteResult
        }
    }

    // 删除本地数据
    myMusicIds.remove(musicEntity.id)
    // Only the first entry with this id is removed, so a duplicate added through addMyMusicList
    // stays in the list.
    myMusicList.firstOrNull { it.id == musicEntity.id }?.let {
        myMusicList.remove(it)
    }
    // 删缓存
    withContext(Dispatcher.io) {
        manager.localService.removeMusic(musicEntity)
        if (musicEntity.isDownloaded) {
            MusicUtils.deleteFile(musicEntity.filePath)
        }
    }
    // 去掉播放状态
    musicEntity.isPlaying = false
    musicEntity.progress = 0F
    manager.notifyMyMusicChanged()
    manager.notifyLocalMusicChanged()
    manager.notifyRemoteMusicChanged()
    return Resource.Success(Any())
}
