/*
 * Wraps an EffectCallback so that errors pass straight through. Completion first plays the given
 * AnimatorSet and reports onComplete only when that set ends.
 */
package com.lanlatix.alrivio.room.car.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import effectcallback.EffectCallback

class PlayCallback(
    private val set: AnimatorSet,
    private val callback: EffectCallback?
) : EffectCallback {
    override fun onError(code: Int) {
        callback?.onError(code)
    }

    override fun onComplete() {
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                callback?.onComplete()
            }
        })
        set.start()
    }
}
