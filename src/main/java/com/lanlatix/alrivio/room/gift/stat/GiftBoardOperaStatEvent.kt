/*
 * Builds and reports "gift_box" statistics events for the gift board. trackShow reports a show
 * action, and trackClick reports a button-click action. Each call tags the event with the current
 * room id, the room owner id and the gift_box page, and the click also carries the button's value.
 * Each call builds a fresh event, fills its parameters inside apply, then reports it.
 */
package com.lanlatix.alrivio.room.gift.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.frame.statistics.EventAction as StatAction

/**
 * The action is passed in per instance and returned as action, so the show and click reports
 * share the "gift_box" event name.
 */
class GiftBoardOperaStatEvent(override val action: StatAction) : BaseStatEvent("gift_box") {
    /**
     * Parameter keys written into the report; the companion functions fill each one through
     * with().
     */
    val roomId = ParamSetter("room_id")
    val btn = ParamSetter("btn")
    val page = ParamSetter("page")
    val ownerId = ParamSetter("owner_id")

    enum class Page(override val value: String, val desc: String) : StatAction {
        GIFT_BOARD("gift_box", "礼物栏")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        SELECT_USER("1", "礼物栏内送礼对象选择"),
        COINS_BALANCE("2", "礼物栏内余额按钮"),
        SEND_BTN("3", "送礼按钮"),
        SELECT_COUNT("4", "选择数量")
    }

    companion object {
        fun trackShow() {
            (GiftBoardOperaStatEvent((CommonEventValue.Action.SHOW))).apply {
                roomId.with(wpRoomService().roomSession.getCurrentRoomId())
                ownerId.with(wpRoomService().memberController.getRoomOwnerId())
                page.with(GiftBoardOperaStatEvent.Page.GIFT_BOARD)
            }.report()
        }

        fun trackClick(btn: Btn) {
            (GiftBoardOperaStatEvent((CommonEventValue.Action.BTN_CLICK))).apply {
                roomId.with(wpRoomService().roomSession.getCurrentRoomId())
                ownerId.with(wpRoomService().memberController.getRoomOwnerId())
                // The function argument btn shadows the property, so this.btn is needed to reach
                // the event's setter rather than the enum value.
                this.btn.with(btn)
                page.with(Page.GIFT_BOARD)
            }.report()
        }
    }

}
