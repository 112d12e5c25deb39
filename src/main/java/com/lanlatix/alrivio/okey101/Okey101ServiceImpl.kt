/*
 * Implements IOkey101Service for Okey 101. leaveGame is delegated to okey101Manager, and
 * mediaSession describes the game room to the media-conflict handling. The session's calls go to
 * cocosRoomManager, and its permission check also consults okey101Manager.
 */
package com.lanlatix.alrivio.okey101

import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2 as MediaInfo
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.R
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.okey101.IOkey101Service
import com.lanlatix.alrivio.okey101.manager.okey101Manager
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils

class Okey101ServiceImpl : IOkey101Service {

    override fun getService(): IOkey101Service = this

    override suspend fun leaveGame(gameId: String, exitGame: Boolean) = okey101Manager.exitGame(gameId, exitGame)

    /**
     * The getter builds a new anonymous MediaSession on every read. The session holds no state of
     * its own, so every copy behaves the same.
     */
    override val mediaSession: MediaSession get() {
        return object : MediaSession {
            override fun getConflictConfig(): MediaConflictConfig {
                return MediaConflictConfig(
                    MediaInfo(
                        mediaType = MediaType.GAME_ROOM.type,
                        mediaName = ResourceUtils.getString(R.string.game_hub_101_okey),
                    ),
                    false
                )
            }

            override fun getUserId(): Long? {
                return cocosRoomManager.getOwnerId()
            }

            override suspend fun refreshConfig(): Resource<Any> {
                // The reconnect result is returned unchanged, so a failure reaches the caller as
                // it is.
                val roomState = cocosRoomManager.reconnectGame()
                return roomState
            }

            /**
             * Success is returned whatever leaveRoom did. ENTER_OTHER_MEDIA tags the departure as
             * caused by switching to other media.
             */
            override suspend fun leaveMedia(): Resource<Any> {
                cocosRoomManager.leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA)
                return Resource.Success(Any())
            }

            override suspend fun checkPermission(): Boolean {
                // True only when both hold. For example, a running game whose manager is not
                // playing yields false.
                return cocosRoomManager.isGameRunning() && okey101Manager.isPlaying()
            }
        }
    }
}
