/*
 * A game PK type entry in a selection list, with a mutable selected flag.
 */
package app.pk.model

import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.room.data.RoomNotifyMarker

data class GamePKSelectType(
    val type: GamePKType,
    var isSelected: Boolean = false
) : RoomNotifyMarker {

    /**
     * Type and selection flag are compared together, so toggling isSelected makes the diff treat
     * the entry as a different item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is GamePKSelectType && type == newItem.type && isSelected == newItem.isSelected
    }
}
