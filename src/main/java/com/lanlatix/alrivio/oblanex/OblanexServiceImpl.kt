/*
 * Implements the oblanex service. Leaving a game and reading its status go to the oblanex manager.
 * Media-session duties go to cocosRoomManager. Permission needs both managers: the cocos game must
 * be running and the oblanex manager must be playing.
 */
package com.lanlatix.alrivio.oblanex

import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2 as MediaInfo
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.R
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.oblanex.manager.getOblanexManager
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.oblanex.IOblanexService
import oblanex.model.GameStatus
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource

class OblanexServiceImpl : IOblanexService {

    override fun getService(): IOblanexService {
        return this
    }

    override suspend fun leaveGame(gameId: String, exitGame: Boolean): Resource<Any> {
        return getOblanexManager().exitGame(gameId, exitGame)
    }

    /**
     * Each read of this property builds a new anonymous MediaSession; the object holds no state of
     * its own.
     */
    override val mediaSession: MediaSession get() {
        return object : MediaSession {
            override fun getUserId(): Long? {
                return cocosRoomManager.getOwnerId()
            }

            override suspend fun refreshConfig(): Resource<Any> {
                return cocosRoomManager.reconnectGame()
            }

            override fun getConflictConfig(): MediaConflictConfig {
                // The conflict entry is tagged with the game-room media type and the localized
                // oblanex hub name.
                return MediaConflictConfig(
                    MediaInfo(MediaType.GAME_ROOM.type, ResourceUtils.getString(R.string.game_hub_oblanex)),
                    false
                )
            }

            override suspend fun leaveMedia(): Resource<Any> {
                cocosRoomManager.leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA)
                // Success is returned unconditionally after leaveRoom, with an empty Any as its
                // payload.
                return Resource.Success(Any())
            }

            override suspend fun checkPermission(): Boolean {
                // Both must hold: the cocos game is running and the oblanex manager is playing;
                // either false denies.
                return cocosRoomManager.isGameRunning() && getOblanexManager().isPlaying()
            }
        }
    }

    override fun currentState(): GameStatus {
        // The manager's stateFlow value is returned directly as the current GameStatus.
        return getOblanexManager().stateFlow
    }
}
