/*
 * Connects the UI to the music manager: commands such as play, seek, search, add and remove are
 * forwarded to the manager, and most suspend calls are launched in scope, logged under
 * tag_music_list and delivered through a new ResultLiveData returned to the caller. At
 * construction the view model registers itself as the manager's listener, and it unregisters in
 * onCleared. Each listener callback becomes an emission on one of the public LiveData fields.
 * Play, add, download, remove and search also report a MusicStatEvent carrying the outcome.
 * playingLiveData mirrors the showMusicGuide flag kept in MusicLocalService.
 */
package com.lanlatix.alrivio.music.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.alrivio.music.datasource.local.MusicLocalService
import com.lanlatix.alrivio.music.manager.MusicManagerListener
import com.lanlatix.alrivio.music.manager.getMusicManager
import com.lanlatix.alrivio.music.stat.set
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger as ResultLog
import app.music.MusicItem
import media.player.api.MediaMusicController
import com.lanlatix.frame.base.Resource

class MusicViewModel : BaseViewModel(), MediaMusicController, MusicManagerListener {

    /**
     * Resolved through getMusicManager() on every access rather than stored, so each call below
     * goes to whatever that function returns at that moment.
     */
    private val musicManager get() = getMusicManager()

    // 远程音乐列表
    val remoteMusicList: LiveData<List<MusicItem>> = MutableLiveData()
    /**
     * Filled by onPlayQueueChanged.
     */
    val favoriteMusicList: LiveData<List<MusicItem>> = MutableLiveData()
    /**
     * Filled by onRemoteMusicChanged.
     */
    val pendingMusicList: LiveData<List<MusicItem>> = MutableLiveData()
    // 搜索音乐列表
    val searchMusicList: LiveData<List<MusicItem>> = MutableLiveData()
    // 选中的音乐列表
    val selectedMusicList: LiveData<List<MusicItem>> = MutableLiveData()
    // 最近播放的音乐列表
    val recentMusicList: LiveData<List<MusicItem>> = MutableLiveData()

    // 音乐播放进度
    val musicProgress: LiveData<Pair<MusicItem, Float>> = MutableLiveData()
    // 音乐播放状态
    override val playStateLiveData: LiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason>> = MutableLiveData()
    // 音乐播放模式
    val playMode: LiveData<MusicPlayMode> = MutableLiveData()

    // 音乐下载进度
    val downloadProgress: LiveData<Pair<MusicItem, Float>> = MutableLiveData()
    /**
     * Carries the showMusicGuide flag, pushed by refreshShowMusicGuide and setCacheEnabled.
     */
    override val playingLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Created on first use by refreshShowMusicGuide or setCacheEnabled.
     */
    private val musicLocalService by lazy { MusicLocalService() }

    // 获取本地音乐列表
    fun getLocalMusic(refresh: Boolean): LiveData<Resource<List<MusicItem>>> {
        // Returns at once; the value arrives when the launched coroutine emits. Each call makes
        // its own LiveData, so observers of an earlier call never see a later call's result.
        return ResultLiveData<Resource<List<MusicItem>>>().also {
            scope.launch {
                val result = musicManager.loadMyMusic(refresh)
                ResultLog.i("tag_music_list", "getLocalMusic, refresh:$refresh", result)
                emit(it, result)
            }
        }
    }
    // 获取当前播放位置
    val currentIndex: Int
        get() = musicManager.getCurrentPosition()

    // 播放某一个音乐
    fun playMusic(item: MusicItem) {
        // 播放音乐
        musicManager.playMusic(item)
        // Reported right after the request, whatever happens to playback, since playMusic returns
        // nothing to check.
        MusicStatEvent(MusicStatEvent.Action.PLAY_MUSIC).apply {
            musicId.set(item.id)
            report()
        }
    }

    fun getCacheRemoteMusic(): LiveData<List<MusicItem>> {
        return ResultLiveData<List<MusicItem>>().also {
            scope.launch {
                emit(it, musicManager.getMyMusicList())
            }
        }
    }
    // 添加到我的音乐
    fun addToMyMusic(item: MusicItem): LiveData<Resource<Any>> {
        return ResultLiveData<Resource<Any>>().also {
            scope.launch {
                val result = musicManager.addToMyMusic(item)
                ResultLog.i("tag_music_list", "addToMyMusic, item:$item", result)
                // Success maps to SUCCESS and every other Resource to FAILED, and the error code
                // is attached only for Failure, so a Resource that is neither counts as FAILED
                // with no error.
                MusicStatEvent(MusicStatEvent.Action.ADD_MUSIC).apply {
                    musicId.set(item.id)
                    this.result.set(
                        if (result is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
                    )
                    if (result is Resource.Failure) {
                        error.set(result.error.statError)
                    }
                    report()
                }
                emit(it, result)
            }
        }
    }

    // 刷新远端音乐库
    fun refreshRemoteMusic(): LiveData<Resource<List<MusicItem>>> {
        return ResultLiveData<Resource<List<MusicItem>>>().also {
            scope.launch {
                val result = musicManager.fetchRemoteMusic()
                ResultLog.i("tag_music_list", "refreshRemoteMusic", result)
                emit(it, result)
            }
        }
    }

    /**
     * Same flow as addToMyMusic but using the manager's DB-only add, and without a stat event.
     */
    fun addToMyMusicOnlyDB(item: MusicItem): LiveData<Resource<Any>> {
        return ResultLiveData<Resource<Any>>().also {
            scope.launch {
                val result = musicManager.addToMyMusicOnlyDB(item)
                ResultLog.i("tag_music_list", "addToMyMusicOnlyDB, item:$item", result)
                emit(it, result)
            }
        }
    }

    fun getPlayIndex(): Int {
        return musicManager.getCurrentIndex()
    }

    val playProgress: Float
        get() {
            return musicManager.getPlayProgress()
        }

    /** The length of the playing song, in ms (0 when nothing plays). */
    val duration: Int
        get() = musicManager.getMusicDuration()

    /** Plays on from [position] ms of the playing song. */
    fun seekTo(position: Int) = musicManager.seekTo(position)

    /**
     * The result is only logged, not emitted; callers learn of changes only through the listener
     * callbacks, if the manager fires any.
     */
    fun getMyMusic() {
        scope.launch {
            val result = musicManager.fetchMusicList()
            ResultLog.i("tag_music_list", "getMyMusic", result)
        }
    }

    fun setPlayIndex(index: Int) {
        musicManager.setVolume(index)
    }

    // 当前播放模式
    fun getCurrentPlayMode(): MusicPlayMode {
        return musicManager.getPlayMode()
    }

    // 当前播放状态
    fun getCurrentPlayState(): MediaMusicPlayState {
        return musicManager.getPlayState()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addListener in init, so the manager stops calling back into a view model that
        // has been cleared.
        musicManager.removeListener(this)
    }

    // 加载更多远端音乐，分页方法
    fun loadMoreRemoteMusic(): LiveData<Resource<List<MusicItem>>> {
        return ResultLiveData<Resource<List<MusicItem>>>().also {
            scope.launch {
                val result = musicManager.fetchMyMusic()
                ResultLog.i("tag_music_list", "loadMoreRemoteMusic", result)
                emit(it, result)
            }
        }
    }

    // 下载音乐
    fun downloadMusic(musicItem: MusicItem): LiveData<Resource<Any>> {
        return ResultLiveData<Resource<Any>>().also {
            // Runs in a newly made scope on Dispatcher.main rather than in scope, so this
            // coroutine is not bound to the view model's scope.
            CoroutineScope(Dispatcher.main).launch {
                val result = musicManager.addToPlayQueue(musicItem)
                ResultLog.i("tag_music_list", "downloadMusic, item:$musicItem", result)
                MusicStatEvent(MusicStatEvent.Action.DOWNLOAD_MUSIC).apply {
                    musicId.set(musicItem.id)
                    this.result.set(
                        if (result is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
                    )
                    if (result is Resource.Failure) {
                        error.set(result.error.statError)
                    }
                    report()
                }
                emit(it, result)
            }
        }
    }

    // 搜索远端音乐
    fun searchRemoteMusic(keywords: String): LiveData<Resource<List<MusicItem>>> {
        return ResultLiveData<Resource<List<MusicItem>>>().also {
            scope.launch {
                val result = musicManager.searchMusic(keywords)
                ResultLog.i("tag_music_list", "searchRemoteMusic, keywords:$keywords", result)
                MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                    keyword.set(keywords)
                    this.result.set(
                        when (result) {
                            is Resource.Success -> {
                                // For example, a search that returns Success with an empty list is
                                // reported as EMPTY; a Failure is reported as FAILED together with
                                // its statError.
                                if (result.data.isEmpty()) {
                                    CommonEventValue.Result.EMPTY
                                } else {
                                    CommonEventValue.Result.SUCCESS
                                }
                            }
                            else -> {
                                CommonEventValue.Result.FAILED
                            }
                        }
                    )
                    if (result is Resource.Failure) {
                        error.set(result.error.statError)
                    }
                    // The source value is what separates this report from the identical one made
                    // by searchMyMusic.
                    source.set(MusicStatEvent.SearchSource.POPULAR_MUSIC)
                    report()
                }
                emit(it, result)
            }
        }
    }

    // 搜索我的音乐
    fun searchMyMusic(keywords: String): LiveData<Resource<List<MusicItem>>> {
        return ResultLiveData<Resource<List<MusicItem>>>().also {
            scope.launch {
                val result = musicManager.searchMyMusic(keywords)
                ResultLog.i("tag_music_list", "searchMyMusic, keywords:$keywords", result)
                MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC).apply {
                    keyword.set(keywords)
                    this.result.set(
                        when (result) {
                            is Resource.Success -> {
                                if (result.data.isEmpty()) {
                                    CommonEventValue.Result.EMPTY
                                } else {
                                    CommonEventValue.Result.SUCCESS
                                }
                            }
                            else -> {
                                CommonEventValue.Result.FAILED
                            }
                        }
                    )
                    if (result is Resource.Failure) {
                        error.set(result.error.statError)
                    }
                    source.set(MusicStatEvent.SearchSource.MY_MUSIC)
                    report()
                }
                emit(it, result)
            }
        }
    }

    // 删除我的音乐
    fun removeFromMyMusic(item: MusicItem) {
        // Nothing is returned to the caller; the outcome is only logged and reported, and any list
        // update has to come through a listener callback.
        scope.launch {
            val result = musicManager.removeFromMyMusic(item)
            ResultLog.i("tag_music_list", "removeFromMyMusic, item:$item", result)
            MusicStatEvent(MusicStatEvent.Action.REMOVE_MUSIC).apply {
                musicId.set(item.id)
                this.result.set(
                    if (result is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
                )
                if (result is Resource.Failure) {
                    error.set(result.error.statError)
                }
                report()
            }
        }
    }

    /**
     * Each listener callback below forwards its argument to one LiveData field; the pairing
     * follows this code, not the names, e.g. play-list changes go to remoteMusicList.
     */
    override fun onPlayListChanged(list: List<MusicItem>) {
        emit(remoteMusicList, list)
    }

    override fun onRemoteMusicItemsChanged(list: List<MusicItem>) {
        // searchMusicList, favoriteMusicList, recentMusicList, play state and progress are emitted
        // with a third argument of false, while the other lists and playMode use the two-argument
        // form.
        emit(searchMusicList, list, false)
    }

    override fun onRemoteMusicChanged(list: List<MusicItem>) {
        emit(pendingMusicList, list)
    }

    override fun onPlayQueueChanged(list: List<MusicItem>) {
        emit(favoriteMusicList, list, false)
    }

    override fun onMyMusicChanged(list: List<MusicItem>) {
        emit(selectedMusicList, list)
    }

    override fun onPlayStateChanged(
        musicItem: MusicItem,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        // The item, state and reason are bundled into one Triple so an observer receives all three
        // together.
        emit(playStateLiveData, Triple(musicItem, state, reason), false)
    }

    override fun onPlayProgress(musicItem: MusicItem, progress: Float) {
        emit(musicProgress, Pair(musicItem, progress), false)
    }

    override fun onMyMusicItemChanged(list: List<MusicItem>) {
        emit(recentMusicList, list, false)
    }

    override fun onPlayModeChanged(mode: MusicPlayMode) {
        emit(playMode, mode)
    }
    /**
     * Placed after every LiveData field, so those fields are already initialized when the view
     * model registers and callbacks can arrive.
     */
    init {
        // 添加监听器
        musicManager.addListener(this)
    }

    override val volume: Int
        get() = musicManager.getListSize()

    override fun pause2() {
        musicManager.pause()
    }

    fun refreshShowMusicGuide() {
        // Reads the stored flag on each call, so it re-pushes the persisted value even if it has
        // not changed.
        emit(playingLiveData, musicLocalService.showMusicGuide)
    }

    fun clearMusic() {
        musicManager.clear()

    }

    override fun resume2() {
        // 恢复音乐播放
        musicManager.resume()
    }

    override fun stop() {
        // 停止音乐播放
        musicManager.stop()
    }

    fun playAt(index: Int) {
        musicManager.playAt(index)
    }



    override val currentTrack: MusicItem?
        get() = musicManager.getCurrentMusic()

    /**
     * Does nothing when the value is unchanged, e.g. setting true while the flag is already true;
     * otherwise it emits first, then persists the new value.
     */
    fun setCacheEnabled(enabled: Boolean) {
        if (musicLocalService.showMusicGuide != enabled) {
            emit(playingLiveData, enabled)
            musicLocalService.showMusicGuide = enabled
        }
    }

    // 设置播放模式
    override fun setPlayMode(mode: Int) {
        // The Int indexes MusicPlayMode constants in declaration order, so 0 selects the first
        // declared mode; a negative or too large value throws ArrayIndexOutOfBoundsException.
        musicManager.setPlayMode(MusicPlayMode.values()[mode])
    }

    /**
     * The next mode is chosen by the manager; the new mode reaches observers through
     * onPlayModeChanged.
     */
    fun switchPlayMode() {
        musicManager.switchPlayMode()
    }


}
