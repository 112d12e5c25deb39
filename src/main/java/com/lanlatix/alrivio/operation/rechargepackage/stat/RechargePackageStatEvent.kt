/*
 * Declares the first_recharge statistics event, whose source parameter records where a recharge
 * began, using the numeric codes in the Source enum.
 */
package com.lanlatix.alrivio.operation.rechargepackage.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class RechargePackageStatEvent(
    override val action: EventAction
) : StatisticsEvent("first_recharge") {

    val source = EventParam("source")

    enum class Source(override val value: String, val desc: String) : EventAction {
        ROOM_OPERATION("1", "房间活动"),
        GIFT_PANEL("2", "礼物面板"),
        WALLET_COIN("3", "钱包金币页")
    }
}
