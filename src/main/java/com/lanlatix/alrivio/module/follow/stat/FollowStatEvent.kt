/*
 * Describes a statistics event named "follow" whose action is supplied by the caller, such as one
 * of the nested Action values. It carries parameters for result, error, source and operated uid.
 */
package com.lanlatix.alrivio.module.follow.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.StatisticsEvent.EventParam

class FollowStatEvent(
    override val action: EventAction
) : StatisticsEvent(
    "follow"
) {
    /**
     * Private, so unlike the other three parameters it can be reached only inside this class.
     */
    private val resultParam = EventParam("result")
    val errorParam = EventParam("error")
    val fromParam = EventParam("source")
    val uidParam = EventParam("op_uid")

    enum class Action(
        override val value: String,
        val desc: String
    ) : EventAction {
        //关注
        FOLLOW(
            value = "follow",
            desc = "关注"
        ),
        //取消关注
        UN_FOLLOW(
            value = "un_follow",
            desc = "取消关注"
        ),
    }
}
