/*
 * Logs a token-expiry event and, unless the channel info is stale, renews the engine's token.
 */
package com.lanlatix.frame.media

import media.rtc.RtcChannelInfo

internal suspend fun onTokenPrivilegeWillExpireUpdate(service: MediaService, channelInfo: RtcChannelInfo, newToken: String) {
    service.logChannelEvent(" onTokenPrivilegeWillExpire", channelInfo, true)

    if (service.isChannelInfoStale(channelInfo)) {
        return
    }

    // Skipped when getRtcEngine returns null.
    service.getRtcEngine()?.renewToken(newToken)
}
