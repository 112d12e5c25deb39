package com.lanlatix.alrivio.module.room.data

/** Which seat template the room's seat area shows (picked by RoomSeatViewModel.loadMicTemplate). */
enum class MicSeatsTemplate {
    Default,
    Columns5,
    TeamPK,
    WeddingRoom,
    GifterBattle,
    VideoRoom,
    GameRoom,
}
