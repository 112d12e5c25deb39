package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.base.CommonCollectionElementAddExistError
import com.lanlatix.frame.base.CommonCollectionElementRemoveNoExistError
import com.lanlatix.frame.base.Resource as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import app.log.Logger
import com.lanlatix.frame.media.MediaStateListener
import com.lanlatix.frame.media.MusicPlayer
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.frame.network.data.Res
import roomevent.RoomEventListener
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import com.lanlatix.alrivio.module.room.RoomModule
import music.api.MusicApi
import com.lanlatix.alrivio.music.constant.MusicNoExistError
import app.music.MusicItem
import music2.MusicListRes
import music2.RemoveMusicReq
import music2.SearchMusicReq
import com.lanlatix.alrivio.music.datasource.local.MusicLocalSource
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the local, remote and "my" music lists and drives playback. List, map and play state are
 * read and written inside this frame's coroutines (launch or withContext(coroutineContext)), and
 * listeners are told through dispatch.
 */
class MusicManager : BaseFrame<MusicManagerListener>(), MusicManagerApi, MediaStateListener, RoomEventListener {
  companion object {
    private val PLAY_MODES = arrayOf(MusicPlayMode.ORDER, MusicPlayMode.RANDOM, MusicPlayMode.CYCLE)
  }

  private val mediaPlayer by lazy {
    createMusicMediaService()
  }

  private fun getMediaService(): MusicPlayer = mediaPlayer

  internal val localRepository by lazy {
    createMusicLocalService()
  }

  private fun getLocalRepository(): MusicLocalSource = localRepository

  private val remoteRepository by lazy {
    createMusicHttpService()
  }

  private fun getRemoteRepository(): MusicApi = remoteRepository

  private val localMusicList = ArrayList<MusicItem>()
  private val remoteMusicList = ArrayList<MusicItem>()
  private val myMusicList = ArrayList<MusicItem>()
  private val myMusicIds = HashSet<Long>()

  /**
   * One shared instance per music id. Remote, search and my-music results are merged into it, so
   * flags such as isPlaying or isMyMusic set through one list show in every list holding that id.
   */
  internal val musicItemMap = HashMap<Long, MusicItem>()
  private var playMode: MusicPlayMode = MusicPlayMode.ORDER
  private var currentItem: MusicItem? = null

  // paging cursor for the next remote music request
  private var remoteTotal: Long = 0

  private var volume = 40

  init {
    getMediaService().addMusicListener(this)
    RoomModule.addRoomListener(this)
  }

  override fun getPlayMode(): MusicPlayMode {
    return playMode
  }

  override fun switchPlayMode() {
    launch {
      // Cycles ORDER → RANDOM → CYCLE → ORDER. A mode missing from PLAY_MODES gives index -1 + 1 =
      // 0, which is ORDER.
      val index = (PLAY_MODES.indexOf(playMode) + 1) % PLAY_MODES.size
      setPlayMode(PLAY_MODES[index])
    }
  }

  override suspend fun getLocalMusic(force: Boolean): Rlt<List<MusicItem>> = withContext(coroutineContext) {
    val cacheList = copyMusicList(localMusicList)
    Rlt.Success(cacheList)
  }

  override suspend fun refreshRemoteMusic(): Rlt<List<MusicItem>> = withContext(coroutineContext) {
    val response = getRemoteRepository().getMusicList(0L, 100)
    if (response is Rlt.Failed) {
      return@withContext response
    }
    val rst = (response as Rlt.Success<Res<MusicListRes>>).data.data!!
    remoteTotal = rst.next
    // Known ids are updated in place (name, singer, cover, url), so references in other lists stay
    // the same object. New ids are registered with downloadProgress reset to 0.
    val musics = rst.musicList.map {
      val musicId = it.id
      val cacheMusic = musicItemMap[musicId]
      if (cacheMusic == null) {
        musicItemMap[musicId] = it
        it.downloadProgress = 0F
        it
      } else {
        cacheMusic.name = it.name
        cacheMusic.singer = it.singer
        cacheMusic.cover = it.cover
        cacheMusic.url = it.url
        cacheMusic
      }
    }.toList()
    remoteMusicList.clear()
    remoteMusicList.addAll(musics)
    notifyRemoteMusicChanged()
    // Returns the server items as received, not the merged instances stored in remoteMusicList.
    Rlt.Success(rst.musicList)
  }

  override suspend fun loadMoreRemoteMusic(): Rlt<List<MusicItem>> = withContext(coroutineContext) {
    val response = getRemoteRepository().getMusicList(remoteTotal, 100)
    if (response is Rlt.Failed) {
      return@withContext response
    }
    val rst = (response as Rlt.Success<Res<MusicListRes>>).data.data!!
    remoteTotal = rst.next
    val musics = rst.musicList.map {
      val musicId = it.id
      val cacheMusic = musicItemMap[musicId]
      if (cacheMusic == null) {
        musicItemMap[musicId] = it
        it.downloadProgress = 0F
        it
      } else {
        cacheMusic.name = it.name
        cacheMusic.singer = it.singer
        cacheMusic.cover = it.cover
        cacheMusic.url = it.url
        cacheMusic
      }
    }.toList()
    // Appends the page, whereas refreshRemoteMusic replaces the whole list.
    remoteMusicList.addAll(musics)
    notifyRemoteMusicChanged()
    Rlt.Success(rst.musicList)
  }

  override suspend fun searchMyMusic(keywords: String): Rlt<List<MusicItem>> = withContext(coroutineContext) {
    val result = myMusicList.asSequence().filter {
      it.name.contains(keywords)
    }.toList()
    Rlt.Success(result)
  }

  override suspend fun getMyMusic(): Rlt<List<MusicItem>> = withContext(coroutineContext) {
    // A non-empty in-memory list is re-announced and returned without reloading. An empty list
    // always triggers the full local and remote reload.
    if (myMusicList.isNotEmpty()) {
      notifyMyMusicChanged()
      return@withContext Rlt.Success(copyMusicList(myMusicList))
    }
    // The stored query runs on the Dispatcher pool in parallel with the remote request, and both
    // are awaited before merging.
    val myLocalMusicQueryDeferred = async(Dispatcher.instance.dispatcher()) {
      getLocalRepository().queryMyMusic()
    }
    val myRemoteMusicGetDeferred = async {
      getRemoteRepository().getMyMusic()
    }
    val localMusics = myLocalMusicQueryDeferred.await()
    val remoteResult = myRemoteMusicGetDeferred.await()
    var remoteMusics: MutableList<MusicItem>? = null
    // On a failed request remoteMusics stays null. That differs from an empty server list: null
    // keeps every stored remote entry unchanged.
    if (remoteResult is Rlt.Success) {
      remoteMusics = remoteResult.data.data!!.musicList.toMutableList()
    }
    val list = ArrayList<MusicItem>()
    val updatedList = ArrayList<MusicItem>()
    val neededDownloadList = ArrayList<MusicItem>()
    val allMyMusicList = ArrayList<MusicItem>()
    // With nothing stored, the server list is taken as it is.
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
      // the server metadata but keep the stored filePath and addTime. Local entries are kept only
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
            // Removing the match leaves remoteMusics holding only server entries with no stored
            // counterpart.
            remoteMusics?.remove(remoteMusic)
            remoteMusic.filePath = it.filePath
            remoteMusic.addTime = it.addTime
            allMyMusicList.add(remoteMusic)
            // Stored entries that differ from the server version are queued as updates.
            if (!it.isSame(remoteMusic)) {
              updatedList.add(it)
            }
          }
        } else {
          if (!FileUtils.isFileExist(it.filePath)) {
            neededDownloadList.add(it)
          } else {
            allMyMusicList.add(it)
          }
        }
      }
      list.addAll(remoteMusicList)
      allMyMusicList.addAll(remoteMusicList)
    }
    withContext(Dispatcher.instance.dispatcher()) {
      getLocalRepository().syncMyMusic(list, updatedList, neededDownloadList)
    }
    // Newest addTime first. Each kept item also becomes the map's instance for its id.
    val sortedList = allMyMusicList.asSequence()
      .sortedByDescending { it.addTime }
      .map {
        musicItemMap[it.id] = it
        it
      }
      .toList()
    clearMyMusicList()
    addMyMusicList(sortedList)
    notifyMyMusicChanged()
    Rlt.Success(copyMusicList(myMusicList))
  }

  override suspend fun addToMyMusic(musicItem: MusicItem): Rlt<Any> = withContext(coroutineContext) {
    val cacheMusic = musicItemMap[musicItem.id]
    if (cacheMusic == null) {
      return@withContext Rlt.Failed(MusicNoExistError())
    }
    // A local entry whose file has gone cannot be added.
    if (cacheMusic.isLocal && !FileUtils.isFileExist(cacheMusic.filePath)) {
      return@withContext Rlt.Failed(MusicNoExistError())
    }
    // myMusicIds prevents duplicates. New items go to the front, matching the newest-first order
    // built by getMyMusic.
    if (!myMusicIds.contains(cacheMusic.id)) {
      myMusicIds.add(cacheMusic.id)
      myMusicList.add(0, cacheMusic)
      cacheMusic.isMyMusic = true
      cacheMusic.addTime = System.currentTimeMillis()
      withContext(Dispatcher.instance.dispatcher()) {
        getLocalRepository().insertMyMusic(cacheMusic)
      }
      notifyMyMusicChanged()
      notifyLocalMusicChanged()
      return@withContext Rlt.Success(Any())
    } else {
      // A duplicate still rewrites the stored row but is reported as already added.
      withContext(Dispatcher.instance.dispatcher()) {
        getLocalRepository().updateMyMusic(cacheMusic)
      }
      return@withContext Rlt.Failed(CommonCollectionElementAddExistError())
    }
  }

  /**
   * Writes storage only; in-memory lists and listeners are left untouched.
   */
  override suspend fun addToMyMusicOnlyDB(musicItem: MusicItem): Rlt<Any> = withContext(coroutineContext) {
    withContext(Dispatcher.instance.dispatcher()) {
      getLocalRepository().insertMyMusic(musicItem)
    }
    Rlt.Success(Any())
  }

  override suspend fun downloadMusic(musicItem: MusicItem): Rlt<Any> = withContext(coroutineContext) {
    // Downloads go through the map instance, so progress lands on the object every list shares.
    val cacheMusic = musicItemMap[musicItem.id] ?: return@withContext Rlt.Failed(MusicNoExistError())
    getLocalRepository().downloadMusic(cacheMusic)
  }

  override suspend fun searchRemoteMusic(text: String): Rlt<List<MusicItem>> {
    val localJob = getRemoteRepository().searchMusic(SearchMusicReq(mutableListOf(text), text))
    return when (localJob) {
      is Rlt.Failed -> {
        localJob
      }
      is Rlt.Success -> {
        // A success with no body is turned into NetworkResDataNullError.
        val result = localJob.data.data ?: return Rlt.Failed(NetworkResDataNullError())
        val list = result.musicList.map {
          val musicId = it.id
          val cacheMusic = musicItemMap[musicId]
          if (cacheMusic == null) {
            musicItemMap[musicId] = it
            it.downloadProgress = 0F
            it
          } else {
            cacheMusic.name = it.name
            cacheMusic.singer = it.singer
            cacheMusic.cover = it.cover
            cacheMusic.url = it.url
            cacheMusic
          }
        }
        Rlt.Success(list.toList())
      }
    }
  }

  override suspend fun removeFromMyMusic(musicItem: MusicItem): Rlt<Any> = withContext(coroutineContext) {
    val cacheMusic = musicItemMap[musicItem.id]
    if (cacheMusic == null) {
      return@withContext Rlt.Failed(MusicNoExistError())
    }
    val index = myMusicIds.contains(cacheMusic.id)
    if (!index) {
      return@withContext Rlt.Failed(CommonCollectionElementRemoveNoExistError())
    }
    // The server removal comes first; if it fails, nothing local is changed.
    if (cacheMusic.isRemote) {
      val rst = getRemoteRepository().removeMyMusic(RemoveMusicReq(cacheMusic.id))
      if (rst is Rlt.Failed) {
        return@withContext rst
      }
    }
    myMusicIds.remove(cacheMusic.id)
    val removedMusic = myMusicList.firstOrNull { it.id == cacheMusic.id }
    myMusicList.remove(removedMusic)
    withContext(Dispatcher.instance.dispatcher()) {
      getLocalRepository().deleteMyMusic(cacheMusic)
    }
    // The shared instance may sit in any list, so its flags are reset and all three lists are
    // notified.
    cacheMusic.isMyMusic = false
    cacheMusic.downloadProgress = 0F
    notifyMyMusicChanged()
    notifyLocalMusicChanged()
    notifyRemoteMusicChanged()
    Rlt.Success(Any())
  }

  /**
   * The value is stored in volume and applied again on the next playMusic.
   */
  override fun setPlayIndex(index: Int) {
    volume = index
    if (RoomModule.isRoomOwner()) {
      getMediaService().setPlaybackVolume(index)
      return
    }
    getMediaService().setPlayMode(index)
  }

  override fun setMusicVolume(volume: Int) {
    getMediaService().setMusicVolume(volume)
  }

  override fun seekTo(position: Int) {
    getMediaService().seekTo(position)
  }

  fun setPlayMode(mode: MusicPlayMode) {
    launch {
      // Setting the same mode again notifies no listener.
      if (playMode == mode) {
        return@launch
      }
      playMode = mode
      dispatch {
        onPlayModeChanged(this@MusicManager)
      }
    }
  }

  private fun notifyPlayStateChanged(currentMusic: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {
    dispatch {
      onPlayStateChanged(currentMusic, state, reason)
    }
  }

  override fun getCurrentMusic(): MusicItem? {
    return currentItem
  }

  override fun playMusic(musicItem: MusicItem) {
    launch {
      val cacheMusic = musicItemMap[musicItem.id] ?: return@launch

      // Items without a file path are not played.
      if (cacheMusic.filePath.isEmpty()) {
        return@launch
      }

      // A channel join is required first; on failure playback state stays unchanged.
      val channelJoinResult = RoomModule.joinChannel(JoinChannelReason.PLAY_MUSIC)
      if (channelJoinResult is Rlt.Failed) {
        Logger.w("tag_music_play", "play, join channel failed", channelJoinResult)
        return@launch
      }
      if (!getStorageService().getFileStorage().getFile(musicItem.filePath).exists()) {
        Logger.e("tag_music_play", "play, music no exist, path:${musicItem.filePath}")
        return@launch
      }
      // The previous item's isPlaying is cleared and sent in the same batch as the new item, so
      // lists update both rows together.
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

      getMediaService().playMusic(musicItem.filePath)
      if (RoomModule.isRoomOwner()) {
        getMediaService().setPlaybackVolume(volume)
        getMediaService().setMusicVolume(0)
      } else {
        getMediaService().setPlayMode(volume)
      }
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

  override fun stop(reason: StopMusicReason) {
    launch {
      // Read before stopMusic, since stopping changes the state.
      val isPlaying = getMediaService().getPlayState() != MediaMusicPlayState.STOP
      getMediaService().stopMusic()
      currentItem?.let {
        notifyPlayStateChanged(it, MediaMusicPlayState.STOP, MediaMusicReason.REAL_STOPPED_BY_USER)
      }
      // RTC_CHANGED and ROOM_LEAVED keep the channel; every other reason leaves it.
      if (reason != StopMusicReason.RTC_CHANGED && reason != StopMusicReason.ROOM_LEAVED) {
        RoomModule.leaveChannel(LeaveChannelReason.CLOSE_MUSIC)
      }
      // For RTC_CHANGED the playing flag is cleared here, but only if playback was active before
      // the stop.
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
   * Back to the initial state: mode ORDER, no current item, paging cursor 0.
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

  override fun getCurrentPosition(): Int {
    return getMediaService().getCurrentPosition()
  }

  override fun getMusicDuration(): Int {
    return getMediaService().getMusicDuration()
  }

  override fun getListSize(): Int {
    return getMediaService().getMusicVolume()
  }

  override fun getPlayState(): MediaMusicPlayState {
    return getMediaService().getPlayState()
  }

  /**
   * A duration of 0 or less gives 0 instead of dividing by zero. Example: position 30000 of 120000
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
   * Any room event stops with ROOM_LEAVED, which keeps the channel, and then wipes all cached
   * state.
   */
  override fun onRoomEvent(roomId: Long) {
    stop(StopMusicReason.ROOM_LEAVED)
    clear()
  }

  override fun onMusicPlayStateChanged(filePath: String, state: MediaMusicPlayState, reason: MediaMusicReason) {
    super.onMusicPlayStateChanged(filePath, state, reason)
    launch {
      val currMusic = currentItem
      if (currMusic == null) {
        Logger.i("tag_music_play", "onMusicPlayStateChanged, filePath:$filePath, state:$state, reason:$reason, current play music is null")
        return@launch
      }
      // Callbacks for any other file, such as a previous track, are ignored.
      if (filePath != currMusic.filePath) {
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
        // Only ALL_LOOPS_COMPLETED advances to the next track; other stop reasons stay stopped.
        if (reason == MediaMusicReason.ALL_LOOPS_COMPLETED) {
          playNext(currentItem)
        }
      }

      notifyPlayStateChanged(currMusic, state, reason)
    }
  }

  override fun onMusicPlayProgress(filePath: String, progress: Float) {
    super.onMusicPlayProgress(filePath, progress)
    launch {
      val currMusic = currentItem
      if (currMusic == null) {
        Logger.i("tag_music_play", "onMusicPlayProgress, filePath:$filePath, progress:$progress, current play music is null")
        return@launch
      }
      if (filePath != currMusic.filePath) {
        Logger.i("tag_music_play", "onMusicPlayProgress, currPlayMusic$currMusic, filePath:$filePath, progress:$progress, current play music not match")
        return@launch
      }
      dispatch {
        onMusicProgress(currMusic, progress)
      }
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
          // Wraps around. Example: with 3 items and the current one at index 2, the next is index
          // 0. An item not in the list gives -1 + 1 = 0, so playback starts from the first.
          val index = (myMusicList.indexOf(currItem) + 1) % musicSize
          val item = myMusicList[index]
          // items without a local file are skipped
          if (item.filePath.isEmpty()) {
            playNext(item)
          } else {
            playMusic(item)
          }
        }
        MusicPlayMode.RANDOM -> {
          // May pick the current item again.
          val index = (0 until musicSize).random()
          playMusic(myMusicList[index])
        }
        MusicPlayMode.CYCLE -> {
          // Replays the same item; does nothing when there is none.
          if (currItem == null) {
            return@launch
          }
          playMusic(currItem)
        }
        else -> {}
      }
    }
  }

  private suspend fun clearMyMusicList() = withContext(coroutineContext) {
    myMusicList.clear()
    myMusicIds.clear()
  }

  private suspend fun addMyMusicList(musicList: List<MusicItem>) = withContext(coroutineContext) {
    myMusicList.addAll(musicList)
    myMusicList.forEach {
      myMusicIds.add(it.id)
    }
  }

  /**
   * Each list is copied before dispatch, so listeners never see later changes to the internal
   * list.
   */
  private suspend fun notifyLocalMusicChanged() {
    val cacheList = copyMusicList(localMusicList)
    dispatch {
      onLocalMusicChanged(cacheList)
    }
  }

  private suspend fun notifyRemoteMusicChanged() {
    val cacheList = copyMusicList(remoteMusicList)
    dispatch {
      onRemoteMusicChanged(cacheList)
    }
  }

  private suspend fun notifyMyMusicChanged() {
    val cacheList = copyMusicList(myMusicList)
    dispatch {
      onMyMusicChanged(cacheList)
    }
  }

  private fun notifyLocalMusicItemChanged(musicList: List<MusicItem>) {
    dispatch {
      onLocalMusicItemChanged(musicList)
    }
  }

  private fun notifyRemoteMusicItemChanged(musicList: List<MusicItem>) {
    dispatch {
      onRemoteMusicItemChanged(musicList)
    }
  }

  private fun notifyMyMusicItemChanged(musicList: List<MusicItem>) {
    dispatch {
      onMyMusicItemChanged(musicList)
    }
  }

  override suspend fun getMyMusicList(): List<MusicItem> {
    return copyMusicList(remoteMusicList)
  }

  private suspend fun copyMusicList(musicList: List<MusicItem>): List<MusicItem> = withContext(coroutineContext) {
    musicList.toList()
  }
}
