package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import listener.PlayCenterListener as SearchActiveChangeListener

/**
 * Registered listeners are told of play-center list changes through onPlayCenterDataChanged.
 */
interface PlayCenterManagerApi : FrameManager<SearchActiveChangeListener> {
    fun getPlayCenterDataList(roomId: Long): List<RoomPlayCenterData>?
    fun updatePlayCenterDataList(dataList: List<RoomPlayCenterData>, ownerRobot: Boolean)
    /** Loads the room's play centre (the cached list within 30 minutes unless [refresh]). */
    fun getPlayCenterData(roomId: Long, refresh: Boolean)
    /** Shows the current lucky game's last rank settlement when one is due. */
    fun getLastLuckyGameRankSettlementDialogIfNeed()
    fun setPlayCenterGameType(gameType: RoomPlayCenterGameType?)
    /**
     * Suspending, so callers must run it inside a coroutine.
     */
    suspend fun loadLuckyGameRankSwitch()
    /**
     * isAdd false removes roomData; addRoomDataBefore only positions an added entry.
     */
    fun updateAdminPlayCenterList(roomData: RoomPlayCenterData, isAdd: Boolean, addRoomDataBefore: RoomPlayCenterData?)
}
