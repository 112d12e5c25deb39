package com.lanlatix.frame.media

import android.content.Context
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.media.data.RtcType
import media.rtc.RtcEngine2
import media.rtc.RtcEventListener

/**
 * What MediaService asks of the app: its context, RTC tokens, and an engine per RtcType.
 */
interface MediaConfig {
    fun getContext(): Context

    suspend fun fetchToken(channelId: String, rtcType: RtcType): Resource<String>

    fun isEffectDisabled(): Boolean

    /**
     * Null when no engine is built for the type.
     */
    fun createEngine(rtcType: RtcType, callback: RtcEventListener): RtcEngine2?
}
