/*
 * Shows a result image across the bottom of the avatar decor for each non-pending speak state,
 * using a short pop-in, settle, pulse and fade-out animation. setState chooses the drawable and
 * calls playAnswerStatus. playAnswerStatus cancels any animation still running and then starts a
 * new one. The running animator and a detach listener are kept as shared fields, so one result
 * animation runs at a time and detaching the view stops it.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.room.R as RoomR
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import unitconvert.scale

class GuessResultDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatImageView>(RoomR.id.id_guess_mic_seat_result_decor, dynamicLayers), GuessStateListener {

    /**
     * Holds the last animation that was started. It is cancelled before a new one replaces it, and
     * again on detach.
     */
    private var currentAnimator: AnimatorSet? = null

    /**
     * Holds the single detach listener kept on the view. Keeping it lets a later call remove it
     * before adding a new one.
     */
    private var attachListener: View.OnAttachStateChangeListener? = null

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Zero width and height mean match-constraints. The width spans parent start to end minus
        // the 24-unit margins, and the height follows from the 77:33 ratio, so an available width
        // of 154 gives a height of 66.
        return ConstraintLayout.LayoutParams(
            0,
            0
        ).apply {
            bottomToBottom = RoomR.id.id_guess_mic_seat_avatar_decor
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = 24.scale
            marginEnd = 24.scale
            bottomMargin = (-3).scale
            dimensionRatio = "77:33"
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            // Starts gone, so nothing shows until setState gets a non-pending state.
            gone()
        }
    }

    override fun setState(status: GuessSpeakState) {
        val isPending = status == GuessSpeakState.SpeakPendingState
        // A pending state calls restore and returns before any drawable or animation is set. Every
        // other state first makes the view visible.
        if (isPending) {
            restore()
            return
        } else {
            show()
        }

        when (status) {
            GuessSpeakState.SpeakOnState -> playAnswerStatus(RoomR.drawable.room_guess_seat_result_correct_iv)

            GuessSpeakState.SpeakClosedState -> playAnswerStatus(RoomR.drawable.room_guess_seat_result_wrong_iv)

            // Other states pass the pending check and show the view, but they set no image and
            // start no animation.
            GuessSpeakState.SpeakOffState -> playAnswerStatus(RoomR.drawable.room_guess_seat_result_fight_iv)

            else -> {}
        }
    }

    /**
     * On one timeline: from 0 to 200 ms the image grows from 0 to 1.08 and fades in, from 200 to
     * 300 ms it settles to 1, from 1300 to 1400 ms it pulses back to 1.08, and from 1400 to 1600
     * ms it shrinks to 1 while fading to alpha 0.
     */
    fun playAnswerStatus(@DrawableRes resId: Int) {
        withView {
            it.setImageResource(resId)

            val scaleXAnim1 = ObjectAnimator.ofFloat(it, "scaleX", 0f, 1.08f).apply { duration = 200 }
            val scaleYAnim1 = ObjectAnimator.ofFloat(it, "scaleY", 0f, 1.08f).apply { duration = 200 }
            val alphaAnim1 = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply { duration = 200 }
            val animSet1 = AnimatorSet().apply {
                playTogether(scaleXAnim1, scaleYAnim1, alphaAnim1)
                interpolator = DecelerateInterpolator()
            }

            val scaleXAnim2 = ObjectAnimator.ofFloat(it, "scaleX", 1.08f, 1f).apply {
                duration = 100
            }
            val scaleYAnim2 = ObjectAnimator.ofFloat(it, "scaleY", 1.08f, 1f).apply {
                duration = 100
            }
            val animSet2 = AnimatorSet().apply {
                playTogether(scaleXAnim2, scaleYAnim2)
                startDelay = 200
                interpolator = DecelerateInterpolator()
            }

            val scaleXAnim3 = ObjectAnimator.ofFloat(it, "scaleX", 1f, 1.08f).apply {
                duration = 100
            }
            val scaleYAnim3 = ObjectAnimator.ofFloat(it, "scaleY", 1f, 1.08f).apply {
                duration = 100
            }
            val animSet3 = AnimatorSet().apply {
                playTogether(scaleXAnim3, scaleYAnim3)
                startDelay = 1300
                interpolator = AccelerateDecelerateInterpolator()
            }

            val scaleXAnim4 = ObjectAnimator.ofFloat(it, "scaleX", 1.08f, 1f).apply {
                duration = 200
            }
            val scaleYAnim4 = ObjectAnimator.ofFloat(it, "scaleY", 1.08f, 1f).apply {
                duration = 200
            }
            val alphaAnim4 = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).apply {
                duration = 200
            }
            val animSet4 = AnimatorSet().apply {
                startDelay = 1400
                playTogether(scaleXAnim4, scaleYAnim4, alphaAnim4)
                interpolator = AccelerateDecelerateInterpolator()
            }

            val animatorSet = AnimatorSet()
            // The parent set plays the four child sets together, and each child's startDelay
            // places it on the shared timeline, so together they run one after another.
            animatorSet.playTogether(animSet1, animSet2, animSet3, animSet4)
            // Cancelling the previous set first stops two animators from driving the same scale
            // and alpha properties at once.
            currentAnimator?.cancel()
            currentAnimator = animatorSet
            animatorSet.start()

            // Cancel the running animation once the view is detached
            if (!it.isAttachedToWindow) {
                // The view is not attached at this point, so the animation that was just started
                // is cancelled. No detach listener is added.
                currentAnimator?.cancel()
                return@withView
            }

            // Removing the earlier listener keeps repeated calls from stacking several listeners
            // on the same view.
            attachListener?.let { l -> it.removeOnAttachStateChangeListener(l) }
            attachListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // The listener unregisters itself and clears the field, so it runs once per
                    // animation and the next call starts from an empty state.
                    it.removeOnAttachStateChangeListener(this)
                    attachListener = null
                    currentAnimator?.cancel()
                }
            }.also { l -> it.addOnAttachStateChangeListener(l) }
        }
    }
}
