package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import app.music.MusicItem
import com.lanlatix.frame.base.Resource

/**
 * getMusicManager always returns the same lazily created instance through this type, so every
 * caller shares one currentMusic, playState and playMode.
 */
interface MusicManagerApi : FrameManager<MusicManagerListener> {
    /**
     * 当前播放的音乐
     */
    fun getCurrentMusic(): MusicItem?

    /**
     * 当前播放进度
     */
    fun getPlayProgress(): Float

    /**
     * 当前播放状态
     */
    fun getPlayState(): MediaMusicPlayState

    /**
     * 设置播放音量
     * @param volume 音量
     */
    fun setVolume(volume: Int)

    /**
     * 播放模式
     */
    fun getPlayMode(): MusicPlayMode

    fun setPlayMode(mode: MusicPlayMode)

    /**
     * 切换到下一个播放模式
     */
    fun switchPlayMode()

    /**
     * 停止播放
     * @param reason 停止原因,默认为 [StopMusicReason.INITIATIVE]
     */
    fun stop(reason: StopMusicReason = StopMusicReason.INITIATIVE)

    /**
     * 加载音乐源
     */
    suspend fun fetchMusicList(): Resource<List<MusicItem>>
    /**
     * Suspending like the other loaders here, so it must be called from a coroutine or another
     * suspend function.
     */
    suspend fun searchMusic(keywords: String): Resource<List<MusicItem>>

    /**
     * 搜索我的音乐
     */
    suspend fun searchMyMusic(keywords: String): Resource<List<MusicItem>>

    /**
     * 获取远端musicList
     */
    suspend fun fetchRemoteMusic(): Resource<List<MusicItem>>
    /**
     * 获取我的音乐
     */
    suspend fun fetchMyMusic(): Resource<List<MusicItem>>
    /**
     * 加载我的音乐
     * @param force 是否强制刷新
     */
    suspend fun loadMyMusic(force: Boolean): Resource<List<MusicItem>>
    /**
     * 添加音乐到我的音乐(异步)
     */
    suspend fun addToMyMusic(item: MusicItem): Resource<Any>

    /**
     * 添加音乐到播放队列(异步)
     */
    suspend fun addToMyMusicOnlyDB(item: MusicItem): Resource<Any>

    suspend fun addToPlayQueue(item: MusicItem): Resource<Any>

    /**
     * 从我的音乐删除音乐(异步)
     */
    suspend fun removeFromMyMusic(item: MusicItem): Resource<Any>

    /**
     * 从播放队列删除音乐(异步)
     */
    suspend fun removeFromQueue(item: MusicItem): Resource<Any>

    /**
     * 播放指定音乐
     * @param item musicdata.MusicItem
     */
    fun playMusic(item: MusicItem)

    /**
     * 播放指定下标的音乐
     * @param index 下标
     */
    fun playAt(index: Int)

    /***
     * 我的音乐列表
     */
    suspend fun getMyMusicList(): List<MusicItem>

    /**
     * 播放列表的个数
     */
    fun getListSize(): Int

    /**
     * 当前播放的index
     */
    fun getCurrentIndex(): Int

    /**
     * list的播放index
     */
    fun setPlayIndex(index: Int)

    /**
     * 获取当前播放的position
     */
    fun getCurrentPosition(): Int

    /** The length of the playing song, in ms. */
    fun getMusicDuration(): Int

    /** Plays on from [position] ms of the playing song. */
    fun seekTo(position: Int)

    /**
     * 暂停
     */
    fun pause()

    /**
     * 播放
     */
    fun resume()

    /**
     * 释放资源
     */
    fun release()
}
