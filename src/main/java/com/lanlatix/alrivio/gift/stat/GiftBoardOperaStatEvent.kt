/*
 * Reports "gift_box" statistics for the gift board. logShow sends a SHOW action with the room id
 * and page, and logBtnClick sends a BTN_CLICK action that also names the tapped button. Each call
 * builds a fresh event, sets its params and then calls report, so no state is shared between
 * reports.
 */
package com.lanlatix.alrivio.gift.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.alrivio.module.room.RoomModule

class GiftBoardOperaStatEvent(override val action: EventAction) : StatisticsEvent(
    name = "gift_box",
) {
    /**
     * The numeric value strings "1" to "4" are what gets reported; desc only labels each button.
     */
    enum class Btn(override val value: String, val desc: String) : EventAction {
        SELECT_USER("1", "礼物栏内送礼对象选择"),
        COINS_BALANCE("2", "礼物栏内余额按钮"),
        SEND_BTN("3", "送礼按钮"),
        SELECT_COUNT("4", "选择数量")
    }

    enum class Page(override val value: String, val desc: String) : EventAction {
        GIFT_BOARD("gift_box", "礼物栏")
    }


    /**
     * Each EventParam is bound to the event instance by its key name.
     */
    private val roomIdKey = EventParam("room_id")
    private val btnKey = EventParam("btn")
    private val pageKey = EventParam("page")
    private val ownerIdKey = EventParam("owner_id")

    /**
     * These public getters expose the private params so the companion helpers can set values on
     * them.
     */
    val btn get() = btnKey

    val page get() = pageKey

    val roomId get() = roomIdKey

    companion object {
        fun logShow() {
            val event = GiftBoardOperaStatEvent(CommonEventValue.Action.SHOW)
            event.roomId.setValue(RoomModule.getRoomId())
            event.page.setValue(Page.GIFT_BOARD)
            event.report()
        }

        fun logBtnClick(btn: Btn) {
            val event = GiftBoardOperaStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.roomId.setValue(RoomModule.getRoomId())
            event.btn.setValue(btn)
            event.page.setValue(Page.GIFT_BOARD)
            event.report()
        }
    }
}
