/*
 * Holds the app's music catalogue and drives playback through a media service. Remote pages,
 * search hits, local entries and my-music entries are merged into one map keyed by audioId, so
 * every list shares the same entity objects. Public calls either suspend on the manager's
 * IO-backed scope or launch into it. They change the shared lists and flags there, then notify
 * observers on the main dispatcher, handing full lists out as copies. Player callbacks must match
 * the current track before they change any state, and a stop that completes all loops moves on to
 * the next track according to the play mode.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.common.music.data.MusicEntity
import com.lanlatix.frame.base.Resource as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import app.log.Logger
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.listener.MusicPlayerCallback
import com.lanlatix.frame.network.data.NetworkResDataNullError
import app.frame.core.util.listener.ListenerList
import com.lanlatix.wepary.music.api.LocalMusicObserver
import com.lanlatix.frame.media.MusicPlayer
import com.lanlatix.wepary.music.data.MusicSearchReq
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.app.feature.music.api.IMusicManager

class MusicManager : MusicPlayer, MusicPlayerCallback, CoroutineScope {

  /**
   * SupervisorJob keeps one failed launch from cancelling the whole scope, so later play and
   * callback coroutines still run.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatcher.instance.io())
  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext
  internal val mediaService by lazy { musicMediaService() }
  internal val localService by lazy { musicLocalService() }
  internal val httpService by lazy { musicHttpService() }
  internal val listeners = ListenerList<LocalMusicObserver>()

  internal val localMusicList = ArrayList<MusicEntity>()
  internal val remoteMusicList = ArrayList<MusicEntity>()
  internal val myMusicList = ArrayList<MusicEntity>()
  internal val myMusicIds = HashSet<Long>()
  /**
   * Canonical entity per audioId; the list fields hold these same objects, so a playing flag or
   * metadata set on an entry here shows in every list that contains it.
   */
  internal val musicMap = HashMap<Long, MusicEntity>()
  /**
   * Paging cursor from the last remote page: refreshRemoteMusic sets it from the first page and
   * loadMoreRemoteMusic continues from it.
   */
  private var musicCursor = 0L
  internal var playMode = MusicPlayMode.ORDER
  internal var currPlayMusic: MusicEntity? = null

  /**
   * Registers this manager as a listener of the media service as soon as the singleton is built.
   */
  init {
    mediaService.addListener(this)
  }

  /**
   * The list is snapshotted on the manager's context before switching to main, so observers get
   * copies they can keep while the live list goes on changing.
   */
  internal suspend fun notifyLocalMusicChanged() {
    val list = copyMusicList(localMusicList)
    withContext(Dispatcher.instance.main()) {
      listeners.forEach {
        it.onLocalMusicChanged(list)
      }
    }
  }

  /**
   * Unlike the full-list notices, item notices pass the caller's entity objects themselves, not
   * copies.
   */
  private suspend fun notifyLocalMusicItemChanged(list: List<MusicEntity>) {
    withContext(Dispatcher.instance.main()) {
      listeners.forEach {
        it.onLocalMusicItemChanged(list)
      }
    }
  }

  internal suspend fun notifyRemoteMusicChanged() {
    val list = copyMusicList(remoteMusicList)
    withContext(Dispatcher.instance.main()) {
      listeners.forEach {
        it.onRemoteMusicChanged(list)
      }
    }
  }

  internal suspend fun notifyRemoteMusicItemChanged(list: List<MusicEntity>) {
    withContext(Dispatcher.instance.main()) {
      listeners.forEach {
        it.onRemoteMusicItemChanged(list)
      }
    }
  }

  internal suspend fun notifyMyMusicChanged() {
    val list = copyMusicList(myMusicList)
    withContext(Dispatcher.instance.main()) {
      listeners.forEach {
        it.onMyMusicChanged(list)
      }
    }
  }

  internal suspend fun notifyMyMusicItemChanged(list: List<MusicEntity>) {
    withContext(Dispatcher.instance.main()) {
      listeners.forEach {
        it.onMyMusicItemChanged(list)
      }
    }
  }

  private suspend fun notifyPlayStateChanged(
    musicEntity: MusicEntity,
    state: MediaMusicPlayState,
    reason: MediaMusicReason
  ) {
    withContext(Dispatcher.instance.main()) {
      listeners.forEach {
        it.onPlayStateChanged(musicEntity, state, reason)
      }
    }
  }

  /**
   * Returns a new list of copy() results instead of the shared entity objects.
   */
  internal suspend fun copyMusicList(list: List<MusicEntity>) = withContext(coroutineContext) {
    list.map { it.copy() }
  }

  override fun setVolume(volume: Int) {
    mediaService.setVolume(volume)
  }

  override fun seekTo(offset: Int) {
    mediaService.seekTo(offset)
  }

  override fun getDuration(): Int {
    return mediaService.getDuration()
  }

  override fun getPosition(): Int {
    return mediaService.getPosition()
  }

  /**
   * Fraction of the track played: position 50000 of duration 200000 gives 0.25. A duration of zero
   * or less gives 0 instead of dividing by it.
   */
  override fun getProgress(): Float {
    val duration = getDuration()
    return if (duration <= 0) {
      0f
    } else {
      getPosition().toFloat() / duration
    }
  }

  override fun getPlayerState(): Int {
    return mediaService.getPlayerState()
  }

  override fun getPlayState(): MediaMusicPlayState {
    return mediaService.getState()
  }

  override fun onMusicPlayProgress(filePath: String, progress: Float) {
    super.onMusicPlayProgress(filePath, progress)
    launch {
      onMusicPlayProgressBlock(this@MusicManager, filePath, progress)
    }
  }

  /**
   * The event is ignored unless a track is current and the event's file path matches it. This
   * filters out callbacks left over from a track that has since been replaced.
   */
  override fun onMusicPlayStateChanged(filePath: String, state: MediaMusicPlayState, reason: MediaMusicReason) {
    super.onMusicPlayStateChanged(filePath, state, reason)
    launch {
      val curr = currPlayMusic
      if (curr == null) {
        Logger.w(TAG, "onMusicPlayStateChanged, filePath:$filePath, state:$state, reason:$reason, current play music is null")
        return@launch
      }
      if (filePath != curr.filePath) {
        Logger.w(TAG, "onMusicPlayStateChanged, currPlayMusic$curr, filePath:$filePath, state:$state, reason:$reason, current play music not match")
        return@launch
      }
      // On STOP the canonical entry loses its playing flag, and all three item notices go out
      // before the state notice below.
      if (state == MediaMusicPlayState.STOP) {
        val oldItem = musicMap[curr.audioId]
        if (oldItem != null) {
          oldItem.playing = false
          val list = listOf(oldItem)
          notifyMyMusicItemChanged(list)
          notifyRemoteMusicItemChanged(list)
          notifyLocalMusicItemChanged(list)
        }
        // Only a natural end after all loops moves on to the next track; any other stop reason
        // leaves playback stopped.
        if (reason == MediaMusicReason.ALL_LOOPS_COMPLETED) {
          playNext(currPlayMusic)
        }
      }
      notifyPlayStateChanged(curr, state, reason)
    }
  }

  override fun getCurrPlayMusic(): MusicEntity? {
    return currPlayMusic
  }

  /**
   * Reloads the first remote page of up to 100 items and replaces remoteMusicList. A failed
   * request, or a success with null data, returns a failure and leaves the list and the cursor as
   * they were.
   */
  override suspend fun refreshRemoteMusic(): Rlt<List<MusicEntity>> {
    return withContext(coroutineContext) {
      val config = httpService.getMusicList(0L, 100)
      val data = when (config) {
        is Rlt.Success -> config.value.data ?: return@withContext Rlt.Failure(NetworkResDataNullError())
        is Rlt.Failure -> return@withContext config
      }
      musicCursor = data.cursor
      val changedList = mutableListOf<MusicEntity>()
      // Merge by audioId. An unknown item becomes the canonical entry with progress reset to 0. A
      // known one keeps its own object, and so its playing state, progress and file path, and only
      // takes the new name, artist, album and cover.
      data.list.forEach {
        val music = musicMap[it.audioId]
        if (music == null) {
          musicMap[it.audioId] = it
          it.progress = 0f
          changedList.add(it)
        } else {
          music.name = it.name
          music.artist = it.artist
          music.album = it.album
          music.cover = it.cover
          changedList.add(music)
        }
      }
      remoteMusicList.clear()
      remoteMusicList.addAll(changedList.toList())
      notifyRemoteMusicChanged()
      // The returned list holds the items as received; for ids that were already known, these are
      // not the objects kept in musicMap and remoteMusicList.
      Rlt.Success(data.list)
    }
  }

  /**
   * Fetches the page after the saved cursor and appends it, merging items into musicMap the same
   * way as refreshRemoteMusic. Calling it before any refresh starts from cursor 0.
   */
  override suspend fun loadMoreRemoteMusic(): Rlt<List<MusicEntity>> {
    return withContext(coroutineContext) {
      val config = httpService.getMusicList(musicCursor, 100)
      val data = when (config) {
        is Rlt.Success -> config.value.data ?: return@withContext Rlt.Failure(NetworkResDataNullError())
        is Rlt.Failure -> return@withContext config
      }
      musicCursor = data.cursor
      val changedList = mutableListOf<MusicEntity>()
      data.list.forEach {
        val music = musicMap[it.audioId]
        if (music == null) {
          musicMap[it.audioId] = it
          it.progress = 0f
          changedList.add(it)
        } else {
          music.name = it.name
          music.artist = it.artist
          music.album = it.album
          music.cover = it.cover
          changedList.add(music)
        }
      }
      remoteMusicList.addAll(changedList.toList())
      notifyRemoteMusicChanged()
      Rlt.Success(data.list)
    }
  }

  override suspend fun getRemoteMusic(): List<MusicEntity> {
    return copyMusicList(remoteMusicList)
  }

  /**
   * The keyword is sent both as the only artist and as the song name. Hits are merged into
   * musicMap and the merged objects are returned, but remoteMusicList is left unchanged and no
   * observer is notified.
   */
  override suspend fun searchRemoteMusic(keyword: String): Rlt<List<MusicEntity>> {
    return withContext(coroutineContext) {
      when (val req = httpService.searchMusic(MusicSearchReq(artists = listOf(keyword), songName = keyword))) {
        is Rlt.Success -> {
          val data = req.value.data ?: return@withContext Rlt.Failure(NetworkResDataNullError())
          val list = mutableListOf<MusicEntity>()
          data.list.forEach {
            val music = musicMap[it.audioId]
            if (music == null) {
              musicMap[it.audioId] = it
              it.progress = 0f
              list.add(it)
            } else {
              music.name = it.name
              music.artist = it.artist
              music.album = it.album
              music.cover = it.cover
              list.add(music)
            }
          }
          Rlt.Success(list.toList())
        }
        is Rlt.Failure -> req
      }
    }
  }

  override suspend fun getLocalMusic(refresh: Boolean): Rlt<List<MusicEntity>> {
    return withContext(coroutineContext) {
      getLocalMusicBlock(this@MusicManager, refresh)
    }
  }

  override suspend fun searchMyMusic(keyword: String): Rlt<List<MusicEntity>> {
    return withContext(coroutineContext) {
      searchMyMusicBlock(this@MusicManager, keyword)
    }
  }

  override suspend fun getMyMusic(): Rlt<List<MusicEntity>> {
    return withContext(coroutineContext) {
      getMyMusicBlock(this@MusicManager)
    }
  }

  /**
   * Appends without checking for duplicates, so myMusicList can hold an entry twice. The loop
   * below re-adds every id in the list, and the set ignores ids it already has. No observer is
   * notified.
   */
  suspend fun addMyMusicList(list: List<MusicEntity>) {
    withContext(coroutineContext) {
      myMusicList.addAll(list)
      myMusicList.forEach {
        myMusicIds.add(it.audioId)
      }
    }
  }

  suspend fun clearMyMusicList() {
    withContext(coroutineContext) {
      myMusicList.clear()
      myMusicIds.clear()
    }
  }

  override suspend fun downloadMusic(musicItem: MusicEntity): Rlt<Any?> {
    return withContext(coroutineContext) {
      downloadMusicBlock(this@MusicManager, musicItem)
    }
  }

  override suspend fun removeFromMyMusic(musicItem: MusicEntity): Rlt<Any?> {
    return withContext(coroutineContext) {
      removeFromMyMusicBlock(this@MusicManager, musicItem)
    }
  }

  override suspend fun addToMyMusic(musicItem: MusicEntity): Rlt<Any?> {
    return withContext(coroutineContext) {
      addToMyMusicBlock(this@MusicManager, musicItem)
    }
  }

  override fun addListener(l: LocalMusicObserver) {
    listeners.add(l)
  }

  override fun removeListener(l: LocalMusicObserver) {
    listeners.remove(l)
  }

  /**
   * Only an entity already in musicMap with a non-empty file path is played; anything else returns
   * without a notice. Flags are updated and the previous and new entries go out in one item notice
   * before the media service starts the file. Replaying the current item sends that entity twice
   * and leaves it playing.
   */
  override fun play(musicItem: MusicEntity) {
    launch {
      val data = musicMap[musicItem.audioId] ?: return@launch
      if (data.filePath.isEmpty()) {
        return@launch
      }
      val playingList = mutableListOf<MusicEntity>()
      if (currPlayMusic != null) {
        val oldItem = musicMap[currPlayMusic?.audioId]
        if (oldItem != null) {
          oldItem.playing = false
          playingList.add(oldItem)
        }
      }
      currPlayMusic = data
      data.playing = true
      playingList.add(data)
      notifyMyMusicItemChanged(playingList)
      notifyRemoteMusicItemChanged(playingList)
      notifyLocalMusicItemChanged(playingList)
      Logger.d(TAG, "play, currPlayMusic:$currPlayMusic")
      mediaService.play(data.filePath)
    }
  }

  /**
   * Chooses the next track from myMusicList by playMode; an empty list plays nothing. CYCLE
   * replays the given item, and does nothing when that item is null.
   */
  fun playNext(currItem: MusicEntity?) {
    launch {
      Logger.d(TAG, "playNext")
      val size = myMusicList.size
      if (size == 0) return@launch
      if (playMode == MusicPlayMode.CYCLE) {
        if (currItem != null) {
          play(currItem)
        }
        return@launch
      }
      if (playMode == MusicPlayMode.ORDER) {
        // indexOf gives -1 for a null or unlisted item, so the search starts at index 0. With 4
        // entries and the current one at index 3, offset wraps to 0.
        val index = myMusicList.indexOf(currItem)
        var offset = (index + 1) % size
        // Entries without a file path are skipped, checking each entry at most once.
        var checked = 1
        while (myMusicList[offset].filePath.isEmpty() && checked < size) {
          offset = (offset + 1) % size
          checked++
        }
        val data = myMusicList[offset]
        if (data.filePath.isEmpty()) {
          // No entry has a file path, so nothing is played.
          return@launch
        } else {
          play(data)
        }
        return@launch
      }
      if (playMode == MusicPlayMode.RANDOM) {
        // RANDOM may pick the current item again. An entry without a file path is still passed to
        // play, which then returns without playing.
        val index = (0 until size).random()
        play(myMusicList[index])
      }
    }
  }

  override fun pause() {
    launch {
      Logger.d(TAG, "pause, currPlayMusic:$currPlayMusic")
      mediaService.pause()
    }
  }

  override fun resume() {
    launch {
      Logger.d(TAG, "resume, currPlayMusic:$currPlayMusic")
      mediaService.resume()
    }
  }

  /**
   * The STOP notice with REAL_STOPPED_BY_USER is sent here after the media service is told to
   * stop; currPlayMusic stays set.
   */
  override fun stop() {
    launch {
      Logger.d(TAG, "stop, currPlayMusic:$currPlayMusic")
      mediaService.stop()
      val curr = currPlayMusic
      if (curr != null) {
        notifyPlayStateChanged(curr, MediaMusicPlayState.STOP, MediaMusicReason.REAL_STOPPED_BY_USER)
      }
    }
  }

  override fun getPlayMode(): MusicPlayMode {
    return playMode
  }

  override fun setPlayMode(mode: MusicPlayMode) {
    launch {
      setPlayModeBlock(this@MusicManager, mode)
    }
  }

  /**
   * Steps through playModes in order: ORDER to RANDOM to CYCLE and back to ORDER. A mode missing
   * from the array gives index -1, and so ORDER.
   */
  override fun switchPlayMode() {
    launch {
      val nextIndex = (playModes.indexOf(playMode) + 1) % playModes.size
      setPlayMode(playModes[nextIndex])
    }
  }

  /**
   * Resets the cached lists, the cursor and the current track, and sets the play mode back to
   * ORDER. Observers are not notified, the player is not stopped and listeners are kept.
   */
  override fun clear() {
    launch {
      localMusicList.clear()
      remoteMusicList.clear()
      myMusicList.clear()
      myMusicIds.clear()
      musicMap.clear()
      playMode = MusicPlayMode.ORDER
      currPlayMusic = null
      musicCursor = 0L
    }
  }

  companion object {
    private const val TAG = "tag_music_play"
    private val playModes = arrayOf(MusicPlayMode.ORDER, MusicPlayMode.RANDOM, MusicPlayMode.CYCLE)
  }
}

/**
 * Kotlin's default lazy is synchronized, so a single MusicManager is created, on the first
 * getMusicManager call.
 */
private val musicManagerLazy = lazy {
    MusicManager()
}

fun getMusicManager(): IMusicManager = musicManagerLazy.value
