/*
 * Connects the UI to the shared music manager returned by getMusicManager(). The view model
 * registers itself as a listener when it is constructed and unregisters in onDestroy, and it
 * forwards each manager callback into one of its LiveData fields through postLiveValue. Request
 * methods launch a coroutine and call the matching manager method. They log the Resource, report a
 * MusicStatEvent for user actions and post the result into a new ResultLiveData, which is returned
 * at once. Playback controls and read-only properties call straight through to the manager without
 * caching, and favorite state goes through a lazily created MusicLocalService.
 */
package com.lanlatix.wepary.music.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.wepary.music.datasource.local.MusicLocalService
import com.lanlatix.wepary.music.manager.getMusicManager
import core.base.common.music.data.MusicEntity
import core.base.common.music.listener.MusicListener
import com.lanlatix.frame.base.Resource
import app.log.Logger
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import core.base.frame.mvvm.viewmodel.BaseViewModel
import core.base.module.music.datasource.local.MusicLocalApi
import core.base.module.music.manager.LocalMusicObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 音频控制VM
 */
class MusicViewModel : BaseViewModel(), MusicListener, LocalMusicObserver {

    /**
     * These lists are filled only by the manager callbacks below. Each is a MutableLiveData
     * exposed as read-only LiveData, so callers can observe them but cannot set them.
     */
    val cacheMusicList: LiveData<List<MusicEntity>> = MutableLiveData()
    val localMusicList: LiveData<List<MusicEntity>> = MutableLiveData()
    val myMusicList: LiveData<List<MusicEntity>> = MutableLiveData()
    val popularMusicList: LiveData<List<MusicEntity>> = MutableLiveData()
    val searchMusicList: LiveData<List<MusicEntity>> = MutableLiveData()
    val recommendMusicList: LiveData<List<MusicEntity>> = MutableLiveData()

    /**
     * Pairs the playing item with its position as a Float, and is fed by onProgressChanged.
     */
    val progressLiveData: LiveData<Pair<MusicEntity, Float>> = MutableLiveData()

    /**
     * Overrides a member inherited from one of the implemented interfaces, and is fed by
     * onPlayStateChanged with the item, state and reason together.
     */
    override val playStateLiveData: LiveData<Triple<MusicEntity, MediaMusicPlayState, MediaMusicReason>> = MutableLiveData()

    val playModeLiveData: LiveData<MusicPlayMode> = MutableLiveData()

    val downloadProgress: LiveData<Pair<MusicEntity, Float>> = MutableLiveData()

    override val favoriteLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * The default lazy is synchronized, so MusicLocalService is built once on the first read of
     * musicLocalService, even if two threads read it at the same moment.
     */
    private val musicLocalServiceHolder = lazy {
        MusicLocalService()
    }
    val musicLocalService: MusicLocalApi
        get() = musicLocalServiceHolder.value

    /**
     * Registration happens at construction, so manager callbacks can reach the LiveData fields
     * before the UI has requested anything.
     */
    init {
        getMusicManager().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Without this removal, the manager keeps a reference to this view model and keeps posting
        // into it after it is destroyed.
        getMusicManager().removeListener(this)
    }

    fun addToMyMusic(item: MusicEntity): LiveData<Resource<Any>> {
        // Each call makes a fresh ResultLiveData and returns it before the coroutine finishes, so
        // the caller must observe this exact instance to receive the result.
        val liveData = ResultLiveData<Resource<Any>>()
        viewModelScope.launch {
            val res = getMusicManager().addToMyMusic(item)
            Logger.d("tag_music_list", "addToMyMusic, item:$item", res)

            val statEvent = MusicStatEvent(MusicStatEvent.Action.ADD_MUSIC)
            statEvent.nameEvent.set(item.name)
            // Any result that is not Resource.Success counts as FAILED, and only a
            // Resource.Failure also attaches an error value to the event.
            statEvent.resultEvent.set(if (res is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (res is Resource.Failure) {
                statEvent.errorEvent.set(res.error.getStatError())
            }
            statEvent.report()

            postLiveValue(liveData, res)
        }
        return liveData
    }

    /**
     * Nothing is returned here, so the caller learns the outcome only from the log line and the
     * reported stat event.
     */
    fun removeFromMyMusic(item: MusicEntity) {
        viewModelScope.launch {
            val res = getMusicManager().removeFromMyMusic(item)
            Logger.d("tag_music_list", "removeFromMyMusic, item:$item", res)

            val statEvent = MusicStatEvent(MusicStatEvent.Action.REMOVE_MUSIC)
            statEvent.nameEvent.set(item.name)
            statEvent.resultEvent.set(if (res is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (res is Resource.Failure) {
                statEvent.errorEvent.set(res.error.getStatError())
            }
            statEvent.report()
        }
    }

    /**
     * Unlike the other loaders, this posts the value from cacheRemoteMusic as it is, with no log
     * line and no stat event.
     */
    fun getCacheRemoteMusic(): LiveData<List<MusicEntity>> {
        val liveData = ResultLiveData<List<MusicEntity>>()
        viewModelScope.launch {
            val res = getMusicManager().cacheRemoteMusic()
            postLiveValue(liveData, res)
        }
        return liveData
    }

    fun refreshRemoteMusic(): LiveData<Resource<List<MusicEntity>>> {
        val liveData = ResultLiveData<Resource<List<MusicEntity>>>()
        viewModelScope.launch {
            val res = getMusicManager().refreshRemoteMusic()
            Logger.d("tag_music_list", "refreshRemoteMusic", res)
            postLiveValue(liveData, res)
        }
        return liveData
    }

    fun loadMoreRemoteMusic(): LiveData<Resource<List<MusicEntity>>> {
        val liveData = ResultLiveData<Resource<List<MusicEntity>>>()
        viewModelScope.launch {
            val res = getMusicManager().loadMoreRemoteMusic()
            Logger.d("tag_music_list", "loadMoreRemoteMusic", res)
            postLiveValue(liveData, res)
        }
        return liveData
    }

    /**
     * Each listener callback writes to exactly one LiveData field and replaces that field's whole
     * list.
     */
    override fun onCacheMusicUpdated(list: List<MusicEntity>) {
        postLiveValue(cacheMusicList, list)
    }

    /**
     * Remote updates land in recommendMusicList.
     */
    override fun onRemoteMusicUpdated(list: List<MusicEntity>) {
        postLiveValue(recommendMusicList, list)
    }

    override fun onPopularMusicUpdated(list: List<MusicEntity>) {
        postLiveValue(popularMusicList, list)
    }

    override fun onMyMusicUpdated(list: List<MusicEntity>) {
        postLiveValue(myMusicList, list)
    }

    override fun onSearchMusicUpdated(list: List<MusicEntity>) {
        postLiveValue(searchMusicList, list)
    }

    fun searchRemoteMusic(keywords: String): LiveData<Resource<List<MusicEntity>>> {
        val liveData = ResultLiveData<Resource<List<MusicEntity>>>()
        viewModelScope.launch {
            val res = getMusicManager().searchRemoteMusic(keywords)
            Logger.d("tag_music_list", "searchRemoteMusic, keywords:$keywords", res)

            val statEvent = MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC)
            statEvent.contentEvent.set(keywords)
            // For example, a search for "abc" that succeeds with zero items reports EMPTY, one
            // that succeeds with items reports SUCCESS, and every other result reports FAILED.
            statEvent.resultEvent.set(
                when {
                    res is Resource.Success -> {
                        if (res.data.isEmpty()) CommonEventValue.Result.EMPTY else CommonEventValue.Result.SUCCESS
                    }

                    else -> {
                        CommonEventValue.Result.FAILED
                    }
                }
            )

            if (res is Resource.Failure) {
                statEvent.errorEvent.set(res.error.getStatError())
            }
            // This source tag is the only difference in the stat event between this method and
            // searchMyMusic, which tags MY_MUSIC.
            statEvent.sourceEvent.set(MusicStatEvent.SearchSource.POPULAR_MUSIC)
            statEvent.report()

            postLiveValue(liveData, res)
        }
        return liveData
    }

    fun searchMyMusic(keywords: String): LiveData<Resource<List<MusicEntity>>> {
        val liveData = ResultLiveData<Resource<List<MusicEntity>>>()
        viewModelScope.launch {
            val res = getMusicManager().searchMyMusic(keywords)
            Logger.d("tag_music_list", "searchMyMusic, keywords:$keywords", res)

            val statEvent = MusicStatEvent(MusicStatEvent.Action.SEARCH_MUSIC)
            statEvent.contentEvent.set(keywords)
            statEvent.resultEvent.set(
                when {
                    res is Resource.Success -> {
                        if (res.data.isEmpty()) CommonEventValue.Result.EMPTY else CommonEventValue.Result.SUCCESS
                    }

                    else -> {
                        CommonEventValue.Result.FAILED
                    }
                }
            )
            if (res is Resource.Failure) {
                statEvent.errorEvent.set(res.error.getStatError())
            }
            statEvent.sourceEvent.set(MusicStatEvent.SearchSource.MY_MUSIC)
            statEvent.report()

            postLiveValue(liveData, res)
        }
        return liveData
    }

    /**
     * These getters ask the manager on every access, so two reads in a row can differ while
     * playback runs.
     */
    val currentIndex: Int
        get() = getMusicManager().getCurrentIndex()

    val playState: MediaMusicPlayState
        get() = getMusicManager().getPlayState()

    val currentPosition: Int
        get() = getMusicManager().getCurrentPosition()

    override fun onPlayStateChanged(musicItem: MusicEntity, state: MediaMusicPlayState, reason: MediaMusicReason) {
        postLiveValue(playStateLiveData, Triple(musicItem, state, reason))
    }

    override fun onProgressChanged(musicItem: MusicEntity, position: Float) {
        postLiveValue(progressLiveData, Pair(musicItem, position))
    }

    override fun onLocalMusicUpdated(list: List<MusicEntity>) {
        postLiveValue(localMusicList, list)
    }

    val playlistSize: Int
        get() = getMusicManager().getPlaylistSize()

    val currentMusic: MusicEntity?
        get() = getMusicManager().getCurrentMusic()

    fun getLocalMusic(refresh: Boolean): LiveData<Resource<List<MusicEntity>>> {
        val liveData = ResultLiveData<Resource<List<MusicEntity>>>()
        viewModelScope.launch {
            val res = getMusicManager().localMusic(refresh)
            Logger.d("tag_music_list", "getLocalMusic, refresh:$refresh", res)
            postLiveValue(liveData, res)
        }
        return liveData
    }

    fun downloadMusic(musicItem: MusicEntity): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        // The coroutine runs in a standalone scope built from Dispatcher.IO's dispatcher instead
        // of viewModelScope, so cancelling the view model's scope does not stop the download or
        // its posting.
        CoroutineScope(Dispatcher.IO.getDispatcher()).launch {
            val res = getMusicManager().downloadMusic(musicItem)
            Logger.d("tag_music_list", "downloadMusic, item:$musicItem", res)

            val statEvent = MusicStatEvent(MusicStatEvent.Action.DOWNLOAD_MUSIC)
            statEvent.nameEvent.set(musicItem.name)
            statEvent.resultEvent.set(if (res is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (res is Resource.Failure) {
                statEvent.errorEvent.set(res.error.getStatError())
            }
            statEvent.report()
            postLiveValue(liveData, res)
        }
        return liveData
    }

    /**
     * The PLAY_MUSIC event is reported straight after the play call returns, with no result field,
     * because no outcome is known here.
     */
    fun playMusic(item: MusicEntity) {
        getMusicManager().play(item)

        val statEvent = MusicStatEvent(MusicStatEvent.Action.PLAY_MUSIC)
        statEvent.nameEvent.set(item.name)
        statEvent.report()
    }

    fun playAt(index: Int) {
        getMusicManager().playAt(index)
    }

    fun pause2() {
        getMusicManager().pause()
    }

    /**
     * The override delegates to the manager without touching any LiveData; state changes reach
     * observers only through onPlayStateChanged.
     */
    override fun stop() {
        getMusicManager().stop()
    }

    override fun onFavoriteChanged() {
        postLiveValue(favoriteLiveData, musicLocalService.isFavorite())
    }

    override fun clearPlaylist() {
        getMusicManager().clear()
    }

    fun playNext() {
        getMusicManager().playNext()
    }

    fun playPrevious() {
        getMusicManager().playPrevious()
    }

    /**
     * The Int is passed to the manager unchanged. playModeLiveData changes only when the manager
     * later calls onPlayModeChanged.
     */
    fun setRepeatMode(repeatMode: Int) {
        getMusicManager().setRepeatMode(repeatMode)
    }

    /**
     * The mode is read live from the manager, not taken from playModeLiveData, so it is correct
     * even before any callback has fired.
     */
    fun getPlayMode(): MusicPlayMode {
        return getMusicManager().getPlayMode()
    }

    override fun onPlayModeChanged(mode: MusicPlayMode) {
        postLiveValue(playModeLiveData, mode)
    }

    fun setFavorite(favorite: Boolean) {
        // The early return skips both the post and the write when nothing changes. For example, if
        // the stored value is true, setFavorite(true) does nothing.
        if (musicLocalService.isFavorite() == favorite) return
        // The new value is posted before it is stored, so observers see it even while setFavorite
        // on the service is still running.
        postLiveValue(favoriteLiveData, favorite)

        musicLocalService.setFavorite(favorite)
    }

    /**
     * The result is only logged: nothing is returned or posted from this method.
     */
    fun fetchMyMusic() {
        viewModelScope.launch {
            val res = getMusicManager().fetchMyMusic()
            Logger.d("tag_music_list", "getMyMusic", res)
        }
    }

    fun getVolume(): Float {
        return getMusicManager().getVolume()
    }
}
