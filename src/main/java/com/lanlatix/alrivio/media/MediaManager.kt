/*
 * Arbitrates media between a fixed list of module session providers. Every query scans the list in
 * order and uses the first matching session, so earlier modules win when several are active.
 * checkConflict lets the permitted session keep its media for a same-type request unless that
 * session marks same-type as conflicting. It blocks the request if that session is in a game room,
 * and otherwise makes it leave before reporting success. getChannelId and release both act on the
 * first session that has a user id.
 */
package com.lanlatix.alrivio.media

import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaSessionProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.brainstorm.BrainStormModule
import com.lanlatix.alrivio.module.call.CallModule
import com.lanlatix.alrivio.module.ralsatra.RalsatraModule
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.oblanex.OblanexModule
import com.lanlatix.alrivio.module.newludo.NewLudoModule
import com.lanlatix.alrivio.module.okey101.Okey101Module
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.uno.UnoModule
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils
import app.toast2.Toaster

/** App's `mediaManager`. */
fun MediaModule.Companion.create(): MediaModule = MediaManager()

internal class MediaManager : MediaModule {

    // The order here decides which session every find() returns first.
    private val mediaModules = arrayListOf<MediaSessionProvider>(
        RoomModule,
        CallModule,
        NewLudoModule,
        GuessGameModule,
        BrainStormModule,
        RalsatraModule,
        UnoModule,
        OblanexModule,
        Okey101Module
    )

    override fun getChannelId(): Long? {
        // Returns null when no provider has a session or no session has a user id.
        return mediaModules.find { it.mediaSession?.getUserId() != null }?.mediaSession?.getUserId()
    }

    override fun getRtcTypes(): Byte {
        // Bitwise OR of the two RTC type codes, giving a mask of both engines.
        return (RtcType.AGORA_RTC.type or RtcType.T_RTC.type).toByte()
    }

    override suspend fun checkConflict(mediaInfo: MediaInfo2): Resource<Any> {
        val activeMediaSession = mediaModules.find { it.mediaSession?.checkPermission() == true }?.mediaSession
            ?: return Resource.Success(Any())
        val conflictConfig = activeMediaSession.getConflictConfig()
        if (!conflictConfig.sameTypeConflict && mediaInfo.mediaType == conflictConfig.mediaInfo.mediaType) {
            return Resource.Success(Any())
        }
        handleRoomConflict(conflictConfig.mediaInfo, mediaInfo).let {
            if (it is Resource.Failure) {
                return it
            }
        }
        // The active session leaves its media (its room or call). Its failure is returned unchanged.
        activeMediaSession.leaveMedia().let {
            if (it is Resource.Failure) {
                return it
            }
        }
        return Resource.Success(Any())
    }

    fun handleRoomConflict(conflictInfo: MediaInfo2, newInfo: MediaInfo2): Resource<Any> {
        // Only a game-room session blocks: the user gets a toast, and the DownloadError failure
        // ends checkConflict before leaveMedia runs.
        if (conflictInfo.mediaType == MediaType.GAME_ROOM.type) {
            Toaster.toastText(ResourceUtils.getString(R.string.common_room_conflict_tips))
            return Resource.Failure(DownloadError())// 游戏中禁止进入其他房间
        }
        return Resource.Success(Any())
    }

    override suspend fun release() {
        mediaModules.find { it.mediaSession?.getUserId() != null }?.mediaSession?.refreshConfig()
    }
}
