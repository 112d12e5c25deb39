package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.base.CommonCollectionElementAddExistError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.music.constant.MusicNoExistError
import app.music.MusicItem
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource

class AddToMyMusicOnlyDbOperation(private val musicItem: MusicItem, private val manager: MusicManager) {

    suspend operator fun invoke(): Resource<Any?> {
        // 本地音乐文件已不存在
        if (musicItem.isLocal() && !FileUtils.exists(musicItem.getLocalPath())) {
            return Resource.Failure(MusicNoExistError())
        }
        // The id set guards against duplicates; set, list and map are updated together.
        if (!manager.getMyMusicIdsOf().contains(musicItem.getId())) {
            manager.getMyMusicIdsOf().add(musicItem.getId())
            // Index 0 keeps the newest addition first.
            manager.getMyMusicListOf().add(0, musicItem)
            manager.getMusicItemMapOf()[musicItem.getId()] = musicItem
            musicItem.setAdded(true)
            musicItem.setAddTime(System.currentTimeMillis())
            // 更新数据库
            withContext(Dispatcher.io) {
                manager.getLocalRepositoryOf().update(musicItem)
            }
            // 通知变更
            manager.notifyMyMusicChangedOf()
            manager.notifyLocalMusicChangedOf()
            return Resource.Success(Any())
        }
        // 已存在时仍写入数据库
        withContext(Dispatcher.io) {
            manager.getLocalRepositoryOf().insert(musicItem)
        }
        // Callers get an already-exists failure even though the insert above ran.
        return Resource.Failure(CommonCollectionElementAddExistError())
    }
}
