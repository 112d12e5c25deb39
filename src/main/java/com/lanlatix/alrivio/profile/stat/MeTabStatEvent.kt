package com.lanlatix.alrivio.profile.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Shows of the Me tab and clicks on its entries.
 */
class MeTabStatEvent(override val action: EventAction) : StatisticsEvent("me_tab") {

    private val page = EventParam("page")
    private val btn = EventParam("btn")

    fun pageParam() = page

    fun btnParam() = btn

    enum class Page(override val value: String) : EventAction {
        ME_TAB("1")
    }

    /**
     * The value codes identify each entry in reports; keep existing codes unchanged when adding
     * entries.
     */
    enum class Btn(override val value: String) : EventAction {
        AVATAR("0"),
        RECHARGE_AND_INCOME("1"),
        LEVEL("2"),
        SVIP("3"),
        LANGUAGE("4"),
        FEEDBACK("5"),
        SETTINGS("6"),
        FAN("7"),
        FOLLOW("8")
    }
}
