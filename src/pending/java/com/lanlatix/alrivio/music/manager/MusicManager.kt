package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.base.Resource as Rlt
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.filePathOf
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.hashOf
import com.lanlatix.alrivio.App
import app.music.MusicItem
import com.lanlatix.alrivio.music.constant.MusicDownloadedError
import com.lanlatix.alrivio.music.datasource.local.MusicLocalSource
import app.download.types.RoomMusicResType
import music2.ReportDownloadMusicReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps one MusicItem per id in musicItemMap, so progress and paths set on it show up in every
 * list holding that instance.
 */
class MusicManager {
    internal val localMusicList = arrayListOf<MusicItem>()
    internal val musicItemMap = mutableMapOf<Long, MusicItem>()
    private val musicHttpService by lazy(MusicHttpServiceProvider)
    private val musicMediaService by lazy(MusicMediaServiceProvider)
    private val localSource = MusicLocalSource()
    /**
     * Copy-on-write set: listeners can be added or removed while a notification loop runs, and
     * adding the same listener twice has no effect.
     */
    private val listeners = CopyOnWriteArraySet<MusicManagerListener>()

    fun addListener(listener: MusicManagerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MusicManagerListener) {
        listeners.remove(listener)
    }

    suspend fun getMyMusic(): Rlt<List<MusicItem>> = coroutineScope {
        // The local query and the remote fetch run at the same time. A remote failure is returned
        // unchanged and the local table is left as it is.
        val myLocalMusicQueryDeferred = async { localSource.queryMyMusic() }
        val myRemoteMusicGetDeferred = async { musicHttpService.getMyMusic() }
        val myLocalMusicList = myLocalMusicQueryDeferred.await()
        val remoteResult = myRemoteMusicGetDeferred.await()
        if (remoteResult is Rlt.Failure) {
            return@coroutineScope remoteResult
        }
        val list = (remoteResult as Rlt.Success).data.data?.musicList.orEmpty().asSequence()
            .map(MyMusicItemResolver(this@MusicManager))
            .sortedWith(MusicTimeComparator())
            .toList()
        // Diff the remote list against the stored one to keep the local table in sync
        val remoteIds = list.map { it.id }.toSet()
        val localIds = myLocalMusicList.map { it.id }.toSet()
        val insertMusicList = ArrayList<MusicItem>()
        val updateMusicList = ArrayList<MusicItem>()
        val deleteMusicList = ArrayList<MusicItem>()
        list.forEach {
            if (it.id in localIds) {
                updateMusicList.add(it)
            } else {
                insertMusicList.add(it)
            }
        }
        myLocalMusicList.forEach {
            if (it.id !in remoteIds) {
                deleteMusicList.add(it)
            }
        }
        // coroutineScope waits for this child, so the call returns only after insert, update and
        // delete have run. A failure in any of them fails the whole call.
        launch {
            localSource.insert(insertMusicList)
            localSource.update(updateMusicList)
            localSource.delete(deleteMusicList)
        }
        Rlt.Success(list)
    }

    suspend fun downloadMusic(musicItem: MusicItem): Rlt<Any> = coroutineScope {
        with(musicItemMap) {
            with(get(musicItem.id)) {
                // Parsed as null || (!isDownloaded && !isDownloading). An item that is already
                // downloaded or downloading falls through to MusicDownloadedError.
                if (this == null || !isDownloaded && !isDownloading) {
                    // The download is reported first, and a failed report aborts before any file
                    // is fetched.
                    val result = musicHttpService.reportDownload(ReportDownloadMusicReq(musicItem.id))
                    if (result is Rlt.Failure) {
                        return@coroutineScope result
                    }
                    val targetFile = filePathOf(musicItem.url)
                    // If no item is cached for this id, the target path is not recorded on any
                    // item here.
                    this?.setLocalPath(targetFile)
                    removeFromQueue(musicItem)
                    // The call stays suspended until continuation c, handed only to
                    // MusicDownloadListener, is resumed. The task id is the url hash, so one url
                    // always gives one id.
                    return@coroutineScope suspendCancellableCoroutine<Rlt<Any>> { c ->
                        val task = Task(
                            id = musicItem.url.hashOf(),
                            url = musicItem.url,
                            file = targetFile,
                            priority = TaskPriority.from(TaskPriority.HIGH),
                            type = RoomMusicResType()
                        ).apply {
                            listeners.add(MusicDownloadListener(this@coroutineScope, this@MusicManager, musicItem.id, c, targetFile))
                        }
                        App.instance.downloadService.submit(task)
                    }
                }
            }
        }
        Rlt.Failure(MusicDownloadedError())
    }

    suspend fun getLocalMusic(refresh: Boolean): Rlt<List<MusicItem>> {
        // An empty cache also forces a reload, so with no local music every call reads from disk.
        return if (refresh || localMusicList.isEmpty()) {
            val localResult = localSource.loadLocalMusic()
            if (localResult is Rlt.Failure) {
                return localResult
            }
            localMusicList.clear()
            // Only entries whose file still exists are kept.
            localMusicList.addAll((localResult as Rlt.Success).data.asSequence()
                .filter { FileUtils.isExisting(it.isLocal) }
                .map {
                    // An id already in musicItemMap keeps its cached instance, so its progress is
                    // not reset to 1.0.
                    musicItemMap[it.id]?.run { return@map this }
                    musicItemMap[it.id] = it
                    // New entries found on disk are treated as fully downloaded.
                    it.setProgress(1.0f)
                    it
                }.toMutableList())
            notifyLocalMusicChanged()
            // Callers get the copied list with play modes set, not localMusicList itself.
            Rlt.Success(getLocalMusicCopyList(localMusicList))
        } else {
            notifyLocalMusicChanged()
            Rlt.Success(getLocalMusicCopyList(localMusicList))
        }
    }

    internal suspend fun getLocalMusicCopyList(list: List<MusicItem>) = list.map {
        it.copy().apply {
            // Mode follows the media service's musicId at call time: the matching id is Playing
            // and everything else is Normal.
            musicMode = if (musicMediaService.musicId == it.id) MusicMode.Playing
            else MusicMode.Normal
        }
    }

    internal suspend fun notifyLocalMusicChanged() {
        val copyList = getLocalMusicCopyList(localMusicList)
        // Every listener receives the same list instance.
        listeners.forEach(NotifyLocalMusicChangedAction(copyList))
    }

    internal fun notifyLocalMusicItemChanged(list: List<MusicItem>) {
        listeners.forEach(NotifyLocalMusicItemChangedAction(list))
    }
}
