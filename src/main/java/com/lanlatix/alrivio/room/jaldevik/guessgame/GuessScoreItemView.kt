/*
 * Shows a score whose background flashes when the score changes. setScore ignores a value equal to
 * the current one. Otherwise a 250 ms animator raises the background alpha from 0 to 255 while the
 * text counts from the old score to the new one. When the animator ends, the exact score is
 * posted, and 500 ms later fadeOut lowers the alpha back to 0 over 200 ms. The animator field
 * always points at the most recently created animator.
 */
package com.lanlatix.alrivio.room.jaldevik.guessgame

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.room.binding.GuessScoreItemBinding

class GuessScoreItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: GuessScoreItemBinding = GuessScoreItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Last score applied; it starts at 0, which init shows as the initial text.
     */
    private var score = 0
    private var animator: ValueAnimator? = null

    init {
        // The background starts fully transparent and only becomes visible during a change
        // animation.
        binding.scoreTv.background.alpha = 0
        binding.scoreTv.text = score.toString()
    }

    fun setScore(score: Int) {
        // The old value is passed to animateScore before the field is overwritten, so the count
        // starts from the previous score.
        if (score == this.score) return
        animateScore(score, this.score)
        this.score = score
    }

    fun animateScore(score: Int, lastScore: Int) {
        animator = ValueAnimator.ofInt(0, 255)
        // Counts the shown score from lastScore up to score while the background fades in
        animator?.addUpdateListener { animation ->
            val alpha2 = animation.animatedValue as Int
            // Interpolates linearly using the alpha as progress; for example, going from 10 to 20
            // at alpha 127 gives 10 * (127 / 255f) + 10 ≈ 14.98, which toInt shows as 14.
            val diff = (score - lastScore) * (alpha2 / 255f) + lastScore
            binding.scoreTv.text = diff.toInt().toString()
            binding.scoreTv.background.alpha = alpha2
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Sets the exact target as text regardless of where the counted value stopped.
                post { binding.scoreTv.text = score.toString() }
                // The fully shown badge is held for 500 ms before it fades.
                postDelayed({
                    fadeOut()
                }, 500)
            }

            // On cancel only the final text is set; no fade-out is started, so the background
            // keeps whatever alpha it had reached.
            override fun onAnimationCancel(animation: Animator) {
                post { binding.scoreTv.text = score.toString() }
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator?.duration = 250L
        animator?.start()
    }

    private fun fadeOut() {
        // Replaces the animator field, so after this runs, the field refers to the fade rather
        // than the count animation.
        animator = ValueAnimator.ofInt(255, 0)
        animator?.addUpdateListener { animation ->
            val alpha2 = animation.animatedValue as Int
            binding.scoreTv.background.alpha = alpha2
        }
        animator?.duration = 200L
        animator?.start()
    }
}
