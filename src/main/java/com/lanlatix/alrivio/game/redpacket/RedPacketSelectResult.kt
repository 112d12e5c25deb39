/*
 * Wraps an optional red packet cover item, which defaults to null.
 */
package com.lanlatix.alrivio.game.redpacket

import com.lanlatix.alrivio.game.redpacket.data.RedPacketCoverItemData

data class RedPacketSelectResult(
    val redPacketCoverItemData: RedPacketCoverItemData? = null
)
