/*
 * Holds one fixed array of view id resources from the room module's R class, naming the decoration
 * views of a mic seat, such as the speaking ripple, avatar frames, name, mute, emotion and effect
 * layers.
 */
package com.lanlatix.alrivio.room.jaldevik.luckygame

import com.lanlatix.alrivio.room.R

/**
 * 房间mic位装饰视图id
 *
 */
object JaldeVikDecorIds {
    /**
     * Fifteen ids in declaration order; the val fixes the array reference, but its elements stay
     * writable.
     */
    val jaldeVikDecorIds = intArrayOf(
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_decoration_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_game_avatar_frame_decor,
        R.id.id_mic_seat_gift_wish_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_diamonds_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_speaking_mic_decor,
        R.id.id_mic_seat_cp_effect_decor,
        R.id.id_mic_seat_coins_decor,
        R.id.id_mic_seat_intimacy_effect_decor,
        R.id.id_mic_seat_trick_gift
    )
}
