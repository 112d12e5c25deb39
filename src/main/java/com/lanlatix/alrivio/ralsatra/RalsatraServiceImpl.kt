/*
 * Exposes the ralsatra game room to the media layer through a MediaSession that delegates to
 * cocosRoomManager and the ralsatra manager. Because mediaSession is a getter that builds an
 * object expression, every read returns a new stateless session.
 */
package com.lanlatix.alrivio.ralsatra

import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.ralsatra.manager.getRalsatraManager
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.module.ralsatra.IRalsatraService
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils

class RalsatraServiceImpl : IRalsatraService {
    override fun getService(): IRalsatraService {
        return this
    }

    override val mediaSession: MediaSession get() {
        return object: MediaSession {
            override fun getConflictConfig(): MediaConflictConfig {
                return MediaConflictConfig(
                    MediaInfo2(
                        MediaType.GAME_ROOM.type,
                        ResourceUtils.getString(R.string.game_hub_ralsatra)
                    ), false
                )

            }

            override fun getUserId(): Long? {
                // The session's user is the cocos room owner, and it is null whenever the manager
                // returns no owner.
                return cocosRoomManager.getOwnerId()
            }

            /**
             * Media permission holds only while the cocos game is running and ralsatra is playing.
             */
            override suspend fun checkPermission(): Boolean {
                return cocosRoomManager.isGameRunning() && getRalsatraManager().isPlaying()
            }

            override suspend fun leaveMedia(): Resource<Any> {
                // Leaving is tagged ENTER_OTHER_MEDIA. Success is returned without looking at
                // anything leaveRoom reports.
                cocosRoomManager.leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA)
                return Resource.Success(Any())
            }

            override suspend fun refreshConfig(): Resource<Any> {
                // Refreshing the config reconnects the cocos game, and its Resource is passed
                // through unchanged.
                return cocosRoomManager.reconnectGame()
            }

        }
    }

    override suspend fun joinGame(gameId: String, roomId: String, isReconnect: Boolean): Resource<Any> {
        // Passes the same three arguments to the manager's exitGame and returns its Resource as
        // is.
        return getRalsatraManager().exitGame(gameId, roomId, isReconnect)
    }
}
