/*
 * Supplies the media framework with a context, RTC tokens, effect state and engine instances.
 * createEngine builds an Agora or TRTC engine for the requested type and passes the caller's event
 * listener into it. Both engines get the same RtcConfig shape: an app id, the app context and the
 * media log path. Other types yield null. Tokens for any channel and engine type come from
 * RoomModule.
 */
package com.lanlatix.alrivio.media

import media.agora.AgoraRtcEngine
import android.content.Context
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.storage.file.mediaLogPath as getLogPath
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.effect.EffectManager
import com.lanlatix.alrivio.module.room.RoomModule
import app.AppHolder
import com.lanlatix.frame.base.Resource
import media.rtc.RtcConfig
import media.rtc.RtcEngine2
import media.rtc.RtcEventListener
import com.lanlatix.frame.media.MediaConfig
import app.media.trtc.TrtcMediaEngine

internal class RtcEngineFactory : MediaConfig {

    override fun getContext(): Context {
        return App.instance
    }

    override suspend fun fetchToken(channelId: String, rtcType: RtcType): Resource<String> {
        return RoomModule.requestRtcToken(channelId, rtcType)
    }

    override fun isEffectDisabled(): Boolean {
        // Effects count as disabled exactly when EffectManager is not enabled.
        return !EffectManager.enabled
    }

    override fun createEngine(rtcType: RtcType, callback: RtcEventListener): RtcEngine2? {
        // The when has no else and is used as a value, so it must cover every RtcType; a new enum
        // value will not compile until it gets a branch here.
        return when (rtcType) {
            RtcType.AGORA_RTC -> {
                // AppHolder is initialized before either engine is constructed.
                AppHolder.ensureInitialized()
                AgoraRtcEngine(
                    RtcConfig(
                        appId = "YOUR_AGORA_APP_ID",
                        context = getContext(),
                        logPath = getLogPath(),
                    ),
                    callback
                )
            }

            RtcType.T_RTC -> {
                AppHolder.ensureInitialized()
                TrtcMediaEngine(
                    RtcConfig(
                        appId = "YOUR_TRTC_SDK_APP_ID",
                        context = getContext(),
                        logPath = getLogPath()
                    ),
                    callback
                )
            }

            RtcType.VOLC_RTC -> {
                // Volc Engine not implemented
                null
            }

            RtcType.ZEGO_RTC -> {
                // Zego RTC not implemented
                null
            }
        }
    }
}
