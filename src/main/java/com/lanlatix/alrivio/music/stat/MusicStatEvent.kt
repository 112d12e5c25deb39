/*
 * Builds and reports statistics events in the "music" category. Each event takes one action at
 * construction, callers fill named parameters through the ParamSetter fields and then call send.
 * Source and SearchSource also implement StatAction, so they can be passed where an action is
 * expected. The companion keeps a single show time shared by all events in the process.
 */
package com.lanlatix.alrivio.music.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.EventAction as StatAction

class MusicStatEvent(
    override val action: StatAction
) : BaseStatEvent("music") {

    /**
     * Property names differ from the reported keys, for example musicId is sent under "name" and
     * keyword under "content".
     */
    val musicId = ParamSetter("name")
    val keyword = ParamSetter("content")
    val costTime = ParamSetter("duration")
    val source = ParamSetter("source")
    val result = ParamSetter("result")
    val error = ParamSetter("error")
    val failReason = ParamSetter("fail_reason")
    val extraInfo = ParamSetter("extra_info")

    /**
     * Delegates to report from BaseStatEvent.
     */
    fun send() = report()

    companion object {
        // When the music sheet was shown (elapsedRealtime), shared by every event in the process.
        // It stays 0 until set.
        private var showTime: Long = 0

        fun setShowTime(time: Long) {
            showTime = time
        }

        // Returns whatever setShowTime last stored.
        fun getStartTime(): Long {
            return showTime
        }
    }


    enum class Action(override val value: String, val desc: String) : StatAction {

        ADD_MUSIC("add_music", "添加音乐"),
        REMOVE_MUSIC("remove_music", "移除音乐"),
        DOWNLOAD_MUSIC("download_music", "下载音乐"),
        SEARCH_MUSIC("search_music", "搜索音乐"),
        PLAY_MUSIC("play_music", "播放音乐"),
        SCAN_SDCARD("scan_sdcard", "扫描本地音乐")
    }

    enum class Source(override val value: String, val desc: String) : StatAction {

        MUSIC_GUIDE("1", "音乐引导"),
        ROOM_SETTING("2", "房间设置")
    }

    enum class SearchSource(override val value: String, val desc: String) : StatAction {

        MY_MUSIC("1", "我的音乐"),
        POPULAR_MUSIC("2", "热门音乐")
    }
}

/**
 * Lets callers write event.keyword.set(x), which forwards to setValue.
 */
fun BaseStatEvent.ParamSetter.set(value: Any?) = setValue(value)
