package com.lanlatix.alrivio.level.floatview

import app.item.SelectableItem
import com.lanlatix.alrivio.module.room.data.RoomUserLevelUpNotify

/** The float data of a user's level-up headline ("level_upgrade_headline" in FloatViewFactory). */
class LevelUpgradeData(val priority: Int, val notify: RoomUserLevelUpNotify) : SelectableItem {
    override val order: Int
        get() = priority

    override val type: String
        get() = "level_upgrade_headline"
}
