/*
 * Fills RedPacketPreviewFragment.redPacketRainInfo from the "extra_new_red_packet_info" argument.
 * With no arguments the current value is kept, and a missing entry sets null.
 */
package com.lanlatix.alrivio.room.game.redpacket

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo

public class RedPacketPreviewFragment_IBinder : RouterBinder {
    public override fun inject(target: Any): Unit {
        target as RedPacketPreviewFragment
        target.redPacketRainInfo = if (target.arguments == null) {
            target.redPacketRainInfo
        } else {
            val value = target.arguments?.getParcelable<RedPacketRainInfo>("extra_new_red_packet_info")
            value as? RedPacketRainInfo
        }
    }
}
