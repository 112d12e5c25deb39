/*
 * Shows a heart badge over the lower part of the mic seat avatar while a couple type is set, and
 * plays a short pop animation on it. setCoupleType first stops any running animation. It then
 * picks the drawable for the type and runs a scale sequence that grows the badge, holds it and
 * shrinks it away. When that sequence ends, the badge hides itself. The running AnimatorSet is
 * kept in intimacyAnimator, so a later call, a cancel or a window detach can stop it.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import unitconvert.UnitConverter

class IntimacyEffectDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<AppCompatImageView>(
    com.lanlatix.alrivio.room.R.id.id_mic_seat_intimacy_effect_decor, dynamicLayers
), CoupleListener {

    /**
     * Holds the sequence that is running, or null. It is reset to null on a new call, on a window
     * detach, and on cancel or finish while isViewAttached() is true.
     */
    private var intimacyAnimator: AnimatorSet? = null


    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // A square of 30 scaled units whose four edges are tied to the avatar, so it starts
        // centred on the avatar before the bias moves it.
        return ConstraintLayout.LayoutParams(UnitConverter.scaleIntToInt(30), UnitConverter.scaleIntToInt(30)).apply {

            val id = com.lanlatix.alrivio.room.R.id.id_mic_seat_avatar_decor
            startToStart = id
            endToEnd = id
            topToTop = id
            bottomToBottom = id

            // A vertical bias of 0.98 pushes the badge almost to the bottom of the avatar's area
            // instead of its centre.
            this.verticalBias = 0.98f
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    override fun setCoupleType(type: CoupleType?) {
        if (type == null) {
            intimacyAnimator?.cancel()
            intimacyAnimator = null
            hide()
        } else {
            // Cancelling first matters: the old set's listener can call hide() at once, so show()
            // has to come after it or the new badge could end up hidden.
            intimacyAnimator?.cancel()
            intimacyAnimator = null
            show()
            withView { view ->
                view.clearAnimation()
                // The when is an expression over both CoupleType values, so each type maps to its
                // own heart drawable.
                val id = when (type) {
                    CoupleType.Couple -> {
                        com.lanlatix.alrivio.R.drawable.couple_love_mic_heart_ic
                    }
                    CoupleType.Friend -> {
                        com.lanlatix.alrivio.R.drawable.couple_friend_mic_heart_ic
                    }
                }
                view.setImageResource(id)
                // Four steps of 150, 150, 2500 and 150 ms give a 2950 ms run. The badge scales
                // from 0 to 1.1 and settles to 1. The third step animates SCALE_Y from 1 to 1 only
                // to hold the badge at full size. The last step shrinks it to 0.
                val animatorSet = AnimatorSet().apply {
                    playSequentially(
                        ObjectAnimator.ofPropertyValuesHolder(
                            view, PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.1f)
                        ).setDuration(150),

                        ObjectAnimator.ofPropertyValuesHolder(
                            view, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f)
                        ).setDuration(150),

                        ObjectAnimator.ofPropertyValuesHolder(
                            view, PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f)
                        ).setDuration(2500),

                        ObjectAnimator.ofPropertyValuesHolder(
                            view, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f)
                        ).setDuration(150)
                    )
                }
                intimacyAnimator = animatorSet
                animatorSet.addListener(object : AnimatorListenerAdapter() {

                    // AnimatorSet.cancel() also reports an end, so both callbacks can run for one
                    // cancel; each only changes state while isViewAttached() is true.
                    override fun onAnimationCancel(animation: Animator) {
                        if (isViewAttached()) {
                            intimacyAnimator = null
                            hide()
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (isViewAttached()) {
                            intimacyAnimator = null
                            hide()
                        }
                    }
                })
                // The set starts before the window check, so a view outside a window has its
                // effect started and cancelled at once.
                animatorSet.start()
                // Stop the effect as soon as the view is no longer attached to a window
                if (!view.isAttachedToWindow) {
                    intimacyAnimator?.cancel()
                    intimacyAnimator = null
                } else {
                    // The listener removes itself on the first detach, so it fires once per
                    // started effect, and attaching again does not restart the animation.
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

                        override fun onViewAttachedToWindow(v: View) { }

                        override fun onViewDetachedFromWindow(v: View) {
                            view.removeOnAttachStateChangeListener(this)
                            intimacyAnimator?.cancel()
                            intimacyAnimator = null
                        }
                    })
                }
            }
        }
    }
}
