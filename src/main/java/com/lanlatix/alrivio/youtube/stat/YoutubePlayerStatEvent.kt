/*
 * Defines the "youtube_player" statistics event, whose action comes from the nested Action enum,
 * plus the parameter keys callers can fill. The keys cover load type, error, result, id, web URL,
 * count, duration, code and two generic integer slots.
 */
package com.lanlatix.alrivio.youtube.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class YoutubePlayerStatEvent(override val action: EventAction) :
    StatisticsEvent("youtube_player") {

    val typeKey = EventParam("type")
    val errorKey = EventParam("error")
    val resultKey = EventParam("result")
    val idKey = EventParam("id")
    val webUrlKey = EventParam("web_url")
    val numKey = EventParam("num")

    val durationKey = EventParam("duration")

    val intKey1 = EventParam("int_key_1")

    val intKey2 = EventParam("int_key_2")

    val codeKey = EventParam("code")

    /**
     * Value is the reported action string; desc is only a readable label.
     */
    enum class Action(override val value: String, val desc: String) : EventAction {
        // 播放
        PLAY_ATTEMPT("play_attempt", "播放尝试"),
        PLAY_SUCCESS("play_success", "播放成功"),
        PLAY_ERROR("play_error", "播放错误"),
        LOAD_TYPE_SWITCH("load_type_switch", "播放方式切换"),
        URL_RETRY("url_retry", "URL重试"),
    }


}
