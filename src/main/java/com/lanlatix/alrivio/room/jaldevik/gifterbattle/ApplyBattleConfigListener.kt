/*
 * Waits for an animation to end, then applies the given closed gift-battle result to the battle
 * source.
 */
package com.lanlatix.alrivio.room.jaldevik.gifterbattle

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.pk2.GiftBattleSource
import pkdata.CloseGiftPkResult

class ApplyBattleConfigListener(
    private val source: GiftBattleSource,
    private val result: CloseGiftPkResult
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // This also runs after a cancel, because Android calls onAnimationEnd after
        // onAnimationCancel.
        source.applyBattleConfig(result)
    }
}
