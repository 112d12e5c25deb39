/*
 * The file exposes a fixed list of nine effect layer view ids. Through @file:JvmName, Java code
 * calls it as GuessGameViewIds.getViewIds().
 */
@file:JvmName("GuessGameViewIds")

package com.lanlatix.alrivio.room.guessgame

import com.lanlatix.alrivio.room.R

private val viewIds = intArrayOf(
    R.id.id_chat_room_car_effect_view,
    R.id.id_chat_room_single_pk_view,
    R.id.id_chat_room_gift_effect_view,
    R.id.id_chat_room_gift_static_effect_view,
    R.id.id_chat_room_gift_combo_view,
    R.id.id_chat_room_gift_combo_jackpot_view,
    R.id.id_chat_room_gift_notice_view,
    R.id.id_chat_room_gift_banner_view,
    R.id.id_chat_room_enter_effect_view
)

/**
 * This returns the backing array itself, so a caller writing into it changes what every later call
 * sees.
 */
fun getViewIds(): IntArray {
    return viewIds
}
