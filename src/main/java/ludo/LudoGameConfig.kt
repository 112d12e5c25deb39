package ludo

/**
 * How a room page binds the in-room Ludo game view (LudoGameApi.bindGameView): the size in px of
 * the small mic seats the game draws its players on (LudoRoomFragment passes
 * room_mic_game_matching_seat_size).
 */
data class LudoGameConfig(val miniSeatSize: Int)
