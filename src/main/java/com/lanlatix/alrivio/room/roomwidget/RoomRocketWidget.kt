/*
 * Holds the rocket widget's level and progress as one list item; any two rocket items count as the
 * same row and differ only in content.
 */
package com.lanlatix.alrivio.room.roomwidget

data class RoomRocketWidget(
    val level: Int,
    val progress: Int,
) : RoomWidgetItem {

    override fun areContentsTheSame(newItem: Any): Boolean {
        return newItem is RoomRocketWidget && level == newItem.level && progress == newItem.progress
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        // Type alone decides identity, so a level or progress change updates the existing rocket
        // row.
        return newItem is RoomRocketWidget
    }
}
