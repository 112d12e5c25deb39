/*
 * Builds a "store_click" statistics event whose action is either a store page or a button from the
 * two enums below, each sending its string value. The event also exposes named parameter keys, and
 * the companion maps a store good type to its page.
 */
package com.lanlatix.alrivio.store.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.alrivio.store.data.StoreGoodType

class StoreStatEvent(override val action: EventAction) : StatisticsEvent("store_click") {
    /**
     * Page values are the codes reported for each store tab, and UNKNOWN covers unmapped good
     * types.
     */
    enum class Page(override val value: String, val desc: String) : EventAction {
        VEHICLE("1", "座驾"),
        FRAME("2", "相框"),
        THEME("3", "主题"),
        RING("4", "戒指"),
        UNKNOWN("0", "未知")
    }

    enum class Btn(override val value: String, val desc: String) : EventAction {
        PURCHASE("4", "购买"),
        PREVIEW("5", "预览"),
    }

    /**
     * Parameter keys this event carries.
     */
    val page = EventParam("page")
    val btn = EventParam("btn")
    val result = EventParam("result")
    val purchaseResult = EventParam("purchase_result")
    val previewResult = EventParam("preview_result")

    companion object {
        // Maps a store good type to the page reported in the event.
        fun toPage(goodType: StoreGoodType): Page {
            // Good types with no branch here fall through to UNKNOWN ("0") instead of throwing.
            return when (goodType) {
                StoreGoodType.CAR -> Page.VEHICLE
                StoreGoodType.FRAME -> Page.FRAME
                StoreGoodType.THEME -> Page.THEME
                StoreGoodType.RING -> Page.RING
                else -> Page.UNKNOWN
            }
        }
    }
}
