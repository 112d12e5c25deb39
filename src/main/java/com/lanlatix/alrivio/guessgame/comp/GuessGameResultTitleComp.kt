/*
 * Shows the guess game's result header for the current account: it picks a draw, win or loss
 * branch from the game-over data, then styles and fills the result title, plays a sound and
 * schedules a header video. onCreate runs showResultVideo before showResultText, so the gradient
 * is set before the text. ResultAnimRunnable starts the video when the header is about to draw,
 * and it either spins or hides the aperture.
 */
package com.lanlatix.alrivio.guessgame.comp

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import effectconfig.EffectConfig
import app.view.ResourceUtils
import guessgame.binding.ResultViewBinding
import com.lanlatix.frame.base.createLazy

class GuessGameResultTitleComp(
    lifecycleOwner: LifecycleOwner,
    private val gameOverData: GuessAnswerGameOverData?,
    private val binding: ResultViewBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * The game-over player whose playerId equals the current uid. It is null when there is no
     * game-over data, no player list or no match, and in that case showResultText falls back to
     * the generic result text.
     */
    val playerInfo: GamePlayerInfo? by createLazy {
        gameOverData?.players?.find { it.playerId == AccountModule.getUid() }
    }

    private fun showResultText() {
        // A draw takes precedence over both the missing-player check and the win check.
        if (gameOverData?.isDraw == true) {
            binding.tvResult.setText(ResourceUtils.getString(R.string.commonui_draw))
            return
        }
        if (playerInfo == null) {
            binding.tvResult.setText(ResourceUtils.getString(R.string.commonui_game_result))
            return
        }
        // On a win, the rank picks the title: for example, rank 2 shows the silver text and rank 4
        // shows the defeat text. A rank outside 1 to 4 sets no text here.
        if (gameOverData?.isWin(AccountModule.getUid()) == true) {
            when (playerInfo?.rank) {
                1 -> binding.tvResult.setText(ResourceUtils.getString(R.string.commonui_champion))
                2 -> binding.tvResult.setText(ResourceUtils.getString(R.string.commonui_silver))
                3 -> binding.tvResult.setText(ResourceUtils.getString(R.string.commonui_bronze))
                4 -> binding.tvResult.setText(ResourceUtils.getString(R.string.commonui_defeat))
            }
        }else {
            binding.tvResult.setText(ResourceUtils.getString(R.string.commonui_defeat))
        }
    }

    private fun animateAperture() {
        // Rotates the aperture a full turn every 3000 ms at constant speed and restarts from 0
        // forever. ResultAnimRunnable calls this only on a win.
        val scale = ObjectAnimator.ofFloat(binding.ivAperture, "rotation", 0f, 360f)
        scale.duration = 3000
        scale.repeatMode = ObjectAnimator.RESTART
        scale.repeatCount = ObjectAnimator.INFINITE
        scale.interpolator = LinearInterpolator()
        scale.start()
    }

    private fun showResultVideo() {
        @Suppress("LocalVariableName")
        val STOP_POINT = 1.0f
        @Suppress("LocalVariableName")
        val START_POINT = 0.0f
        // Each branch applies a white-to-colour gradient from stop 0 to stop 1 on the title. It
        // also yields the asset name that ResultAnimRunnable later compares against. Only the win
        // and loss branches play a sound.
        val resultVideoName = if (gameOverData?.isDraw == true) {
            binding.tvResult.setGradient(
                listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FF57ACCC)),
                listOf(START_POINT, STOP_POINT)
            )
            "common_game_result_draw.mp4"
        } else if (gameOverData?.isWin(AccountModule.getUid()) == true) {
            App.instance.soundPlayer.play(Sound.WIN.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.setGradient(
                listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FFFFF968)),
                listOf(START_POINT, STOP_POINT)
            )
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_win_aperture_ic)
            "common_game_result_win.mp4"
        } else {
            soundManager().playSoundByName(SoundScene.GameTab, Sound.LOST.soundName, PlayerType.SOUND_POOL)
            binding.tvResult.setGradient(
                listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FFBEBEBE)),
                listOf(START_POINT, STOP_POINT)
            )
            "common_game_result_lost.mp4"
        }

        // The header animation is only scheduled while the comp has a context. The result text, gradient
        // and aperture image are set either way.
        if (getContext() != null) {
            // The listener runs the runnable once, just before avHeader next draws, and then
            // removes itself.
            OneShotPreDrawListener.add(binding.avHeader, ResultAnimRunnable(binding.avHeader, resultVideoName, this))
        }
    }

    /**
     * Holds the comp explicitly because it is a nested, not inner, class. It reaches the comp's
     * private binding and animateAperture through that reference.
     */
    class ResultAnimRunnable(
        private val view: View,
        private val videoName: String,
        private val comp: GuessGameResultTitleComp
    ) : Runnable {
        override fun run() {
            // The win case is detected by the asset name string, so this must match the name
            // chosen in showResultVideo.
            if (videoName == "common_game_result_win.mp4") {
                comp.animateAperture()
            } else {
                comp.binding.ivAperture.invisible()
            }
            // The config keeps the last frame on screen once playback ends, and it must be set
            // before playAsset starts the video.
            comp.binding.avHeader.setConfig(EffectConfig(1, keepLastFrame = true))
            comp.binding.avHeader.playAsset(videoName)
        }
    }

    override fun onCreate() {
        super.onCreate()
        showResultVideo()
        showResultText()
    }
}
