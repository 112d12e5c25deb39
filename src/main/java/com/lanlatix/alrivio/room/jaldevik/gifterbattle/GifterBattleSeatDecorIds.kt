/*
 * Holds the ordered view ids that GifterBattleSeatsView passes to DecorDynamicLayers as the layers
 * of one gifter battle seat.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import com.lanlatix.alrivio.room.R

/**
 * Kept in an object, so every GifterBattleSeatsView hands the same array instance to its
 * DecorDynamicLayers rather than building its own copy of the id list.
 */
object GifterBattleSeatDecorIds {
    // View ids of the layers a gifter battle seat is built from
    val seatDecorIds = intArrayOf(
        R.id.id_mic_seat_decoration_decor,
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
}
