/*
 * Adds one music item to the manager's my-music collection, after checking that a local item's
 * file still exists. A new id updates the manager's shared id set, list and id map, then inserts
 * the item into the repository on the IO dispatcher before both change notifications fire. An id
 * already present only triggers the insert and returns a Failure.
 */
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
        if (!manager.myMusicIds.contains(musicItem.getId())) {
            manager.myMusicIds.add(musicItem.getId())
            // Index 0 puts the newest addition at the head of the list.
            manager.myMusicList.add(0, musicItem)
            manager.musicItemMap[musicItem.getId()] = musicItem
            musicItem.setAdded(true)
            musicItem.setAddTime(System.currentTimeMillis())
            // 更新数据库
            withContext(Dispatcher.io) {
                manager.localRepository.insert(musicItem)
            }
            // 通知变更
            manager.notifyMyMusicChanged()
            manager.notifyLocalMusicChanged()
            return Resource.Success(Any())
        }
        // 已存在时仍写入数据库
        withContext(Dispatcher.io) {
            manager.localRepository.insert(musicItem)
        }
        return Resource.Failure(CommonCollectionElementAddExistError())
    }
}
