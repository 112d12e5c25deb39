/*
 * Adds a music entry already known to the manager to the front of the my-music list, saves it
 * through the local service on the IO dispatcher and notifies listeners. The result is a failure
 * when the entry is unknown, its local file is gone, or it is already in my music.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.base.CommonCollectionElementAddExistError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.wepary.music.constant.MusicNoExistError
import lib.core.frame.util.MusicUtils
import com.lanlatix.frame.base.Resource
import lib.core.app.music.entity.MusicEntity
import kotlinx.coroutines.withContext

internal suspend fun MusicManager.addToMyMusicTask(
    musicItem: MusicEntity
): Resource<Any> {
    // The argument is used only for its audioId. The cached instance in musicMap is the one that
    // is changed and saved.
    val item = musicMap[musicItem.audioId]
    if (item != null) {
        // A local entry whose file no longer exists is rejected before any list or flag changes.
        if (item.isLocal && !MusicUtils.exists(item.localPath)) {
            return Resource.Failure(MusicNoExistError())
        }
        if (!myMusicIds.contains(item.audioId)) {
            myMusicIds.add(item.audioId)
            // Index 0 puts the newest addition first, matching the addTime set below.
            myMusicList.add(0, item)
            item.isInMyMusic = true
            item.addTime = System.currentTimeMillis()
            withContext(Dispatcher.io) {
                localService.insert(item)
            }
            notifyMyMusicChanged()
            notifyLocalMusicChanged()
            return Resource.Success(Any())
        }
        // An entry already in my music is still re-saved, but the call reports it as a duplicate
        // failure.
        withContext(Dispatcher.io) {
            localService.update(item)
        }
        return Resource.Failure(CommonCollectionElementAddExistError())
    }
    return Resource.Failure(MusicNoExistError())
}
