/*
 * Defines the 1v1 PK statistics event, which has button and source parameters, and a helper that
 * sends one button-click event.
 */
package com.lanlatix.alrivio.pk.stat

import com.lanlatix.frame.ext.toStatString
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.alrivio.module.room.RoomModule

class SinglePKStatEvent(override val action: EventAction) : StatisticsEvent("1v1_pk") {
    val btnParam = EventParam("btn")
    val sourceParam = EventParam("source")

    /**
     * Each value is sent as its code, from "1" to "4"; desc is not used in this file.
     */
    enum class Btn(override val value: String, val desc: String) : EventAction {
        OpenPK("1","开启PK"),
        CancelPK("2","取消PK"),
        AcceptPK("3","接受PK"),
        RejectPK("4","拒绝PK"),
    }

    companion object {
        fun sendButtonClick(btn: Btn) {
            SinglePKStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.setValue(btn)
                // The source parameter records whether the room microphone is enabled, converted
                // with toStatString.
                sourceParam.setValue(RoomModule.isMicEnabled().toStatString())
                send()
            }
        }
    }
}
