/*
 * A predicate, callable as a plain function, that is true when a rain entry's redPacketId equals
 * the stored id.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo

internal class RedPacketIdMatcher(
    private val redPacketId: String
) : (RedPacketRainInfo) -> Boolean {
    override fun invoke(rainInfo: RedPacketRainInfo): Boolean {
        return rainInfo.redPacketId == redPacketId
    }
}
