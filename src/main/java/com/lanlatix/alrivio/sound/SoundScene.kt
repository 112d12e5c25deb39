package com.lanlatix.alrivio.sound

/**
 * Where a sound plays; music and effects are switched on and off for each scene. [value] keys the
 * scene's switch in the stored switch maps (CHOSEN ids).
 */
enum class SoundScene(val value: Int) {
    Global(0),
    GameTab(1),
    RoomGame(2),
    UserProfile(3),
}
