/*
 * Pairs a RoomMicMode layout with a selected flag as one choosable layout entry; equality and
 * hashing use both fields, so flipping selected yields an unequal item.
 */
package com.lanlatix.alrivio.module.room.data

class RoomMicLayoutItemData(val layout: RoomMicMode, val selected: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMicLayoutItemData) return false

        if (layout != other.layout) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = layout.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomMicLayoutItemData(layout=$layout, selected=$selected)"
    }


}
