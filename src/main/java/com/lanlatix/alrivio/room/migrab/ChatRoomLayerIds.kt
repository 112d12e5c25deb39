/*
 * Groups the dynamic layer view ids into effect layers and activity layers, as int arrays of
 * resource ids.
 */
package com.lanlatix.alrivio.room.migrab

import com.lanlatix.alrivio.room.R

val effectViewIds = intArrayOf(
    R.id.id_chat_room_car_effect_view,
    R.id.id_chat_room_single_pk_view,
    R.id.id_chat_room_gift_effect_view,
    R.id.id_chat_room_gift_static_effect_view,
    R.id.id_chat_room_gift_combo_view,
    R.id.id_chat_room_gift_combo_jackpot_view,
    R.id.id_chat_room_gift_notice_view,
    R.id.id_chat_room_gift_banner_view,
    R.id.id_chat_room_enter_effect_view,
)

/**
 * Holds only the activity view id, which RoomActivityLayerFactory builds.
 */
val activityViewIds = intArrayOf(
    R.id.id_chat_room_activity_view
)
