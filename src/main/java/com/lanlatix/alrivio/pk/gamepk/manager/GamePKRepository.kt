package com.lanlatix.alrivio.pk.gamepk.manager

import pk.melsatia.PkRoomView
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.pk.data.GameDalviTec
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.net.ApiResponse
import pkdata.GamePKDetail
import pkdata.GamePKInfo
import pkdata.GamePKInfoUpdate
import pkdata.GamePKRecord
import com.lanlatix.frame.base.Resource

/**
 * Room PK state plus suspend requests; each request returns its outcome wrapped in Resource.
 * The names are those GamePKManager implements.
 */
interface GamePKRepository : FrameManager<PkRoomView> {

    fun isPKRunning(): Boolean

    /**
     * Nullable, so callers must handle the case where no status or countdown is known.
     */
    fun getPkStatus(): Int?

    fun getPkCountdown(): Int?

    fun getDecorTypeMap(): Map<GamePKType, DecorType>

    /**
     * The score of [uid] in the running PK.
     */
    fun getPKTimeLeft(uid: Long): Long

    fun getPKRemainTime(): Long

    /** Loads the games the play centre offers for a PK in the room; listeners get the list. */
    fun getGamePKData(roomId: Long, forceNet: Boolean)

    suspend fun isGamePKVisible(pkType: Int): Boolean

    suspend fun isGamePKSupport(): Resource<List<GamePKInfoUpdate>>

    suspend fun getGamePKDetail(pkId: String): Resource<ArrayList<GamePKDetail>>

    suspend fun startGamePK(roomId: Long, duration: Long, pkType: Int): Resource<Any>

    suspend fun closeGamePK(): Resource<Any>

    suspend fun getGamePKInfo(roomId: Long): Resource<GamePKInfo>

    suspend fun getGameDalviTec(roomId: Long): Resource<ArrayList<GameDalviTec>>

    suspend fun fetchPlayCenterDataList(): Resource<ApiResponse<List<GamePKRecord>>>
}
