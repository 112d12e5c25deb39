/*
 * One room setting row: its setting type and a mutable checked state.
 */
package app.roomsetting

import com.lanlatix.alrivio.module.setting.data.RoomSettingType

class RoomSettingItem(
    val type: RoomSettingType,
    var checked: Boolean
)
