/*
 * Marks room attribute notifications. An item counts as the same only if it is this object;
 * content comparison uses the RoomNotifyMarker default.
 */
package com.lanlatix.alrivio.room.attr.data

import com.lanlatix.alrivio.module.room.data.RoomNotifyMarker

object RoomAttrDiffCallback : RoomNotifyMarker {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is RoomAttrDiffCallback

    override fun areContentsTheSame(newItem: Any): Boolean = super.areContentsTheSame(newItem)
}
