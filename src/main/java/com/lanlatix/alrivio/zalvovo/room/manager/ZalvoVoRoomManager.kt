/*
 * Declares the contract for a game room: reading the owner, room id and current game, starting or
 * reconnecting a match, updating players, muting users, and leaving or releasing the room. Suspend
 * members must be called from coroutines, and several report their outcome as a Resource. It
 * extends FrameManager parameterized with RoomStateListener.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.room.state.RoomStateListener
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.frame.base.Resource

/**
 * Cocos Game 房间管理
 */
interface ZalvoVoRoomManager : FrameManager<RoomStateListener> {

    fun getOwnerId(): Long?

    fun getRoomId(): Resource<Long>

    fun releaseRoom()

    /**
     * 开始对局
     */
    suspend fun startGameRequest(request: SocketJoinRoomRequest): Resource<Any?>

    /**
     * 重连
     */
    suspend fun reconnectGame(): Resource<Any>

    /**
     * 修改游戏的玩家信息
     */
    suspend fun updatePlayers(players: List<GamePlayerInfo>)

    /**
     * 退出房间
     */
    suspend fun leaveRoom(reason: LeaveRoomReason)

    fun getCurrentGame(): Resource<Game>

    fun isUserMute(userId: Long): Boolean

    /**
     * Unlike isUserMute, which answers at once, changing mute state suspends and reports the
     * outcome as a Resource.
     */
    suspend fun setUserMute(userId: Long, mute: Boolean): Resource<Any?>

    fun isGameRunning(): Boolean
}
