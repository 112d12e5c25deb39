/*
 * Copies the red packet rain launch arguments into the fragment's public fields.
 */
package com.lanlatix.alrivio.room.game.redpacket

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo

class RedPacketRainFragment_IBinder : RouterBinder {
    override fun inject(target: Any) {
        val fragment = target as RedPacketRainFragment
        val bundle = fragment.arguments
        // A typed long wins. If the entry is a string such as "1500", the fallback parses it to
        // 1500. A missing bundle or key keeps the current value.
        fragment.remainTime = bundle?.getLong("extra_red_packet_rain_time", bundle.getString("extra_red_packet_rain_time")?.toLongOrNull()?: fragment.remainTime) ?: fragment.remainTime
        // Unlike the other two fields, a bundle without this parcelable sets redPacketInfo to
        // null.
        fragment.redPacketInfo = if (bundle == null) fragment.redPacketInfo else bundle.getParcelable<RedPacketRainInfo>("extra_new_red_packet_info") as? RedPacketRainInfo
        fragment.showCountDown = bundle?.getBoolean("extra_show_count_down", bundle.getString("extra_show_count_down")?.toBoolean()?: fragment.showCountDown) ?: fragment.showCountDown
    }
}
