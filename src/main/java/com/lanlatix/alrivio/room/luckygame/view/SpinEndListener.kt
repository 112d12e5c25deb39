/*
 * Starts GameTotalBetView's amount shadow animation once its spin finishes, skipping it when the
 * amount is zero or negative, and ignores the other animator events.
 */
package com.lanlatix.alrivio.room.luckygame.view

import android.animation.Animator

internal class SpinEndListener(
    private val amount: Long,
    private val view: GameTotalBetView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        if (amount > 0) {
            view.playBetAnimation(amount)
        }
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
