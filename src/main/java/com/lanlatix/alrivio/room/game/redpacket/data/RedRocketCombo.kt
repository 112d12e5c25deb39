/*
 * Maps a combo hit count to a display tier holding a background drawable, label text, animation
 * asset and sound name. The tiers cover the contiguous ranges 3–4, 5–7, 8–9, 10–14 and 15 upward.
 * Both lookups scan the entries in declaration order.
 */
package com.lanlatix.alrivio.room.game.redpacket.data

import com.lanlatix.alrivio.module.sound.data.RedPacketRainSound
import com.lanlatix.alrivio.room.R

enum class RedRocketCombo(val range:IntRange, val bgDrawable:Int, val content:String,
    val asset: String,val soundName:String) {
    GOOD(3..4, R.drawable.red_packet_combo_good, "Good!","combo_good.tcmp4",RedPacketRainSound.GOOD.soundName),
    GREAT(5..7, R.drawable.red_packet_combo_good, "Great!","combo_great.tcmp4",RedPacketRainSound.GREAT.soundName),
    EXCELLENT(8..9, R.drawable.red_packet_combo_excellent, "Excellent!","combo_excellent.tcmp4",RedPacketRainSound.EXCELLENT.soundName),
    AMAZING(10..14, R.drawable.red_packet_combo_amazing, "Amazing!","combo_amazing.tcmp4",RedPacketRainSound.AMAZING.soundName),
    UNBELIVABLE(15..Int.MAX_VALUE, R.drawable.red_packet_combo_amazing, "Unbelivable!","combo_unbelivable.tcmp4",RedPacketRainSound.UNBELIEVABLE.soundName);

    companion object {
        /**
         * Returns null for counts below 3, since no range holds them; for example, 6 gives GREAT
         * and 20 gives UNBELIVABLE.
         */
        fun findComboForCount(count: Int): RedRocketCombo? {
            return entries.find { it.range.contains(count) }
        }

        /**
         * Gives 3, 5, 8, 10, 15, the counts at which a new tier begins.
         */
        fun getRangeStarts(): List<Int>{
            return entries.map { it.range.first }
        }
    }
}
