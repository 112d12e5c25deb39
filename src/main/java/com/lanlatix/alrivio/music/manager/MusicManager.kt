/*
 * Keeps the user's music lists and drives playback through the media service and the room channel.
 * Stored rows from the local source, hot-list pages and search results from MusicApi, and the
 * user's server list are all merged into musicItemMap, so one id maps to one shared MusicItem that
 * the lists reference. Downloads are queued through the app's download service and report back
 * through DownloadTaskListener. Media callbacks for play state and progress are matched to
 * currentItem by file path and passed on to MusicManagerListener observers through dispatch.
 * Leaving the room stops playback and resets every cached list.
 */
package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.base.CommonCollectionElementAddExistError
import com.lanlatix.frame.base.CommonCollectionElementRemoveNoExistError
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.filePathOf
import com.lanlatix.frame.util.TextUtil
import app.log.Logger
import com.lanlatix.frame.media.MediaService2
import com.lanlatix.frame.media.MediaStateListener
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import app.net.ApiResponse
import roomevent.RoomEventListener
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import com.lanlatix.alrivio.module.room.RoomModule
import music.api.MusicApi
import com.lanlatix.alrivio.music.constant.MusicDownloadedError
import com.lanlatix.alrivio.music.constant.MusicNoExistError
import app.music.MusicItem
import app.download.types.RoomMusicResType
import music2.MusicListRes
import music2.RemoveMusicReq
import music2.ReportDownloadMusicReq
import music2.SearchMusicReq
import com.lanlatix.alrivio.music.datasource.local.MusicLocalService
import com.lanlatix.alrivio.music.datasource.local.MusicLocalSource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MusicManager : BaseFrame<MusicManagerListener>(), MusicManagerApi, MediaStateListener, RoomEventListener {
  companion object {
    /**
     * Cycle order for switchPlayMode: ORDER, then RANDOM, then CYCLE, then back to ORDER.
     */
    private val PLAY_MODES = arrayOf(MusicPlayMode.ORDER, MusicPlayMode.RANDOM, MusicPlayMode.CYCLE)
  }

  /**
   * Taken from the app's media service through MusicMediaServiceProvider; the init block calls
   * getMediaService, so the lookup happens at construction, not on first playback.
   */
  private val mediaPlayer by lazy(MusicMediaServiceProvider)

  private fun getMediaService(): MediaService2 = mediaPlayer

  /**
   * Created on first access; every read and write of stored music rows goes through this instance.
   */
  internal val localRepository: MusicLocalSource by lazy {
    MusicLocalService()
  }

  private fun getLocalRepository(): MusicLocalSource = localRepository

  /**
   * Network API obtained on first use through MusicHttpServiceProvider.
   */
  private val remoteRepository: MusicApi by lazy(MusicHttpServiceProvider)

  /**
   * Items from loadMyMusic whose files exist on disk.
   */
  private val localMusicList = ArrayList<MusicItem>()
  /**
   * Hot-list pages: replaced by fetchRemoteMusic, extended by fetchMyMusic.
   */
  private val remoteMusicList = ArrayList<MusicItem>()
  /**
   * The user's own list, newest first; myMusicIds holds the same ids for membership checks, so
   * every change to one is made to the other as well.
   */
  internal val myMusicList = ArrayList<MusicItem>()
  internal val myMusicIds = HashSet<Long>()

  /**
   * One shared instance per music id. Remote, search and my-music results are merged into it, so
   * flags such as isPlaying or isAdded set through one list show in every list holding that id,
   * and progress and paths set on it show up in every list holding that instance.
   */
  internal val musicItemMap = HashMap<Long, MusicItem>()
  private var playMode: MusicPlayMode = MusicPlayMode.ORDER
  /**
   * The item last started by playMusic; media callbacks are ignored unless their file path equals
   * its localPath.
   */
  private var currentItem: MusicItem? = null

  // paging cursor for the next remote music request
  private var remoteTotal: Long = 0

  /**
   * Last volume set, starting at 40; playMusic applies it again right after each new track is
   * started.
   */
  private var volume = 40

  /**
   * Registration happens at construction, so play-state, progress and room-leave callbacks reach
   * this manager from then on.
   */
  init {
    getMediaService().addStateListener(this)
    RoomModule.addRoomListener(this)
  }

  override fun getPlayMode(): MusicPlayMode {
    return playMode
  }

  override fun switchPlayMode() {
    launch {
      // Example: from CYCLE at index 2, (2 + 1) % 3 = 0 gives ORDER; the change itself is made and
      // announced by setPlayMode.
      val index = (PLAY_MODES.indexOf(playMode) + 1) % PLAY_MODES.size
      setPlayMode(PLAY_MODES[index])
    }
  }

  /**
   * Reloads from the store when forced or when nothing is cached; otherwise it only notifies and
   * returns a copy of the cached list. A failed load returns before the cache is cleared, so the
   * old list survives.
   */
  override suspend fun loadMyMusic(force: Boolean): Resource<List<MusicItem>> = withContext(coroutineContext) {
    if (force || localMusicList.isEmpty()) {
      val localResult = getLocalRepository().loadLocalMusic()
      if (localResult is Resource.Failure) {
        return@withContext localResult
      }
      localMusicList.clear()
      // Rows whose file is missing are dropped. A known id keeps its existing instance and
      // progress; a new id is registered and marked fully downloaded with progress 1.0.
      localMusicList.addAll((localResult as Resource.Success).data.asSequence()
        .filter { FileUtils.isFileExist(it.localPath) }
        .map {
          musicItemMap[it.id]?.run { return@map this }
          musicItemMap[it.id] = it
          it.setProgress(1.0f)
          it
        }.toMutableList())
    }
    notifyLocalMusicChanged()
    Resource.Success(copyMusicList(localMusicList))
  }

  /**
   * Always requests the first page (offset 0, 100 items) and saves the returned offset in
   * remoteTotal, so fetchMyMusic continues after this page.
   */
  override suspend fun fetchRemoteMusic(): Resource<List<MusicItem>> = withContext(coroutineContext) {
    val response = remoteRepository.getHotMusicList(0L, 100)
    if (response is Resource.Failure) {
      return@withContext response
    }
    // A success that carries no body is turned into CommonDataNullError, and remoteTotal stays
    // unchanged.
    val rst = (response as Resource.Success<ApiResponse<MusicListRes>>).data.data ?: return@withContext Resource.Failure(CommonDataNullError())
    remoteTotal = rst.offset
    // Known ids are updated in place (name, singer, url), so references in other lists stay
    // the same object. New ids are registered with downloadProgress reset to 0.
    val musics = rst.musicList.map {
      val musicId = it.id
      val cacheMusic = musicItemMap[musicId]
      if (cacheMusic == null) {
        musicItemMap[musicId] = it
        it.setProgress(0F)
        it
      } else {
        cacheMusic.name = it.name
        cacheMusic.artist = it.artist
        cacheMusic.url = it.url
        cacheMusic
      }
    }.toList()
    remoteMusicList.clear()
    remoteMusicList.addAll(musics)
    notifyRemoteMusicChanged()
    // The result holds the server's objects, not the merged instances placed in remoteMusicList.
    Resource.Success(rst.musicList)
  }

  /**
   * Requests 100 items starting at remoteTotal, the offset saved from the previous page, then
   * moves remoteTotal to the offset in this response; before any fetch the offset is 0.
   */
  override suspend fun fetchMyMusic(): Resource<List<MusicItem>> = withContext(coroutineContext) {
    val response = remoteRepository.getHotMusicList(remoteTotal, 100)
    if (response is Resource.Failure) {
      return@withContext response
    }
    val rst = (response as Resource.Success<ApiResponse<MusicListRes>>).data.data ?: return@withContext Resource.Failure(CommonDataNullError())
    remoteTotal = rst.offset
    val musics = rst.musicList.map {
      val musicId = it.id
      val cacheMusic = musicItemMap[musicId]
      if (cacheMusic == null) {
        musicItemMap[musicId] = it
        it.setProgress(0F)
        it
      } else {
        cacheMusic.name = it.name
        cacheMusic.artist = it.artist
        cacheMusic.url = it.url
        cacheMusic
      }
    }.toList()
    // Appends the page, whereas fetchRemoteMusic replaces the whole list.
    remoteMusicList.addAll(musics)
    notifyRemoteMusicChanged()
    Resource.Success(rst.musicList)
  }

  /**
   * Case-sensitive substring match on names in myMusicList; an empty keyword matches every item.
   * The shared instances are returned, not copies.
   */
  override suspend fun searchMyMusic(keywords: String): Resource<List<MusicItem>> = withContext(coroutineContext) {
    val result = myMusicList.asSequence().filter {
      it.name.contains(keywords)
    }.toList()
    Resource.Success(result)
  }

  /**
   * Returns the cached list when it has entries. Otherwise it loads stored rows and the server
   * list in parallel, reconciles them, writes the differences to the store and rebuilds
   * myMusicList newest first.
   */
  override suspend fun fetchMusicList(): Resource<List<MusicItem>> = withContext(coroutineContext) {
    if (myMusicList.isNotEmpty()) {
      notifyMyMusicChanged()
      return@withContext Resource.Success(copyMusicList(myMusicList))
    }
    // The store query runs on the framework dispatcher while the network call runs in this scope;
    // both are awaited before any merging.
    val myLocalMusicQueryDeferred = async(Dispatcher.instance.dispatcher()) {
      getLocalRepository().queryAll()
    }
    val myRemoteMusicGetDeferred = async {
      remoteRepository.getMyMusicList()
    }
    val localMusics = myLocalMusicQueryDeferred.await()
    val remoteResult = myRemoteMusicGetDeferred.await()
    var remoteMusics: MutableList<MusicItem>? = null
    // On a failed request, or one answered without data, remoteMusics stays null. That differs
    // from an empty server list: null keeps every stored remote entry unchanged.
    if (remoteResult is Resource.Success) {
      remoteMusics = remoteResult.data.data?.musicList?.toMutableList()
    }
    // list holds server entries to insert as new rows, updatedList matched rows whose name, artist
    // or url changed, neededDownloadList rows to delete, and allMyMusicList everything that ends
    // up in myMusicList.
    val list = ArrayList<MusicItem>()
    val updatedList = ArrayList<MusicItem>()
    val neededDownloadList = ArrayList<MusicItem>()
    val allMyMusicList = ArrayList<MusicItem>()
    // With no stored rows the whole server list is both inserted and shown; if the server call
    // also gave nothing, both stay empty.
    if (localMusics.isEmpty()) {
      remoteMusics?.let {
        list.addAll(it)
        allMyMusicList.addAll(it)
      }
    } else {
      val remoteMusicMap = HashMap<Long, MusicItem>()
      remoteMusics?.forEach {
        remoteMusicMap[it.id] = it
      }
      val hasRemoteMusic = remoteMusics != null
      // Stored remote entries missing on the server go to neededDownloadList. Matched entries take
      // the server metadata but keep the stored localPath and addTime. Local entries are kept only
      // while their file exists.
      localMusics.forEach {
        if (!it.isLocal) {
          // without a remote result the stored entry is kept as it is
          if (!hasRemoteMusic) {
            allMyMusicList.add(it)
            return@forEach
          }
          val remoteMusic = remoteMusicMap[it.id]
          if (remoteMusic == null) {
            neededDownloadList.add(it)
          } else {
            // Removing the match leaves only server entries without a stored row, which are
            // inserted further down.
            remoteMusics?.remove(remoteMusic)
            remoteMusic.localPath = it.localPath
            remoteMusic.addTime = it.addTime
            allMyMusicList.add(remoteMusic)
            // Example: stored name A against server name B queues an update; when all three fields
            // are equal no write is made.
            if (it.name != remoteMusic.name || it.artist != remoteMusic.artist || it.url != remoteMusic.url) {
              updatedList.add(remoteMusic)
            }
          }
        } else {
          if (!FileUtils.isFileExist(it.localPath)) {
            neededDownloadList.add(it)
          } else {
            allMyMusicList.add(it)
          }
        }
      }
      // The server entries left in remoteMusics have no stored row yet.
      remoteMusics?.let {
        list.addAll(it)
        allMyMusicList.addAll(it)
      }
    }
    // Store writes run on the framework dispatcher in the order insert, update, delete.
    withContext(Dispatcher.instance.dispatcher()) {
      getLocalRepository().insertAll(list)
      getLocalRepository().updateAll(updatedList)
      getLocalRepository().deleteAll(neededDownloadList)
    }
    // Sorted by addTime descending, marked as added and put into musicItemMap. Unlike the other
    // merges, this replaces any older instance for the same id, so other lists may still hold the
    // previous object.
    val sortedList = allMyMusicList.asSequence()
      .sortedByDescending { it.addTime }
      .map {
        it.isAdded = true
        musicItemMap[it.id] = it
        it
      }
      .toList()
    clearMyMusicList()
    addMyMusicList(sortedList)
    notifyMyMusicChanged()
    Resource.Success(copyMusicList(myMusicList))
  }

  /**
   * Works only on ids already in musicItemMap, so the item must have come through a load, fetch or
   * search first. A local item whose file is gone is rejected with MusicNoExistError.
   */
  override suspend fun addToMyMusic(item: MusicItem): Resource<Any> = withContext(coroutineContext) {
    val cacheMusic = musicItemMap[item.id]
    if (cacheMusic == null) {
      return@withContext Resource.Failure(MusicNoExistError())
    }
    if (cacheMusic.isLocal && !FileUtils.isFileExist(cacheMusic.localPath)) {
      return@withContext Resource.Failure(MusicNoExistError())
    }
    // myMusicIds prevents duplicates. New items go to the front, matching the newest-first order
    // built by fetchMusicList.
    if (!myMusicIds.contains(cacheMusic.id)) {
      myMusicIds.add(cacheMusic.id)
      myMusicList.add(0, cacheMusic)
      cacheMusic.isAdded = true
      cacheMusic.addTime = System.currentTimeMillis()
      withContext(Dispatcher.instance.dispatcher()) {
        getLocalRepository().insert(cacheMusic)
      }
      notifyMyMusicChanged()
      notifyLocalMusicChanged()
      return@withContext Resource.Success(Any())
    } else {
      // Already present: the stored row is updated from the cached instance, and the call still
      // fails with CommonCollectionElementAddExistError.
      withContext(Dispatcher.instance.dispatcher()) {
        getLocalRepository().update(cacheMusic)
      }
      return@withContext Resource.Failure(CommonCollectionElementAddExistError())
    }
  }

  /**
   * Writes the row to the store only; no list, map or listener is touched.
   */
  override suspend fun addToMyMusicOnlyDB(musicItem: MusicItem): Resource<Any> = withContext(coroutineContext) {
    withContext(Dispatcher.instance.dispatcher()) {
      getLocalRepository().insert(musicItem)
    }
    Resource.Success(Any())
  }

  /**
   * Starts a download only when the id is unknown or its cached item is neither downloaded nor
   * downloading; any other case falls through to MusicDownloadedError. A failed download report
   * returns before any path or task is created.
   */
  override suspend fun addToPlayQueue(item: MusicItem): Resource<Any> = coroutineScope {
    with(musicItemMap) {
      with(get(item.id)) {
        if (this == null || !isDownloaded && !isDownloading) {
          val result = remoteRepository.reportDownload(ReportDownloadMusicReq(item.id))
          if (result is Resource.Failure) {
            return@coroutineScope result
          }
          // The save path is derived from the url and set on the cached item before the transfer;
          // an unknown id has no cached item to update.
          val targetFile = filePathOf(item.url)
          this?.setLocalPath(targetFile)
          // Added to my music before the transfer starts (the server has it in the user's list now).
          addToMyMusic(item)
          // The call stays suspended until continuation c, handed only to
          // DownloadTaskListener, is resumed. The task id is the url's key, so one url
          // always gives one id.
          return@coroutineScope suspendCancellableCoroutine<Resource<Any>> { c ->
            val task = Task(
              taskId = TextUtil.toKey(item.url),
              url = item.url,
              savePath = targetFile,
              priority = TaskPriority.toValue(TaskPriority.HIGH),
              resType = RoomMusicResType()
            ).apply {
              // DownloadTaskListener receives this scope, the manager, the id and the target path
              // alongside the continuation.
              listeners.add(DownloadTaskListener(this@coroutineScope, this@MusicManager, item.id, c, targetFile))
            }
            App.instance.downloadService.addTask(task)
          }
        }
      }
    }
    Resource.Failure(MusicDownloadedError())
  }

  /**
   * Drops a download of this item that is still queued, so the next one starts from a fresh task.
   */
  override suspend fun removeFromQueue(item: MusicItem): Resource<Any> {
    // Cancels by the same TextUtil.toKey(url) id the task was created with, and reports success
    // whether or not a task was found.
    App.instance.downloadService.cancelTask(TextUtil.toKey(item.url))
    return Resource.Success(Any())
  }

  /**
   * Sends the keywords both as a one-element list and as the plain string. Results are merged into
   * musicItemMap like the hot list, so the returned list holds the shared instances.
   */
  override suspend fun searchMusic(keywords: String): Resource<List<MusicItem>> {
    val localJob = remoteRepository.searchMusic(SearchMusicReq(mutableListOf(keywords), keywords))
    return when (localJob) {
      is Resource.Failure -> {
        localJob
      }
      is Resource.Success -> {
        // A success with no body is turned into CommonDataNullError.
        val result = localJob.data.data ?: return Resource.Failure(CommonDataNullError())
        val list = withContext(coroutineContext) { result.musicList.map {
          val musicId = it.id
          val cacheMusic = musicItemMap[musicId]
          if (cacheMusic == null) {
            musicItemMap[musicId] = it
            it.setProgress(0F)
            it
          } else {
            cacheMusic.name = it.name
            cacheMusic.artist = it.artist
            cacheMusic.url = it.url
            cacheMusic
          }
        } }
        Resource.Success(list.toList())
      }
    }
  }

  /**
   * Fails with MusicNoExistError for an unknown id and with
   * CommonCollectionElementRemoveNoExistError when the id is not in my music. A non-local item
   * must first be removed on the server; if that fails, nothing local changes.
   */
  override suspend fun removeFromMyMusic(item: MusicItem): Resource<Any> = withContext(coroutineContext) {
    val cacheMusic = musicItemMap[item.id]
    if (cacheMusic == null) {
      return@withContext Resource.Failure(MusicNoExistError())
    }
    val index = myMusicIds.contains(cacheMusic.id)
    if (!index) {
      return@withContext Resource.Failure(CommonCollectionElementRemoveNoExistError())
    }
    if (!cacheMusic.isLocal) {
      val rst = remoteRepository.removeMusic(RemoveMusicReq(cacheMusic.id))
      if (rst is Resource.Failure) {
        return@withContext rst
      }
    }
    // After removal the row is deleted, the shared item is marked not added with progress 0, and
    // all three list observers are notified because the same instance may appear in each.
    myMusicIds.remove(cacheMusic.id)
    val removedMusic = myMusicList.firstOrNull { it.id == cacheMusic.id }
    myMusicList.remove(removedMusic)
    withContext(Dispatcher.instance.dispatcher()) {
      getLocalRepository().delete(cacheMusic)
    }
    cacheMusic.isAdded = false
    cacheMusic.setProgress(0F)
    notifyMyMusicChanged()
    notifyLocalMusicChanged()
    notifyRemoteMusicChanged()
    Resource.Success(Any())
  }

  /**
   * Stored so playMusic can apply it again after starting a track.
   */
  override fun setVolume(volume: Int) {
    this.volume = volume
    getMediaService().setMusicVolume(volume)
  }

  /**
   * Plays the entry at [index] of my music.
   */
  override fun setPlayIndex(index: Int) {
    playAt(index)
  }

  override fun seekTo(position: Int) {
    getMediaService().setMusicPlayPos(position)
  }

  /**
   * Runs in a launched coroutine; choosing the mode already set sends no notification.
   */
  override fun setPlayMode(mode: MusicPlayMode) {
    launch {
      if (playMode == mode) {
        return@launch
      }
      playMode = mode
      dispatch(PlayModeChangedNotifier(this@MusicManager))
    }
  }

  private fun notifyPlayStateChanged(currentMusic: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
    dispatch(PlayStateChangedNotifier(currentMusic, state, reason))
  }

  override fun getCurrentMusic(): MusicItem? {
    return currentItem
  }

  /**
   * Gives -1 when nothing is current or the current item is not in myMusicList.
   */
  override fun getCurrentIndex(): Int {
    return myMusicList.indexOf(currentItem)
  }

  /**
   * An index outside the list does nothing.
   */
  override fun playAt(index: Int) {
    launch {
      myMusicList.getOrNull(index)?.let { playMusic(it) }
    }
  }

  /**
   * Steps run in order: resolve the shared instance, require a localPath, join the room channel,
   * check the file exists, then swap the isPlaying flags, notify and start playback. A failed step
   * returns before currentItem changes.
   */
  override fun playMusic(item: MusicItem) {
    launch {
      val cacheMusic = musicItemMap[item.id] ?: return@launch

      if (cacheMusic.localPath.isNullOrEmpty()) {
        return@launch
      }

      val channelJoinResult = RoomModule.joinChannel(JoinChannelReason.PLAY_MUSIC)
      if (channelJoinResult is Resource.Failure) {
        Logger.w("tag_music_play", "play, join channel failed", channelJoinResult)
        return@launch
      }
      if (!getStorageService().fileStorage().getFile(cacheMusic.localPath).exists()) {
        Logger.e("tag_music_play", "play, music no exist, path:${cacheMusic.localPath}")
        return@launch
      }
      // The old item is cleared and the new one set, and both are sent in one item-changed
      // notification to all three list observers.
      val cacheList = ArrayList<MusicItem>()
      currentItem?.let {
        val oldCacheMusic = musicItemMap[it.id]
        if (oldCacheMusic != null) {
          oldCacheMusic.isPlaying = false
          cacheList.add(oldCacheMusic)
        }
      }
      currentItem = cacheMusic
      cacheMusic.isPlaying = true
      cacheList.add(cacheMusic)
      notifyMyMusicItemChanged(cacheList)
      notifyRemoteMusicItemChanged(cacheList)
      notifyLocalMusicItemChanged(cacheList)

      // The room hears the song only when the owner plays it.
      getMediaService().playMusic(cacheMusic.localPath, false, RoomModule.isRoomOwner(), 1)
      getMediaService().setMusicVolume(volume)
    }
  }

  override fun resume() {
    launch {
      getMediaService().resumeMusic()
    }
  }

  override fun pause() {
    launch {
      getMediaService().pauseMusic()
    }
  }

  /**
   * The play state is read before stopMusic so the RTC_CHANGED branch knows whether a track was
   * active. With a current item, listeners get STOP with REAL_STOPPED_BY_USER whatever the reason.
   */
  override fun stop(reason: StopMusicReason) {
    launch {
      val isPlaying = getMediaService().getMusicPlayState() != MediaMusicPlayState.STOP
      getMediaService().stopMusic()
      currentItem?.let {
        notifyPlayStateChanged(it, MediaMusicPlayState.STOP, MediaMusicReason.REAL_STOPPED_BY_USER)
      }
      // The channel is left only for reasons other than RTC_CHANGED and ROOM_LEAVED.
      if (reason != StopMusicReason.RTC_CHANGED && reason != StopMusicReason.ROOM_LEAVED) {
        RoomModule.leaveChannel(LeaveChannelReason.CLOSE_MUSIC)
      }
      // Only RTC_CHANGED with an active track clears isPlaying here; currentItem itself stays set.
      if (reason == StopMusicReason.RTC_CHANGED && isPlaying) {
        currentItem?.let {
          it.isPlaying = false
          val cacheList = listOf(it)
          notifyMyMusicItemChanged(cacheList)
          notifyRemoteMusicItemChanged(cacheList)
          notifyLocalMusicItemChanged(cacheList)
        }
      }
    }
  }

  /**
   * Resets every list, the map, the mode and the paging offset in a launched coroutine; playback
   * is not stopped here.
   */
  override fun clear() {
    launch {
      localMusicList.clear()
      remoteMusicList.clear()
      myMusicList.clear()
      myMusicIds.clear()
      musicItemMap.clear()
      playMode = MusicPlayMode.ORDER
      currentItem = null
      remoteTotal = 0
    }
  }

  /**
   * Stops playback (leaving the channel) and drops every cached list.
   */
  override fun release() {
    stop(StopMusicReason.INITIATIVE)
    clear()
  }

  override fun getCurrentPosition(): Int {
    return getMediaService().getMusicCurrentPosition()
  }

  override fun getMusicDuration(): Int {
    return getMediaService().getMusicDuration()
  }

  override fun getListSize(): Int {
    return getMediaService().getMusicVolume()
  }

  override fun getPlayState(): MediaMusicPlayState {
    return getMediaService().getMusicPlayState()
  }

  /**
   * Position divided by duration; a zero or negative duration gives 0. Example: 30000 of 120000
   * gives 0.25.
   */
  override fun getPlayProgress(): Float {
    val total = getMusicDuration()
    if (total <= 0) {
      return 0f
    }
    return getCurrentPosition().toFloat() / total
  }

  /**
   * Leaving the room stops with ROOM_LEAVED, which keeps the channel, and then wipes all cached
   * state.
   */
  override fun onRoomLeave(roomId: Long) {
    stop(StopMusicReason.ROOM_LEAVED)
    clear()
  }

  /**
   * Ignored when nothing is current or the path belongs to another file. On STOP the item's
   * isPlaying is cleared and, after ALL_LOOPS_COMPLETED, playNext picks the next track; the state
   * is then passed to listeners.
   */
  override fun onMusicPlayStateChanged(filePath: String, state: MediaMusicPlayState, reason: MediaMusicReason) {
    super.onMusicPlayStateChanged(filePath, state, reason)
    launch {
      val currMusic = currentItem
      if (currMusic == null) {
        Logger.i("tag_music_play", "onMusicPlayStateChanged, filePath:$filePath, state:$state, reason:$reason, current play music is null")
        return@launch
      }
      if (filePath != currMusic.localPath) {
        Logger.i("tag_music_play", "onMusicPlayStateChanged, currPlayMusic$currMusic, filePath:$filePath, state:$state, reason:$reason, current play music not match")
        return@launch
      }

      if (state == MediaMusicPlayState.STOP) {
        val cacheMusic = musicItemMap[currMusic.id]
        if (cacheMusic != null) {
          cacheMusic.isPlaying = false
          val cacheList = listOf(cacheMusic)
          notifyMyMusicItemChanged(cacheList)
          notifyRemoteMusicItemChanged(cacheList)
          notifyLocalMusicItemChanged(cacheList)
        }
        if (reason == MediaMusicReason.ALL_LOOPS_COMPLETED) {
          playNext(currentItem)
        }
      }

      notifyPlayStateChanged(currMusic, state, reason)
    }
  }

  /**
   * Uses the same current-item and path checks as the play-state callback before forwarding the
   * progress value.
   */
  override fun onMusicPlayProgress(filePath: String, progress: Float) {
    super.onMusicPlayProgress(filePath, progress)
    launch {
      val currMusic = currentItem
      if (currMusic == null) {
        Logger.i("tag_music_play", "onMusicPlayProgress, filePath:$filePath, progress:$progress, current play music is null")
        return@launch
      }
      if (filePath != currMusic.localPath) {
        Logger.i("tag_music_play", "onMusicPlayProgress, currPlayMusic$currMusic, filePath:$filePath, progress:$progress, current play music not match")
        return@launch
      }
      dispatch(PlayProgressNotifier(currMusic, progress))
    }
  }

  private fun playNext(currItem: MusicItem?) {
    launch {
      val musicSize = myMusicList.size
      if (musicSize == 0) {
        return@launch
      }
      when (playMode) {
        MusicPlayMode.ORDER -> {
          // Example: with 4 items and the current at index 3, (3 + 1) % 4 = 0 starts the scan at
          // index 0. When currItem is not in the list, indexOf gives -1 and the scan also starts
          // at 0.
          val index = (myMusicList.indexOf(currItem) + 1) % musicSize
          // items without a local file are skipped
          val item = (0 until musicSize).map { myMusicList[(index + it) % musicSize] }
            .firstOrNull { !it.localPath.isNullOrEmpty() } ?: return@launch
          playMusic(item)
        }
        MusicPlayMode.RANDOM -> {
          // The pick may repeat the current item, and its local path is not checked here;
          // playMusic then returns early for an item without one.
          val index = (0 until musicSize).random()
          playMusic(myMusicList[index])
        }
        MusicPlayMode.CYCLE -> {
          if (currItem == null) {
            return@launch
          }
          // CYCLE replays the same item; with no current item nothing plays.
          playMusic(currItem)
        }
      }
    }
  }

  /**
   * Both are cleared together so myMusicIds keeps matching myMusicList.
   */
  private suspend fun clearMyMusicList() = withContext(coroutineContext) {
    myMusicList.clear()
    myMusicIds.clear()
  }

  /**
   * Appends, then adds the ids of the whole list, not only the new ones; the set ignores
   * duplicates.
   */
  private suspend fun addMyMusicList(musicList: List<MusicItem>) = withContext(coroutineContext) {
    myMusicList.addAll(musicList)
    myMusicList.forEach {
      myMusicIds.add(it.id)
    }
  }

  internal suspend fun notifyLocalMusicChanged() {
    // Observers get the result of CopyMusicListOperation for the list, not the field itself.
    dispatch(NotifyLocalMusicChangedAction(copyMusicList(localMusicList)))
  }

  private suspend fun notifyRemoteMusicChanged() {
    dispatch(RemoteMusicChangedNotifier(copyMusicList(remoteMusicList)))
  }

  internal suspend fun notifyMyMusicChanged() {
    dispatch(MyMusicChangedNotifier(copyMusicList(myMusicList)))
  }

  /**
   * Item-level notifications pass the given list as it is, without copying.
   */
  private fun notifyLocalMusicItemChanged(musicList: List<MusicItem>) {
    dispatch(NotifyLocalMusicItemChangedAction(musicList))
  }

  internal fun notifyRemoteMusicItemChanged(musicList: List<MusicItem>) {
    dispatch(RemoteMusicItemChangedNotifier(musicList))
  }

  internal fun notifyMyMusicItemChanged(musicList: List<MusicItem>) {
    dispatch(MyMusicItemChangedNotifier(musicList))
  }

  override suspend fun getMyMusicList(): List<MusicItem> {
    // Returns the hot-list contents through copyMusicList.
    return copyMusicList(remoteMusicList)
  }

  private suspend fun copyMusicList(musicList: List<MusicItem>): List<MusicItem> = withContext(coroutineContext) {
    CopyMusicListOperation(musicList)()
  }
}
