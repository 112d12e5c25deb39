/*
 * A stat event in the "follow" group that records one follow or unfollow action. The action is
 * passed to the constructor, and callers fill in the error, source and op_uid parameters through
 * the getters.
 */
package com.lanlatix.alrivio.follow.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.EventAction as StatAction

/**
 *
 * @Description: 关注 打点
 */
class FollowStatEvent (
    override val action: StatAction
): BaseStatEvent("follow"){

    /**
     * Each value is the action name sent with the event, and desc is a readable label.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        FOLLOW("follow", "关注"),
        UN_FOLLOW("un_follow", "取消关注")
    }
    /**
     * These getters return the setter objects themselves, so a caller can set each value before
     * the event is reported.
     */
    fun getErrorKey() = errorKey
    fun getSourceKey() = sourceKey
    fun getOpUidKey() = opUidKey

    private val resultKey = ParamSetter("result")
    private val errorKey = ParamSetter("error")
    private val sourceKey = ParamSetter("source")
    private val opUidKey = ParamSetter("op_uid")
}
