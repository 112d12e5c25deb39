package com.lanlatix.alrivio.sound

/** Where a sound plays; music and effects are switched on and off for each scene. */
enum class SoundScene {
    Global,
    GameTab,
    RoomGame,
    UserProfile,
}
