/*
 * Plays a two-stage gift animation inside this FrameLayout, which the effect framework attaches,
 * shows, pauses and stops through the EffectView methods. play loads the gift image first and runs
 * the sender stage only on success: one gift image grows, shrinks and flies from the sender's view
 * to a target point. If that stage ends without a cancel, the receiver stage starts, with one copy
 * per receiver view, all flying at once from that point and shrinking away. animatorSet holds
 * whichever stage started last, so pause and stop reach it, and onComplete comes either on a
 * cancel or when the receiver stage ends.
 */
package com.lanlatix.alrivio.room.gift.effect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.image.imageService
import listener.ImageListener
import effectcallback.EffectCallback as EffectListener
import effectinfo.BaseEffectInfo as EffectTask
import com.lanlatix.frame.effect.view.EffectView2 as EffectView
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.module.gift.effect.CommonGiftEffectEntity as CommonGiftEffectTask

class CommonGiftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView {

    /**
     * Most recently started stage: first the sender set, then the receiver set; null until an
     * image has loaded.
     */
    private var animatorSet: AnimatorSet? = null

    override fun isVisibility(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden effect view takes no layout space.
     */
    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) VISIBLE else GONE)
    }

    override fun play(task: EffectTask<out EffectView>?, listener: EffectListener?) {
        // Only the common gift task type can be played here; any other task, or null, is reported
        // with onError(100) and nothing is drawn.
        val showInfo = task as? CommonGiftEffectTask ?: run {
            listener?.onError(100)
            return
        }
        // The animation starts only from the success callback; a failed load reports onError(201)
        // and no view is added.
        imageService().loadImage(showInfo.imageUrl, object : ImageListener {
            override fun onSuccess(url: String) {
                playSingleGift(showInfo, listener)
            }

            override fun onFailure() {
                listener?.onError(201)
            }
        })
    }

    override fun pause() {
        animatorSet?.pause()
    }

    override fun stop() {
        animatorSet?.cancel()
    }

    private fun playSingleGift(info: CommonGiftEffectTask, listener: EffectListener?) {
        // Added hidden and shown only in onAnimationStart, when the first animator takes over its
        // scale.
        val giftView = NetworkImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = GONE
            setImageUrl(info.imageUrl)
        }
        val flingWidth = info.giftSize
        val flingHeight = info.giftSize
        addView(giftView, LayoutParams(flingWidth, flingHeight))

        // The sender view is looked up by uid and its location is read through
        // ViewClickUtil.getLocation; the target point comes straight from targetLocation.
        val animator1 = info.findSenderView.invoke(info.senderUid)
        val animationPosition = info.containerLocation.invoke()
        val animatePoint = ViewClickUtil.getLocation(animator1)
        val targetPoint = info.targetLocation.invoke()
        val giftHalf = info.giftSize / 2
        // Both points are made relative to the container by subtracting containerLocation, then
        // shifted by half the gift so the gift is centred on them; e.g. a sender at (300, 500), a
        // container at (0, 100) and giftSize 80 give startX 260 and startY 360.
        val startX = (animatePoint[0] - animationPosition[0] - giftHalf).toFloat()
        val startY = (animatePoint[1] - animationPosition[1] - giftHalf).toFloat()
        val endX = (targetPoint[0] - animationPosition[0] - giftHalf).toFloat()
        val endY = (targetPoint[1] - animationPosition[1] - giftHalf).toFloat()

        val toDefaultAnimator = ObjectAnimator.ofPropertyValuesHolder(
            giftView,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        ).apply {
            duration = 400
        }

        val toSmallRangeAnimator = ObjectAnimator.ofPropertyValuesHolder(
            giftView,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.7f)
        ).apply {
            duration = 240
        }

        // Placed at the start before the set runs, since the first two animators change only
        // scale.
        giftView.x = startX
        giftView.y = startY
        val toAreaAnimator = ObjectAnimator.ofPropertyValuesHolder(
            giftView,
            PropertyValuesHolder.ofFloat("x", startX, endX),
            PropertyValuesHolder.ofFloat("y", startY, endY),
            PropertyValuesHolder.ofFloat("scaleX", 0.7f, 2f),
            PropertyValuesHolder.ofFloat("scaleY", 0.7f, 2f)
        ).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
        }
        // Runs in sequence: grow from 0 (400 ms), shrink to 0.7 (240 ms), then fly to the target
        // while growing to 2x (800 ms), 1440 ms in all.
        animatorSet = AnimatorSet().apply {
            play(toDefaultAnimator).before(toSmallRangeAnimator)
            play(toSmallRangeAnimator).before(toAreaAnimator)
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                    giftView.visibility = VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    listener?.onComplete()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removal is posted so the child leaves the layout after the current animation
                    // callback returns.
                    post {
                        removeView(giftView)
                    }
                    // A cancel (stop) ends the set too, and then the receiver stage doesn't start.
                    if (cancelled) return
                    // The receiver stage starts from this stage's end point, which is already
                    // container-relative and centred, so no further offset is applied.
                    playFlyingGifts(
                        info, animationPosition, intArrayOf(endX.toInt(), endY.toInt()), listener
                    )
                }
            })
        }
        animatorSet?.start()
    }

    private fun playFlyingGifts(
        info: CommonGiftEffectTask,
        animationPosition: IntArray,
        startPosition: IntArray,
        listener: EffectListener?
    ) {
        // One gift copy is created for each view that findReceiverViews returns for the receiver
        // uids.
        val list = info.findReceiverViews.invoke(info.receiverUids)
        val animatorList = ArrayList<Animator>(list.size)
        list.forEach { flyingNode ->
            val view = NetworkImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageUrl(info.imageUrl)
            }
            val flyingWidth = info.giftSize
            val flyingHeight = info.giftSize
            addView(view, LayoutParams(flyingWidth, flyingHeight))

            val targetPoint = ViewClickUtil.getLocation(flyingNode)
            val halfWidth = info.giftSize / 2
            // Same centring as the sender stage: receiver location minus container origin minus
            // half the gift size, with giftSize used for both axes because the copy is square.
            val targetX = (targetPoint[0] - animationPosition[0] - halfWidth).toFloat()
            val targetY = (targetPoint[1] - animationPosition[1] - halfWidth).toFloat()

            // Each copy flies from the shared start point while shrinking from 2x to 0.7 (800 ms),
            // grows back to 1 (240 ms), then shrinks to nothing (400 ms), 1440 ms per copy.
            val toTargetAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("x", startPosition[0].toFloat(), targetX),
                PropertyValuesHolder.ofFloat("y", startPosition[1].toFloat(), targetY),
                PropertyValuesHolder.ofFloat("scaleX", 2f, 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 2f, 0.7f)
            ).apply {
                duration = 800
                interpolator = AccelerateDecelerateInterpolator()
            }
            val toDefaultAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f)
            ).apply {
                duration = 240
            }
            val dismissAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
            ).apply {
                duration = 400
            }
            animatorList.add(AnimatorSet().apply {
                play(toTargetAnimator).before(toDefaultAnimator)
                play(toDefaultAnimator).before(dismissAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        view.visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // GONE hides the copy at once, while the removal itself is posted to run
                        // after this callback.
                        view.visibility = GONE
                        post {
                            removeView(view)
                        }
                    }
                })
            })
        }
        animatorSet = AnimatorSet().apply {
            var builder: AnimatorSet.Builder? = null
            // The first child opens the builder with play, and every later one joins through with,
            // so all receiver copies start together.
            for (index in 0 until animatorList.size) {
                if (index == 0)
                    builder = play(animatorList[index])
                else
                    builder?.with(animatorList[index])
            }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false

                // A cancel also leads to onAnimationEnd on the set, so this flag keeps onComplete
                // from being reported twice.
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    listener?.onComplete()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Reported when the whole parallel set ends, i.e. after the slowest receiver
                    // copy; a cancel has reported it already.
                    if (!cancelled) listener?.onComplete()
                }
            })
        }
        animatorSet?.start()
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    companion object
}
