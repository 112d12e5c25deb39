/*
 * Keeps the current Ludo game state for the room and sends game actions to the server through a
 * LudoApi service that is created lazily. Every suspend action first reads
 * RoomModule.getOwnerUid(). If that is null, the action returns a Resource.Failure with
 * RoomNoJoinedError and sends no request; otherwise it builds a request from that id and returns
 * the service's result. Game info from updateGameInfo or createDefaultGame goes through one
 * handler, which stores the value and passes it to each registered listener. The manager registers
 * itself as a room listener when it is constructed and clears its cached info when the room is
 * left.
 */
package com.lanlatix.alrivio.ludo.manager

import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.ludo.datasource.LudoApi
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import roomevent.RoomEventListener
import app.game.data.ExitGameMatchingReq
import app.game.data.InitLudoGameReq
import app.game.data.InviteJoinLudoGameReq
import app.game.data.JoinGameMatchingReq
import app.game.data.KickGameMatchingReq
import app.game.data.RestartGameReq
import app.game.data.StartLudoGameReq
import app.net.ApiResponse
import gamestate.GameStateApi as LudoGameListener
import com.lanlatix.frame.base.Resource

internal class LudoManager : LudoManagerApi, RoomEventListener {
    override var gameInfo: LudoGameInfo? = null
        private set

    /**
     * The service is built on the first network action, not when the manager is constructed.
     */
    private val ludoHttpServiceLazy = lazy {
        App.instance.networkService.create(LudoApi::class.java)
    }
    private val ludoHttpService by ludoHttpServiceLazy
    /**
     * Each stored listener gets setGameInfo for every change that the handler below accepts.
     */
    private val listeners = SynchronizedList<LudoGameListener>()

    init {
        RoomModule.addRoomListener(this)
    }

    override fun updateGameInfo(info: LudoGameInfo?) {
        handleGameInfoInfoChanged(info)
    }

    override fun createDefaultGame() {
        // Without an owner uid, nothing is created and listeners are not told.
        val roomId = RoomModule.getOwnerUid() ?: return
        // Built locally with an empty gameId, Classical mode and Creating status, then stored and
        // broadcast like any other update.
        val info = LudoGameInfo(
            gameId = "",
            uid = roomId,
            gameMode = LudoGameMode.Classical.mode,
            gameStatus = LudoGameStatus.Creating
        )
        handleGameInfoInfoChanged(info)
    }

    override suspend fun exitMatching(jaldeVik: Int): Resource<ApiResponse<Any?>> {
        val roomId = RoomModule.getOwnerUid()
        return if (roomId == null) {
            Resource.Failure(RoomNoJoinedError())
        } else {
            ludoHttpService.exitGame(ExitGameMatchingReq(jaldeVik = jaldeVik, uid = roomId))
        }
    }

    override suspend fun kickMatching(jaldeVik: Int, micUid: Long): Resource<ApiResponse<Any?>> {
        val roomId = RoomModule.getOwnerUid()
        return if (roomId == null) {
            Resource.Failure(RoomNoJoinedError())
        } else {
            // Here micUid names the player to remove, while in startMatching it is the caller's
            // own id.
            val req = KickGameMatchingReq(jaldeVik = jaldeVik, micUid = micUid, roomId = roomId)
            ludoHttpService.kickPlayer(req)
        }
    }

    override suspend fun createGame(
        mode: LudoGameMode,
        maxPlayerCount: Int,
        gameFee: Int
    ): Resource<ApiResponse<Any?>> {
        val roomId = RoomModule.getOwnerUid()
        return if (roomId == null) {
            Resource.Failure(RoomNoJoinedError())
        } else {
            // The positional arguments are the owner uid, the mode's mode value, the player count,
            // the fee, and the caller's own user id as a string.
            ludoHttpService.initGame(
                InitLudoGameReq(
                    roomId,
                    mode.mode,
                    maxPlayerCount,
                    gameFee,
                    ProfileModule.getSelfUserId().toString()
                )
            )
        }
    }

    override suspend fun closeGame(): Resource<ApiResponse<Any?>> {
        val uid = RoomModule.getOwnerUid()
        return if (uid == null) {
            Resource.Failure(RoomNoJoinedError())
        } else {
            // Unlike the other actions, the owner uid is passed directly and not wrapped in a
            // request object.
            ludoHttpService.closeGame(uid)
        }
    }

    override fun addGameListener(listener: LudoGameListener) {
        listeners.add(listener)
    }

    override suspend fun invitePlayers(
        jaldeVik: Int,
        playerIds: List<Long>
    ): Resource<ApiResponse<Any?>> {
        val roomId = RoomModule.getOwnerUid()
        return if (roomId == null) {
            Resource.Failure(RoomNoJoinedError())
        } else {
            ludoHttpService.inviteJoin(InviteJoinLudoGameReq(jaldeVik, playerIds, roomId))
        }
    }

    override suspend fun startGame(): Resource<ApiResponse<Any?>> {
        val roomId = RoomModule.getOwnerUid()
        return if (roomId == null) {
            Resource.Failure(RoomNoJoinedError())
        } else {
            ludoHttpService.startGame(StartLudoGameReq(roomId))
        }
    }

    override fun removeGameListener(listener: LudoGameListener) {
        listeners.remove(listener)
    }

    override fun onRoomLeave(roomId: Long) {
        super.onRoomLeave(roomId)
        // The cache is cleared directly, so listeners are not notified, and a later
        // updateGameInfo(null) becomes a no-op.
        gameInfo = null
    }

    private fun handleGameInfoInfoChanged(ludoGameInfo: LudoGameInfo?) {
        // A change from null to null is skipped, so listeners never get a redundant null. For
        // example, with gameInfo null, updateGameInfo(null) does nothing. With a game stored, it
        // clears the game and each listener gets setGameInfo(null). A non-null value is broadcast
        // even if it equals the stored one.
        if (gameInfo == null && ludoGameInfo == null) {
            return
        }
        gameInfo = ludoGameInfo
        listeners.forEach {
            it.setGameInfo(ludoGameInfo)
        }
    }

    override suspend fun restartGame(): Resource<ApiResponse<Any?>> {
        val roomId = RoomModule.getOwnerUid()
        return if (roomId == null) {
            Resource.Failure(RoomNoJoinedError())
        } else {
            ludoHttpService.restartGame(
                RestartGameReq(
                    roomId
                )
            )
        }
    }

    override suspend fun startMatching(jaldeVik: Int): Resource<ApiResponse<Any?>> {
        val roomId = RoomModule.getOwnerUid()
        return if (roomId == null) {
            Resource.Failure(RoomNoJoinedError())
        } else {
            // The seat is claimed for the current user, whose id comes from ProfileModule and not
            // from the room.
            val req = JoinGameMatchingReq(
                jaldeVik = jaldeVik,
                micUid = ProfileModule.getSelfUserId(),
                roomId = roomId
            )
            ludoHttpService.joinPlayer(req)
        }
    }
}
