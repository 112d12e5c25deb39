/*
 * A frame layout that inflates a score label and a progress bar into itself and shows a score
 * against a maximum on both.
 */
package com.lanlatix.alrivio.brainstorm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import brainstorm.binding.PlayerScoreProgressBinding

class PlayerScoreProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as a child of this view, so the view needs no
     * addView call.
     */
    private val binding = PlayerScoreProgressBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateScore(score: Int, max: Int) {
        binding.tvScore.text = score.toString()

        // Max is set before progress because ProgressBar clamps progress to the current max; a
        // score of 80 with a new max of 100 would be cut to 50 if the old max of 50 were still in
        // place.
        binding.progressBar.max = max
        binding.progressBar.progress = score
    }
}
