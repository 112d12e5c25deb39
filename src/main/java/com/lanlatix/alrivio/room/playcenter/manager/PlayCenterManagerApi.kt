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
    fun setPlayCenterItemVisible(dataId: Long, visible: Boolean)
    fun refreshPlayCenter()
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
