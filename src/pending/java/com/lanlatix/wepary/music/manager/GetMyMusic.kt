/*
 * Builds the user's music list by reconciling the database copy with the server list, unless an
 * in-memory list already exists. Both sources are fetched concurrently, and each database item is
 * sorted into delete, update or keep. Those changes are then written back, and the result is
 * sorted by score and interned through musicMap. It then replaces myMusicList, and observers are
 * notified.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.base.Resource as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import app.log.Logger
import com.lanlatix.frame.util.fileExists
import app.music.MusicItem
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * 获取自己的音乐列表
 */
suspend fun MusicManager.getMyMusic(): Rlt<List<MusicItem>> = coroutineScope {
    if (myMusicList.isNotEmpty()) {
        notifyMyMusicChanged()
        return@coroutineScope Rlt.Success(copyMusicList(myMusicList))
    }
    // Both calls start before either is awaited, so they run concurrently; the remote call stays
    // on the caller's dispatcher.
    val localMusicDef = async(Dispatcher.IO.dispatcher) { musicLocalService.getAllMusic() }
    val remoteMusicDef = async { musicHttpService.getMusicList() }
    val myLocalMusicList = localMusicDef.await()
    val remoteMusicListRes = remoteMusicDef.await()
    // null marks a failed fetch, or one answered without data, which is treated differently from
    // an empty remote list.
    val myRemoteMusicList = if (remoteMusicListRes is Rlt.Success) {
        remoteMusicListRes.data.data?.musicList?.toMutableList()
    } else {
        null
    }
    Logger.d("tag_music_list", "getMyMusic, myLocalMusicList:${myLocalMusicList}, myRemoteMusicList:${myRemoteMusicList}")

    //待插入的音乐列表
    val insertMusicList = arrayListOf<MusicItem>()
    //待更新的音乐列表
    val updateMusicList = arrayListOf<MusicItem>()
    //待删除的音乐列表
    val deleteMusicList = arrayListOf<MusicItem>()
    //有效的音乐列表
    val validMusicList = arrayListOf<MusicItem>()
    // With an empty database every remote item is new; if the remote fetch failed, the result is
    // empty.
    if (myLocalMusicList.isEmpty()) {
        myRemoteMusicList?.let {
            insertMusicList.addAll(it)
            validMusicList.addAll(it)
        }
    } else {
        val remoteMusicMap = hashMapOf<Long, MusicItem>().apply {
            myRemoteMusicList?.forEach {
                put(it.id, it)
            }
        }
        val remoteMusicExists = myRemoteMusicList != null
        // Example: database holds A (isLocal, file missing), B (id 2) and C (id 3); the server
        // returns ids 2 and 4. A and C are deleted, B is kept, and 4 is inserted, so the valid
        // list is B and 4.
        myLocalMusicList.forEach { local ->
            if (local.isLocal) {
                //检查该音乐是否存在
                if (!local.filePath.fileExists()) {
                    deleteMusicList.add(local)
                } else {
                    validMusicList.add(local)
                }
                return@forEach
            }
            // Without a server answer, server-backed items are kept so a failed fetch does not
            // wipe them.
            if (!remoteMusicExists) {
                validMusicList.add(local)
                return@forEach
            }
            val remote = remoteMusicMap[local.id]
            if (remote != null) {
                // Removing matched items leaves only server items unknown to the database, which
                // are inserted below.
                myRemoteMusicList?.remove(remote)
                remote.filePath = local.filePath
                remote.score = local.score
                validMusicList.add(remote)
                if (!local.isSameAs(remote)) {
                    updateMusicList.add(local)
                }
            } else {
                //在远端找不到该音乐, 删除
                deleteMusicList.add(local)
            }
        }
        // Whatever remains in the remote list has no database row.
        insertMusicList.addAll(myRemoteMusicList.orEmpty())
        validMusicList.addAll(myRemoteMusicList.orEmpty())
    }
    Logger.d("tag_music_list", "getMyMusic, validMusicList:${validMusicList}, insertMusicList:${insertMusicList}, updateMusicList:${updateMusicList}, deleteMusicList:${deleteMusicList}")
    //更新本地音乐数据库
    withContext(Dispatcher.IO.dispatcher) {
        musicLocalService.deleteMusicList(deleteMusicList)
        musicLocalService.updateMusicList(updateMusicList)
        musicLocalService.insertMusicList(insertMusicList)
    }
    // If musicMap already holds an id, that cached object is returned instead of the merged one,
    // so its fields are not refreshed here.
    val list = validMusicList.asSequence().sortedWith(ScoreDescComparator()).map { music ->
        // 已缓存的音乐直接复用缓存对象
        val cachedMusic = musicMap.get(music.id)
        if (cachedMusic == null) {
            musicMap.put(music.id, music)
            music.cached = true
            music.downloadProgress = if (music.filePath.fileExists()) 1f else 0f
            music
        } else {
            cachedMusic
        }
    }.toList()
    clearMyMusicList()
    replaceMyMusicList(list)
    notifyMyMusicChanged()

    Rlt.Success(copyMusicList(myMusicList))
}
