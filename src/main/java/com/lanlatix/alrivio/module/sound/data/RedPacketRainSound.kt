package com.lanlatix.alrivio.module.sound.data

/** The red packet rain's sounds and music; [soundName] is the file the sound player plays from its sound folder (CHOSEN names). */
enum class RedPacketRainSound(val soundName: String) {
    START("red_packet_rain_start.mp3"),
    BG("red_packet_rain_bg.mp3"),
    BTN("red_packet_rain_btn.mp3"),
    GOOD("red_packet_combo_good.mp3"),
    GREAT("red_packet_combo_great.mp3"),
    EXCELLENT("red_packet_combo_excellent.mp3"),
    AMAZING("red_packet_combo_amazing.mp3"),
    UNBELIEVABLE("red_packet_combo_unbelievable.mp3"),
}
