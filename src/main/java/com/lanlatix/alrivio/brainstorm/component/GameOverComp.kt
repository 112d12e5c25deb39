/*
 * Shows the end-of-game result for a brain-storm match. When the component is created it picks one
 * of three outcomes (draw, win or loss) from the game-over data. It then sets the result text, a
 * white-to-colour gradient and the aperture image, and plays a sound for a win or a loss. Once the
 * header view is about to draw, it starts the endless aperture spin and plays the matching result
 * video asset.
 */
package com.lanlatix.alrivio.brainstorm.component

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.doOnDetach
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameOver
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import brainstorm.binding.ResultAnimBinding
import effectconfig.EffectConfig
import app.view.ResourceUtils

class GameOverComp(lifecycleOwner: LifecycleOwner, private val gameOver: BrainStormGameOver?, private val binding: ResultAnimBinding): ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        showResult()
    }

    private fun showResult() {
        // A null gameOver makes both flags false, so it falls through to the loss branch.
        val isDraw = gameOver?.isDraw == true
        val isMyWin = gameOver?.isWin() == true
        // Draw is tested first, so a draw takes precedence over isWin() even if both are true; a
        // draw plays no sound and reuses the loss aperture image.
        if (isDraw) {
            binding.tvResult.text = ResourceUtils.getString(R.string.zalvovo_you_draw)
            binding.tvResult.setGradient(
                listOf(
                    ResourceUtils.getColor(R.color.white),
                    ResourceUtils.getColor(R.color.color_FF57ACCC)
                ), listOf(0f, 1f)
            )
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_lose_aperture_ic)
        } else if (isMyWin) {
            soundManager().playSoundByName(SoundScene.GameTab, Sound.WIN.soundName)
            binding.tvResult.text = ResourceUtils.getString(R.string.zalvovo_you_win)
            binding.tvResult.setGradient(
                listOf(
                    ResourceUtils.getColor(R.color.white),
                    ResourceUtils.getColor(R.color.color_FFFFF968)
                ), listOf(0f, 1f)
            )
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_win_aperture_ic)
        } else {
            soundManager().playSoundByName(SoundScene.GameTab, Sound.LOST.soundName)
            binding.tvResult.text = ResourceUtils.getString(R.string.zalvovo_you_lost)
            binding.tvResult.setGradient(
                listOf(
                    ResourceUtils.getColor(R.color.white),
                    ResourceUtils.getColor(R.color.color_FFBEBEBE)
                ), listOf(0f, 1f)
            )
            binding.ivAperture.setImageResource(R.drawable.zalvovo_result_dialog_lose_aperture_ic)
        }

        if (getContext() != null) {
            // doOnPreDraw runs the block once, just before the header's next draw after layout, so
            // the effect view already has its size when setConfig and playAsset run.
            binding.avHeader.doOnPreDraw {
                rotateIcon()
                binding.avHeader.setConfig(EffectConfig(1, autoPlay = true))
                // The asset is chosen in the same draw, win, loss order as the text branches
                // above, so text and video always agree.
                val path = if (isDraw) "common_game_result_draw.mp4" else if (isMyWin) "common_game_result_win.mp4" else "common_game_result_lost.mp4"
                binding.avHeader.playAsset(path)
            }
        }
    }

    fun rotateIcon() {
        // One full turn every 3000 ms (120 degrees per second) at constant speed, restarting from
        // 0 endlessly.
        val rotateAnimation = ObjectAnimator.ofFloat(binding.ivAperture, View.ROTATION, 0f, 360f).apply {
            duration = 3000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        rotateAnimation.start()
        // Cancelling when the image leaves the window stops the infinite animator from running on
        // for a detached view.
        binding.ivAperture.doOnDetach { rotateAnimation.cancel() }
    }

}
