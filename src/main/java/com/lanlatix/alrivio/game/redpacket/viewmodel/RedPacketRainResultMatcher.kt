/*
 * A predicate that matches rain entries to a result notification by redPacketId. The
 * notification's id is read again on every call.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import app.redpacket2.RedPacketRainResultNotify

internal class RedPacketRainResultMatcher(
    private val notify: RedPacketRainResultNotify
) : (RedPacketRainInfo) -> Boolean {
    override fun invoke(rainInfo: RedPacketRainInfo): Boolean {
        return rainInfo.redPacketId == notify.redPacketId
    }
}
