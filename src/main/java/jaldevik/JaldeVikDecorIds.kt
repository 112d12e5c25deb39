/*
 * Holds the view ids of the mic-seat decoration layers as one fixed array.
 */
package jaldevik

import com.lanlatix.alrivio.room.R

object JaldeVikDecorIds {
    /**
     * An IntArray of resource ids, built once when the object is first accessed.
     */
    val decorIds: IntArray = intArrayOf(
        R.id.id_mic_seat_game_cloak_decor,
        R.id.id_mic_seat_speaking_ripple_decor,
        R.id.id_mic_seat_avatar_decor,
        R.id.id_mic_seat_avatar_frame_decor,
        R.id.id_mic_seat_game_avatar_frame_decor,
        R.id.id_mic_seat_name_decor,
        R.id.id_mic_seat_mute_decor,
        R.id.id_mic_seat_emotion,
        R.id.id_mic_seat_speaking_mic_decor,
        R.id.id_mic_seat_game_remove_user_decor,
        R.id.id_mic_seat_game_role_decor,
    )
}
