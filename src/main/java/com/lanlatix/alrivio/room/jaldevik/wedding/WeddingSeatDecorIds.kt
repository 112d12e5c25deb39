/*
 * Holds the view ids for the wedding seat's decor layers. WeddingSeatView passes them to
 * DecorDynamicLayers when it builds its layers.
 */
package com.lanlatix.alrivio.room.jaldevik.wedding

import com.lanlatix.alrivio.room.R

object WeddingSeatDecorIds {

    private val decorIds = intArrayOf(
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_game_avatar_frame_decor,
        R.id.id_mic_seat_wedding_identity_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_speaking_mic_decor,
        R.id.id_mic_seat_cp_effect_decor,
        R.id.id_mic_seat_intimacy_effect_decor
    )

    /**
     * Returns the shared array itself, not a copy, so a caller that changes it changes the ids for
     * every wedding seat.
     */
    fun getDecorIds(): IntArray {
        return decorIds
    }
}
