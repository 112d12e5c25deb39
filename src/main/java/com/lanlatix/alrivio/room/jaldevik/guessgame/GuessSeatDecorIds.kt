/*
 * Lists twelve layout view IDs for the decor layers of a guess-game mic seat, from the background
 * layer through the score layer.
 */
package com.lanlatix.alrivio.room.jaldevik.guessgame

import com.lanlatix.alrivio.room.R

/**
 * Consumers receive these IDs in the order written here, with background first and score last.
 */
val decorIds = intArrayOf(
    R.id.id_guess_mic_seat_background_decor,
    R.id.id_guess_mic_seat_speak_decor,
    R.id.id_guess_mic_seat_ripple_decor,
    R.id.id_guess_mic_seat_avatar_decor,
    R.id.id_guess_mic_seat_mask_decor,
    R.id.id_guess_mic_seat_name_decor,
    R.id.id_guess_mic_seat_emotion,
    R.id.id_guess_mic_seat_ready_decor,
    R.id.id_guess_mic_seat_number_decor,
    R.id.id_guess_mic_seat_life_decor,
    R.id.id_guess_mic_seat_result_decor,
    R.id.id_guess_mic_seat_score_decor
)
