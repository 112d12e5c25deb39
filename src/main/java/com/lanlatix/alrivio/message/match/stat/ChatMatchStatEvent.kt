/*
 * Defines the "chat_match" statistics event with start and finish actions and the parameter keys a
 * caller fills in: match id, both genders, result, the other user's uid and a step.
 */
package com.lanlatix.alrivio.message.match.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class ChatMatchStatEvent(override val action: EventAction) : StatisticsEvent(name = "chat_match") {

    enum class Action(override val value: String, val desc: String) : EventAction {
        START("start", "开始匹配"),
        FINISH("finish", "匹配结束"),
    }

    val idKey = EventParam("id")
    val selfGenderKey = EventParam("self_gender") // 自己的性别
    val opGenderKey = EventParam("op_gender") // 对方的性别
    val resultKey = EventParam("result") // 匹配结果
    val opUidKey = EventParam("op_uid") // 对方的uid
    val stepKey = EventParam("step")
}
