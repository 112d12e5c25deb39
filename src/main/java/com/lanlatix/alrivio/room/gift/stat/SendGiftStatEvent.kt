/*
 * Declares the "send_gift" statistics event: the per-instance action plus parameter setters for
 * room, recipient, gift, quantity, currency and result. The enums supply the allowed action and
 * location values. Nothing in the class sets or reports these parameters.
 */
package com.lanlatix.alrivio.room.gift.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.EventAction as StatAction

class SendGiftStatEvent(override val action: StatAction) : BaseStatEvent("send_gift") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        SEND_GIFT("send_gift", "送礼"),
    }

    enum class Location(override val value: String, val desc: String) : StatAction {
        /**
         * These values "1" and "2" are the codes listed in the location parameter's comment.
         */
        ROOM_PROFILE("1", "房间用户资料卡"),
        GIFT_BOX("2", "礼物栏")
    }

    val roomId = ParamSetter("room_id")

    // 礼物接收人 uid
    var toUid = ParamSetter("to_uid")

    val giftId = ParamSetter("gift_id")
    val num = ParamSetter("num")
    val currencyType = ParamSetter("currency_type")
    val currencyCount = ParamSetter("currency_count")

    // 送礼位置 : 1.房间资料卡，2.礼物栏
    val location = ParamSetter("location")

    val result = ParamSetter("result")

}
