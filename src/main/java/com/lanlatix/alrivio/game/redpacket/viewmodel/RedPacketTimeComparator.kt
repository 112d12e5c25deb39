/*
 * Orders red packets by redPacketTime, earliest first. If that time is nullable, compareValues
 * sorts a null before any value.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import java.util.Comparator

class RedPacketTimeComparator : Comparator<RedPacketInfo> {
    override fun compare(a: RedPacketInfo, b: RedPacketInfo): Int {
        return compareValues(a.redPacketTime, b.redPacketTime)
    }
}
