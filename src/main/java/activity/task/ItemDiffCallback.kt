/*
 * Singleton room-notify marker whose areItemsTheSame matches only this same object.
 */
package activity.task

import com.lanlatix.alrivio.module.room.data.RoomNotifyMarker

object ItemDiffCallback : RoomNotifyMarker {
    override fun areItemsTheSame(newItem: Any) = newItem is ItemDiffCallback
}
