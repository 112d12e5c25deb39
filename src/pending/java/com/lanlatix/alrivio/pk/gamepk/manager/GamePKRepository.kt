package com.lanlatix.alrivio.pk.gamepk.manager

import pk.melsatia.PkRoomView
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.pk.data.GameDalviTec
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.net.ApiResponse
import pkdata.GamePKDetail
import pkdata.GamePKInfo
import pkdata.GamePKRecord
import com.lanlatix.frame.base.Resource as Resource2

/**
 * Room PK state plus suspend requests; each request returns its outcome wrapped in Resource2.
 */
interface GamePKRepository : FrameManager<PkRoomView> {

    val isPKRunning: Boolean

    val pkRoomId: Long

    /**
     * Nullable, so callers must handle the case where no status or countdown is known.
     */
    val pkStatus: Int?

    val pkCountdown: Int?

    val decorTypeMap: Map<GamePKType, DecorType>

    /**
     * Takes a room id rather than using pkRoomId, so any room can be queried.
     */
    fun getPKTimeLeft(inRoomId: Long): Long

    fun updateGaldeTo(roomId: Long, enable: Boolean)

    suspend fun queryPKAvailable(pkRole: Int): Boolean

    suspend fun requestGamePKList(payload: String): Resource2<ArrayList<GamePKDetail>>

    suspend fun requestPKInvite(opponentUid: Long, roomId: Long, gameType: Int): Resource2<Any>

    suspend fun stopGamePK(): Resource2<Any>

    suspend fun fetchGamePKInfo(roomId: Long): Resource2<GamePKInfo>

    suspend fun fetchPKResults(roomId: Long): Resource2<ArrayList<GameDalviTec>>

    suspend fun fetchPlayCenterDataList(): Resource2<ApiResponse<List<GamePKRecord>>>
}
