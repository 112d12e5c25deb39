/*
 * Binds the game tab screen's sound controls to SoundScene.GameTab.
 */
package com.lanlatix.alrivio.sound

/**
 * 玩法中心的声音UI交互控制ViewModel。
 */
class GameTabSoundViewModel : SoundSceneViewModel() {
    override val scene: SoundScene
        get() = SoundScene.GameTab
}
