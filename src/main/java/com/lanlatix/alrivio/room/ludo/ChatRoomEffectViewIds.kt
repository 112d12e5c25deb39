/*
 * Holds, as a top-level array, the resource ids of the chat room's effect overlay layers; Java
 * callers see it through the ChatRoomEffectViewIds class.
 */
@file:JvmName("ChatRoomEffectViewIds")

package com.lanlatix.alrivio.room.ludo

import com.lanlatix.alrivio.room.R

val effectViewIds = intArrayOf(
    R.id.id_chat_room_car_effect_view,
    R.id.id_chat_room_single_pk_view,
    R.id.id_chat_room_gift_effect_view,
    R.id.id_chat_room_gift_static_effect_view,
    R.id.id_chat_room_gift_combo_view,
    R.id.id_chat_room_gift_notice_view,
    R.id.id_chat_room_gift_banner_view,
    R.id.id_chat_room_enter_effect_view,
    R.id.id_chat_room_red_packet_view,
    R.id.id_chat_room_red_packet_rain_view
)
