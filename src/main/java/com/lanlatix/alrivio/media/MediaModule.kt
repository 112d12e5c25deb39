/*
 * Contract for app-wide media arbitration: channel id lookup, supported RTC engines, conflict
 * checks before entering media, and release.
 */
package com.lanlatix.alrivio.media

import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.base.Resource

interface MediaModule {

    fun getChannelId(): Long?

    fun getRtcTypes(): Byte

    suspend fun checkConflict(mediaInfo: MediaInfo2): Resource<Any>

    suspend fun release()

    /** App's `MediaModule.create()` (MediaManager.kt): the app's one MediaManager. */
    companion object
}
