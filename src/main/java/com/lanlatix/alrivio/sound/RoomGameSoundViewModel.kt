/*
 * Binds the room game screen's sound controls to SoundScene.RoomGame.
 */
package com.lanlatix.alrivio.sound

/**
 * 房间玩法的声音UI交互控制ViewModel。
 */
class RoomGameSoundViewModel : SoundSceneViewModel() {
    override val scene: SoundScene
        get() = SoundScene.RoomGame
}
