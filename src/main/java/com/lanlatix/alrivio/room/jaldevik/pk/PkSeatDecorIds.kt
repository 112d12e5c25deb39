/*
 * Holds the fixed, ordered list of decor layer ids that PKSeatsView hands to DecorDynamicLayers;
 * unlike the video list it carries the PK halo, MVP halo and MVP label ids.
 */
package com.lanlatix.alrivio.room.jaldevik.pk

import com.lanlatix.alrivio.room.R

// Ids of the decor layers used by PK seats
object PkSeatDecorIds {
    @JvmField
    val decorIds = intArrayOf(
        R.id.id_mic_seat_pk_halo_decor,
        R.id.id_mic_seat_pk_mvp_halo_decor,
        R.id.id_mic_seat_decoration_decor,
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_pk_mvp_label_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_avatar_decoration_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_trick_gift,
        R.id.id_mic_seat_speaking_mic_decor,
        R.id.id_mic_seat_cp_effect_decor,
        R.id.id_mic_seat_intimacy_effect_decor
    )

    @JvmStatic
    fun getDecorIds(): IntArray = decorIds
}
