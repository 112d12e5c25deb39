/*
 * Switches the guess game's background track between a ready loop and a running loop as game
 * events arrive, and pauses or resumes it with the component lifecycle. playBgm is the only route
 * to the sound call and records the last requested track in currentSound, which the music switch
 * observer and onPause/onResume replay with a new play flag.
 */
package com.lanlatix.alrivio.guessgame.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.sound.data.GuessGameSound
import com.lanlatix.alrivio.sound.GameTabSoundViewModel
import app.sound.game.playGameTabSound

class GuessBGMComp(
    lifecycleOwner: LifecycleOwner
) : ViewComponent(lifecycleOwner) {

    /**
     * Stays null until onCreate requests the first track, so the switch and lifecycle handlers do
     * nothing before that.
     */
    private var currentSound: GuessGameSound? = null
    private fun playBgm(play: Boolean, sound: GuessGameSound) {
        playGameTabSound(play,sound.soundName)
        currentSound = sound
    }
    private val gameViewModel by activityViewModels<GuessGameViewModel>()
    private val soundViewModel by activityViewModels<GameTabSoundViewModel>()
    override fun onCreate() {
        super.onCreate()
        playBgm(true,GuessGameSound.READY_BACKGROUND)
        // Any info emission, whatever its value, selects the running loop, while each game-over
        // emission returns to the ready loop.
        gameViewModel.getInfoData().observe(viewLifecycleOwner) {
            playBgm(true,GuessGameSound.RUNNING_BACKGROUND)
        }
        gameViewModel.getGameOverData().observe(viewLifecycleOwner) {
            playBgm(true,GuessGameSound.READY_BACKGROUND)
        }
        // Replays or stops the current track when the sound switch changes
        soundViewModel.musicEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
            currentSound?.let {
                playBgm(enabled,it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        currentSound?.let {
            playBgm(false,it)
        }
    }

    override fun onResume() {
        super.onResume()
        currentSound?.let {
            playBgm(true,it)
        }
    }
}
