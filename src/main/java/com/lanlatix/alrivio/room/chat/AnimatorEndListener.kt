package com.lanlatix.alrivio.room.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Every animator event keeps the adapter's empty default, so this listener ignores all of them.
 */
class AnimatorEndListener() : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Nothing to do when the animation ends.
    }
}
