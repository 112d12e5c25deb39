/*
 * Defines the "send_gift" statistics event and its eight params. No helper is declared here, so
 * callers build the event, set values through the public getters and call report themselves.
 */
package com.lanlatix.alrivio.gift.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class SendGiftStatEvent(override val action: EventAction) : StatisticsEvent("send_gift") {
    enum class Action(override val value: String, val desc: String) : EventAction {
        SEND_GIFT("send_gift", "送礼")
    }

    /**
     * Reported codes: "1" for a gift sent from the room profile card, "2" for one sent from the
     * gift box.
     */
    enum class Location(override val value: String, val desc: String) : EventAction{
        ROOM_PROFILE("1", "房间用户资料卡"),
        GIFT_BOX("2", "礼物栏")
    }

    /**
     * Each private param below is read through a matching public getter, so callers can set values
     * without holding the keys.
     */
    private val roomIdKey = EventParam("room_id")
    private var toUidKey = EventParam("to_uid")
    private val giftIdKey = EventParam("gift_id")
    private val numKey = EventParam("num")
    private val currencyTypeKey = EventParam("currency_type")
    private val currencyCountKey = EventParam("currency_count")
    private val locationKey = EventParam("location")
    private val resultKey = EventParam("result")

    val toUid get() = toUidKey
    val num get() = numKey
    val currencyCount get() = currencyCountKey
    val currencyType get() = currencyTypeKey
    val giftId get() = giftIdKey
    val location get() = locationKey
    val result get() = resultKey

    val roomId get() = roomIdKey
}
