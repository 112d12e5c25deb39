/*
 * A selectable list entry for a minimized room, ordered by its index, with a fixed type string.
 */
package app.room.minimize

import app.item.SelectableItem

class MinimizeRoomItem(val index: Int) : SelectableItem {

    override val order: Int
        get() = index

    override val enabled: Boolean
        get() = super.enabled

    override val type: String
        get() = "minimize_room"
}
