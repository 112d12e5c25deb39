/*
 * Defines a statistics event named media_channel for joining or leaving a media channel, with
 * step, result and channel parameters, and exposes the constructor's action as the event action.
 */
package com.lanlatix.frame.media.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class MediaChannelStatEvent(action: EventAction) : StatisticsEvent("media_channel") {

    /**
     * 步骤
     */
    val step = EventParam("step")

    /**
     * 结果
     */
    val result = EventParam("result")

    /**
     * 频道号
     */
    val channel = EventParam("channel")

    override val action: EventAction = action

    /**
     * START and END are step values; because they also implement EventAction, they could be passed
     * as the action too.
     */
    enum class STEP(override val value: String, val desc: String) : EventAction {
        START("start", "开始"),
        END("end", "结束"),
    }

    enum class Action(override val value: String, val desc: String) : EventAction {
        JOIN("join", "加入媒体频道"),
        LEAVE("leave", "退出媒体频道"),
    }
}
