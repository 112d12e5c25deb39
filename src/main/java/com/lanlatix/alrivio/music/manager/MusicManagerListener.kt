package com.lanlatix.alrivio.music.manager

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import app.music.MusicItem

/**
 * Each notifier class in this package wraps one of these callbacks with its arguments, so a single
 * change can be sent to every listener. All of them pass values fixed when the notifier was built,
 * except onPlayModeChanged, whose mode is read at call time.
 */
interface MusicManagerListener: BaseView {
    /**
     * 远端音乐列表
     * @param items List<musicdata.MusicItem>
     */
    fun onRemoteMusicItemsChanged(items: List<MusicItem>)

    /**
     * 本地音乐列表
     * @param items List<musicdata.MusicItem>
     */
    fun onMyMusicChanged(items: List<MusicItem>)

    /**
     * 远端音乐列表
     * @param items List<musicdata.MusicItem>
     */
    fun onRemoteMusicChanged(items: List<MusicItem>)

    /**
     * 播放列表
     * @param items List<musicdata.MusicItem>
     */
    fun onPlayListChanged(items: List<MusicItem>)

    /**
     * 播放队列
     * @param items List<musicdata.MusicItem>
     */
    fun onPlayQueueChanged(items: List<MusicItem>)

    /**
     * 播放状态变化
     * @param item musicdata.MusicItem
     * @param state MediaMusicPlayState
     * @param reason MediaMusicReason
     */
    fun onPlayStateChanged(item: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason)

    /**
     * 播放进度
     * @param item musicdata.MusicItem
     * @param progress 进度
     */
    fun onPlayProgress(item: MusicItem, progress: Float)

    /**
     * 播放模式
     * @param mode MusicPlayMode
     */
    fun onPlayModeChanged(mode: MusicPlayMode)


    /**
     * 我的音乐条目变化
     * @param items List<musicdata.MusicItem>
     */
    fun onMyMusicItemChanged(items: List<MusicItem>)
}
