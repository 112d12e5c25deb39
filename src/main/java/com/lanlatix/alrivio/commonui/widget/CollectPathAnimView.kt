package com.lanlatix.alrivio.commonui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * Flies a number of views (coins) from one point to another along a curve (written for this build from
 * CoinCollectComponent, its caller). Coin i sets off [offsetDuration] ms after coin i - 1; at most [maxAnimCount]
 * are in the air at once, the others wait for a view to come back. Points are in this view's coordinates.
 */
class CollectPathAnimView(context: Context) : FrameLayout(context) {

    /** Makes the view of one flying coin. */
    interface ViewCreator {
        fun createView(context: Context): View
    }

    interface CollectAnimListener {
        /** Coin [position] sets off. */
        fun onStart(position: Int)

        /** Coin [position], shown by [view], has gone [progress] (0..1) of its path. */
        fun onProgress(view: View, position: Int, progress: Float)

        /** Coin [position] has reached the end point. */
        fun onPhase(position: Int)

        /** Every coin has arrived. */
        fun onFinish()
    }

    private var collectCount = 1
    private var maxAnimCount = 1
    private var duration = 500L
    private var offsetDuration = 0L
    private var viewCreator: ViewCreator? = null
    private var viewSize = 0
    private val startPoint = PointF()
    private val endPoint = PointF()
    private var listener: CollectAnimListener? = null

    private val idleViews = ArrayDeque<View>()
    private val animators = mutableListOf<ValueAnimator>()
    private var nextPosition = 0
    private var inFlight = 0
    private var arrived = 0
    private val launcher = Runnable { launchNext() }

    fun setCollectCount(count: Int) { collectCount = count }

    fun setMaxAnimCount(count: Int) { maxAnimCount = count }

    fun setDuration(duration: Long) { this.duration = duration }

    fun setOffsetDuration(offset: Long) { offsetDuration = offset }

    fun setCollectViewCreator(creator: ViewCreator, size: Int) {
        viewCreator = creator
        viewSize = size
    }

    fun setPath(start: PointF, end: PointF) {
        startPoint.set(start)
        endPoint.set(end)
    }

    fun setAnimListener(listener: CollectAnimListener?) { this.listener = listener }

    /** Starts the flights; a run still going is cancelled first. */
    fun start() {
        cancel()
        nextPosition = 0
        arrived = 0
        for (position in 0 until collectCount) {
            postDelayed(launcher, position * offsetDuration)
        }
    }

    fun cancel() {
        removeCallbacks(launcher)
        animators.toList().forEach { it.cancel() }
        animators.clear()
        inFlight = 0
    }

    /** Sends the next waiting coin off when a view is free; otherwise it waits for the next arrival. */
    private fun launchNext() {
        if (nextPosition >= collectCount || inFlight >= maxAnimCount) return
        val creator = viewCreator ?: return
        val position = nextPosition++
        val view = idleViews.removeFirstOrNull() ?: creator.createView(context).also {
            addView(it, LayoutParams(viewSize, viewSize))
        }
        (view as? CollectCoinView)?.reset()
        view.visibility = View.VISIBLE
        inFlight++
        listener?.onStart(position)
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val progress = it.animatedValue as Float
            moveAlongPath(view, progress)
            listener?.onProgress(view, position, progress)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator) { cancelled = true }
            override fun onAnimationEnd(animation: Animator) {
                animators.remove(animator)
                view.visibility = View.INVISIBLE
                idleViews.addLast(view)
                if (cancelled) return
                inFlight--
                listener?.onPhase(position)
                if (++arrived == collectCount) listener?.onFinish() else launchNext()
            }
        })
        animators += animator
        moveAlongPath(view, 0f)
        animator.start()
    }

    /** A quadratic curve whose control point stands above the middle of the line, by a third of its length. */
    private fun moveAlongPath(view: View, progress: Float) {
        val controlX = (startPoint.x + endPoint.x) / 2
        val controlY = minOf(startPoint.y, endPoint.y) - Math.hypot(
            (endPoint.x - startPoint.x).toDouble(), (endPoint.y - startPoint.y).toDouble()
        ).toFloat() / 3
        val rest = 1 - progress
        val x = rest * rest * startPoint.x + 2 * rest * progress * controlX + progress * progress * endPoint.x
        val y = rest * rest * startPoint.y + 2 * rest * progress * controlY + progress * progress * endPoint.y
        view.translationX = x - viewSize / 2f
        view.translationY = y - viewSize / 2f
    }
}
