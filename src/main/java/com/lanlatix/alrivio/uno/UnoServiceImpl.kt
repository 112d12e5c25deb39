/*
 * Implements IUnoService by handing game joining to unoManager and exposing a MediaSession that
 * links the game room to media conflict handling. A new session object is built on each read of
 * mediaSession, and it reads all its state from cocosRoomManager and unoManager.
 */
package com.lanlatix.alrivio.uno

import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2 as MediaInfo
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.R
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.uno.IUnoService
import com.lanlatix.alrivio.uno.manager.unoManager
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource

internal class UnoServiceImpl : IUnoService {

    override fun getService(): IUnoService = this
    override suspend fun joinGame(
        teamCode: String,
        gameId: String,
        exitGame: Boolean
    ): Resource<Any> {
        // Forwards all three arguments unchanged to unoManager.exitGame and returns its Resource
        // as is.
        return unoManager.exitGame(teamCode, gameId, exitGame)
    }

    override val mediaSession: MediaSession get() = object :
        MediaSession {
        override suspend fun leaveMedia(): Resource<Any> {
            cocosRoomManager.leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA)
            // Success is returned without checking the outcome of leaveRoom.
            return Resource.Success(Any())
        }

        override suspend fun refreshConfig(): Resource<Any> {
            return cocosRoomManager.reconnectGame()
        }

        override suspend fun checkPermission(): Boolean {
            // True only when the cocos room is running and unoManager also reports an active UNO
            // game.
            return cocosRoomManager.isGameRunning() && unoManager.isPlaying()
        }

        override fun getConflictConfig(): MediaConflictConfig {
            // The final false is passed through to MediaConflictConfig alongside the game-room
            // media info and the localized UNO title.
            return MediaConflictConfig(MediaInfo(MediaType.GAME_ROOM.type, ResourceUtils.getString(R.string.game_hub_uno)), false)
        }

        override fun getUserId(): Long? {
            return cocosRoomManager.getOwnerId()
        }

    }
}
