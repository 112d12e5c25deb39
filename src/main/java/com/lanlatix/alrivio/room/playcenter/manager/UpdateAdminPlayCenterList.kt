/*
 * Adds one entrance to the manager's play centre list or removes one from it, then sends listeners
 * the result of copyDataList().
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterSettingEntrance

internal suspend fun PlayCenterManager.updateAdminPlayCenterListData(
    isAdd: Boolean,
    roomData: RoomPlayCenterData,
    addRoomDataBefore: RoomPlayCenterData?
) {
    if (isAdd) {
        // 当前还没有玩法中心，不增加数据
        if (playCenterDataList.size == 0) return
        // An entry equal to one already in the list is ignored, so a duplicate add changes nothing
        // and notifies nobody.
        if (playCenterDataList.contains(roomData)) return

        if (roomData is RoomPlayCenterSettingEntrance) {
            // 设置在最后一位
            playCenterDataList.add(playCenterDataList.size, roomData)
        } else {
            // A GAME_PK entrance is added only while the room entrance is visible and the room has
            // a game entrance.
            if (roomData is RoomPlayCenterPartyEntrance && roomData.type == RoomPlayCenterPartyType.GAME_PK) {
                if (!isRoomEntranceVisible() || !hasGameEntrance) {
                    return
                }
            }
            // 添加到 addRoomDataBefore 之后，不存在则添加到红包之后
            val index = if (addRoomDataBefore != null) playCenterDataList.indexOf(addRoomDataBefore) else -1
            // Example: if addRoomDataBefore sits at index 2, the entry goes to index 3; if it is
            // null or absent, the entry goes after the RED_PACKET entrance; if that is also
            // absent, indexOf gives -1 and the entry goes to index 0.
            val position = if (index == -1) playCenterDataList.indexOf(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.RED_PACKET)) else index
            playCenterDataList.add(position + 1, roomData)
        }
    } else {
        // Listeners are notified even when roomData was not in the list.
        playCenterDataList.remove(roomData)
    }
    notifyPlayCenterDataList(copyDataList())
}
