/*
 * Defines the "message_detail" statistics event, with one button action whose value is "1" and the
 * parameters btn, result, error, op_uid and source.
 */
package com.lanlatix.alrivio.message.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class MessageDetailStatEvent(
    override val action: EventAction
) : StatisticsEvent("message_detail") {

    enum class Btn(override val value: String, val desc: String) : EventAction {
        SEND_MSG("1", "发送消息"),
    }

    val btn = EventParam("btn")
    val result = EventParam("result")
    val error = EventParam("error")
    val opUid = EventParam("op_uid")
    val source = EventParam("source")
}
