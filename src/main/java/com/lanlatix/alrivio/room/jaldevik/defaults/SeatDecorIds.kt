/*
 * Holds the one array of decor view ids that DefaultSeatView hands to DecorDynamicLayers for every
 * seat it creates.
 */
package com.lanlatix.alrivio.room.jaldevik.defaults

import com.lanlatix.alrivio.room.R

/**
 * Marked internal, so the list is visible only within this module.
 */
internal object SeatDecorIds {
    // 所有 incldue 到 ConstraintLayout 的 decor id列表
    private val decorIds = intArrayOf(
        R.id.id_mic_seat_decoration_decor,
        R.id.id_mic_seat_mic_sofa_decor,
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_pk_halo_decor,
        R.id.id_mic_seat_pk_mvp_halo_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_decoration_decor,
        R.id.id_mic_seat_mic_grab_avatar,
        R.id.id_mic_seat_pk_mvp_label_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_wedding_identity_decor,
        R.id.id_mic_seat_gift_wish_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_index_decor,
        R.id.id_mic_seat_diamonds_decor,
        R.id.id_mic_seat_lock_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_trick_gift,
        R.id.id_mic_seat_game_remove_user_decor,
        R.id.id_mic_seat_coins_decor,
        R.id.id_mic_seat_speaking_mic_decor,
        R.id.id_mic_seat_cp_effect_decor,
        R.id.id_mic_seat_intimacy_effect_decor
    )

    /**
     * Returns the same array instance on every call, so all seats using it share one object.
     */
    fun getDecorIds(): IntArray = decorIds
}
