/*
 * Implements IBrainStormService in two parts: leaveGame sends an exit request for the given game
 * id through a network game API, and mediaSession exposes a MediaSession backed by
 * cocosRoomManager and brainStormManager. The API client is a delegated property that
 * LazyFactory.create builds from the app's network service. The session methods read manager state
 * each time they are called, so nothing is cached between calls.
 */
package com.lanlatix.alrivio.brainstorm

import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.brainstorm.manager.brainStormManager
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.brainstorm.IBrainStormService
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import zalvovo.GameApi as CommonGameHttpService
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.view.ResourceUtils

class BrainStormServiceImpl : IBrainStormService {

    private val commonGameHttpService: CommonGameHttpService by LazyFactory.create {
        App.getInstance().networkService.getService(CommonGameHttpService::class.java)
    }

    override suspend fun leaveGame(gameId: String): Resource<Any> {
        return commonGameHttpService.exitPlayer(ExitGameRequest(gameId = gameId))
    }

    override fun getService(): IBrainStormService {
        return this
    }

    /**
     * This is a getter, not a stored value, so each read builds a new anonymous session object.
     */
    override val mediaSession: MediaSession get() {
        return object : MediaSession {
            override fun getUserId(): Long? {
                return cocosRoomManager.getOwnerId()
            }

            override suspend fun checkPermission(): Boolean {
                // Both conditions must hold, and && skips isPlaying when no game is running.
                return cocosRoomManager.isGameRunning() && brainStormManager.isPlaying()
            }

            override fun getConflictConfig(): MediaConflictConfig {
                // Labels the session as GAME_ROOM media, named by the brainstorm chat string.
                val info = MediaInfo2(
                    mediaType = MediaType.GAME_ROOM.type,
                    mediaName = ResourceUtils.getString(R.string.brainstorm_game_chat)
                )
                return MediaConflictConfig(info, false)
            }

            override suspend fun refreshConfig(): Resource<Any> {
                return cocosRoomManager.reconnectGame()
            }

            override suspend fun leaveMedia(): Resource<Any> {
                cocosRoomManager.leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA)
                // Success is returned without checking the outcome of leaveRoom.
                return Resource.Success(Any())
            }
        }
    }
}
