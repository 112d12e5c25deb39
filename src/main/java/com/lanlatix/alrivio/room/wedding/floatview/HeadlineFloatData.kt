/*
 * Wraps a WeddingRedPacketUpgradeNotify as a SelectableItem with the given order and a fixed type,
 * so the float view can read the notify back.
 */
package com.lanlatix.alrivio.room.wedding.floatview

import com.lanlatix.alrivio.module.room.data.WeddingRedPacketUpgradeNotify
import app.item.SelectableItem

class HeadlineFloatData(order: Int, private val notify: WeddingRedPacketUpgradeNotify) : SelectableItem {
    private val id: Int = order

    fun getNotify():WeddingRedPacketUpgradeNotify{
        return notify
    }
    override val order: Int get() = id

    override val type: String get() = "wedding_red_packet_headline"
}
