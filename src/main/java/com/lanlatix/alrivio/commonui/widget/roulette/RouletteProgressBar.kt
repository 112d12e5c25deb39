package com.lanlatix.alrivio.commonui.widget.roulette

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.game.binding.RouletteProgressBarBinding

/** The roulette's win-rate bar (layout_roulette_win_rate_progress_bar); progress runs 0 to 1. */
class RouletteProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RouletteProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setProgress(progress: Float) {
        binding.progressBar.max = 100
        binding.progressBar.progress = (progress.coerceIn(0f, 1f) * 100).toInt()
    }
}
