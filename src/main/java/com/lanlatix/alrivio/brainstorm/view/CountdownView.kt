/*
 * Counts down a number of seconds as text and as a progress bar, driven by two separate clocks. A
 * runnable reposted every 1000 ms lowers the shown count, and a ValueAnimator running from seconds
 * to 0 over the same span moves the bar. start clears any earlier run through stop before setting
 * both going. stop also runs on detach, cancelling both clocks and showing 0.
 */
package com.lanlatix.alrivio.brainstorm.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.module.sound.data.BrainStormSound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import brainstorm.binding.CountdownBinding

class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CountdownBinding.inflate(LayoutInflater.from(context), this, true)

    private var countdownAnimator: ValueAnimator? = null

    private var remainingSeconds: Int = 0

    private var soundEnabled: Boolean = true

    init {
        // Progress is kept as a percentage of the total, from 0 to 100.
        binding.countdownProgressBar.max = 100
    }

    fun scheduleTick() {
        // Stops the chain once the count reaches zero, so no tick runs past 0.
        if (remainingSeconds <= 0) return
        tickRunnable.runDelayed(1000L)
    }

    private val tickRunnable = Runnable {
        remainingSeconds--
        // Tick sound only for the last five seconds
        if (soundEnabled && remainingSeconds in 1..5) {
            soundManager().playSoundByName(SoundScene.GameTab, BrainStormSound.COUNTDOWN_ONE_SECOND.soundName)
        }
        updateText(remainingSeconds)
        scheduleTick()
    }

    fun setSoundEnabled(enable: Boolean) {
        soundEnabled = enable
    }

    fun updateText(seconds: Int) {
        binding.tvLeftS.text = seconds.toString()
    }

    fun start(seconds: Int, total: Int) {
        stop()
        remainingSeconds = seconds
        setSoundEnabled(true)
        updateText(remainingSeconds)
        scheduleTick()

        countdownAnimator = ValueAnimator.ofFloat(seconds.toFloat(), 0f)
        countdownAnimator?.apply {
            // For example, seconds 10 and total 20 start the bar at 10 * 100 / 20 = 50 and run it
            // down to 0 over 10,000 ms.
            duration = seconds * 1000L
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.countdownProgressBar.progress = ((value * 100) / total).toInt()
            }
            start()
        }
    }

    fun stop() {
        remainingSeconds = 0
        updateText(remainingSeconds)
        countdownAnimator?.cancel()
        binding.countdownProgressBar.progress = 0
        // Removes a pending tick so a stopped timer cannot decrement again.
        tickRunnable.cancelDelayed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
