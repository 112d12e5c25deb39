package com.lanlatix.alrivio.brainstorm.component

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.module.sound.data.BrainStormSound
import com.lanlatix.alrivio.sound.GameTabSoundViewModel
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager

/**
 * 头脑风暴 声音组件
 */
class BrainStormBGMComp(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {

    // The store comes from the component's fragment, or from its activity when there is no fragment
    private val viewModel: GameTabSoundViewModel by createViewModelLazy(
        GameTabSoundViewModel::class,
        {
            // The activity!! throws if the component has neither a fragment nor an activity when
            // the view model is first read.
            val owner: ViewModelStoreOwner = fragment ?: activity!!
            owner.viewModelStore
        },
        null
    )

    override fun onCreate() {
        super.onCreate()
        // This fires on each music setting change while lifecycleOwner is active. Turning music
        // off stops the BGM and preloads it.
        viewModel.musicEnabledLiveData.observe(lifecycleOwner) {
            if (it) {
                val brainStormSound = BrainStormSound.BGM
                if (soundManager().isSoundReady(brainStormSound.soundName)) {
                    soundManager().playSceneSound(
                        SoundScene.GameTab,
                        brainStormSound.soundName,
                        SoundType.MUSIC,
                        SoundPriority.HIGH,
                        -1
                    )
                } else {
                    soundManager().playSoundInScene(
                        SoundScene.GameTab,
                        brainStormSound.soundName
                    )
                }
            } else {
                soundManager().stopSound(BrainStormSound.BGM.soundName)
                soundManager().preloadSound(BrainStormSound.BGM.soundName)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always stops the BGM, and onResume starts it again, when music is enabled,
        // through one of its two paths.
        soundManager().stopSound(BrainStormSound.BGM.soundName)
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.musicEnabledLiveData.value == false) return
        val brainStormSound = BrainStormSound.BGM
        // If the sound is already loaded, it is started with playSoundInScene. Otherwise playSound
        // starts it with the music type and high priority.
        if (soundManager().isSoundLoaded(brainStormSound.soundName)) {
            soundManager().playSoundInScene(
                SoundScene.GameTab,
                brainStormSound.soundName
            )
        } else {
            soundManager().playSceneSound(
                SoundScene.GameTab,
                brainStormSound.soundName,
                SoundType.MUSIC,
                SoundPriority.HIGH,
                -1
            )
        }
    }
}
