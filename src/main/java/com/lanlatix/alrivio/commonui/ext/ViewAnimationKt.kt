/*
 * Plays a combined animation on a view: a scale from scaleFrom to scaleTo and a swing between
 * -angle and angle, both pivoting on the view's center and sharing one duration.
 */
package com.lanlatix.alrivio.commonui.ext

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

fun View.playScaleRotateAnimation(
    scaleFrom: Float,
    scaleTo: Float,
    angle: Float,
    duration: Long
) {
    val scaleAnimation = ScaleAnimation(
        scaleFrom, scaleTo, scaleFrom, scaleTo,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    scaleAnimation.duration = duration
    val rotateAnimation = RotateAnimation(
        -angle, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    // Reverse mode with six repeats requests seven passes that alternate direction: -angle to
    // angle, then back, and so on.
    rotateAnimation.repeatMode = Animation.REVERSE
    rotateAnimation.repeatCount = 6
    rotateAnimation.duration = duration
    val animationSet = AnimationSet(false)
    animationSet.addAnimation(scaleAnimation)
    animationSet.addAnimation(rotateAnimation)
    this.startAnimation(animationSet)
}
