/*
 * Builds the remote asset addresses for the wedding red packet effects from two storage prefixes
 * obtained from getOssService. The prefixes are lazy, but the strings and lists below are plain
 * vals, so both prefixes are resolved the first time any property in this file is read.
 */
package com.lanlatix.alrivio.room.wedding.data

import com.lanlatix.frame.oss.getOssService

val CP_DEFAULT_URL_PREFIX by lazy { getOssService().getUrl("/big_img/cp/") }

val RED_PACKET_DEFAULT_URL_PREFIX by lazy { getOssService().getUrl("/big_img/cp/red_packet/") }

val redPacketVideoUrl = "${CP_DEFAULT_URL_PREFIX}cp_wedding_red_packet.mp4"

val countdownBgUrl = "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_countdown_bg.svga"

/**
 * Entry i holds the asset for level i + 1, so index 0 is level 1.
 */
val entranceIconUrls = listOf(
    "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_entrance_ic_lv1.svga",
    "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_entrance_ic_lv2.svga",
    "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_entrance_ic_lv3.svga"
)

val headlineBgUrls = listOf(
    "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_headline_bg_lv1.svga",
    "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_headline_bg_lv2.svga",
    "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_headline_bg_lv3.svga",
)

val waveUrls = listOf(
    "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_wave_lv1.svga",
    "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_wave_lv2.svga",
    "${RED_PACKET_DEFAULT_URL_PREFIX}wedding_red_packet_wave_lv3.svga"
)
