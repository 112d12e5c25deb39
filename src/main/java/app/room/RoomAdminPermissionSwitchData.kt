/*
 * Pairs one admin permission setting with its on/off state; open is mutable, so a toggle can
 * change it in place.
 */
package app.room

import com.lanlatix.alrivio.room.data.AdminPermissionSetting

data class RoomAdminPermissionSwitchData(
    val configType: AdminPermissionSetting,
    var open: Boolean
) {
    override fun toString(): String {
        return "RoomAdminPermissionSwitchData(configType=$configType, open=$open)"
    }
}
