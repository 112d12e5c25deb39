/*
 * Holds the ordered list of layer ids that BaseVideoRoomSeatView passes to DecorDynamicLayers;
 * compared with the PK list it adds the sofa, game avatar frame, gift wish, diamonds and coins ids
 * and drops the PK ones.
 */
package com.lanlatix.alrivio.room.jaldevik.video

import com.lanlatix.alrivio.room.R

// Ids of the decor layers used by video room seats
object VideoSeatDecorIds {
    @JvmField
    val decorIds = intArrayOf(
        R.id.id_mic_seat_mic_sofa_decor,
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_game_avatar_frame_decor,
        R.id.id_mic_seat_gift_wish_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_diamonds_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_coins_decor,
        R.id.id_mic_seat_speaking_mic_decor,
        R.id.id_mic_seat_cp_effect_decor,
        R.id.id_mic_seat_intimacy_effect_decor
    )

    @JvmStatic
    fun getDecorIds(): IntArray = decorIds
}
