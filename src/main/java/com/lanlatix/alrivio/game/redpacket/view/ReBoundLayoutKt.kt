package com.lanlatix.alrivio.game.redpacket.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout

/**
 * A vertical layout whose content can be pulled down past its top, up to [setMaxScrollDistance],
 * and springs back when let go (when [needReset], or once pulled [setResetDistance] or more).
 * The listener hears the pull distance while dragging ([RedCoverListener.onCoverAnimStart]) and on
 * release ([RedCoverListener.onCoverAnimEnd]), both with [STATE_PULL_DOWN].
 */
class ReBoundLayoutKt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var maxScrollDistance = 0
    private var resetDistance = 0
    private var duration = 300L
    private var listener: RedCoverListener? = null
    private var downY = 0f
    private var distance = 0
    private var resetAnimator: ValueAnimator? = null

    /** Whether the content always springs back on release, however short the pull. */
    var needReset = false

    fun setMaxScrollDistance(distance: Int) {
        maxScrollDistance = distance
    }

    fun setResetDistance(distance: Int) {
        resetDistance = distance
    }

    fun setMDuration(duration: Int) {
        this.duration = duration.toLong()
    }

    fun setOnBounceDistanceChangeListener(listener: RedCoverListener?) {
        this.listener = listener
    }

    /** True while some child could still scroll its own content up, so a pull belongs to it. */
    private fun childScrollsUp(): Boolean = (0 until childCount).any { getChildAt(it).canScrollVertically(-1) }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (ev.y - downY > touchSlop && !childScrollsUp()) return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                resetAnimator?.cancel()
                distance = (event.y - downY).toInt().coerceIn(0, maxScrollDistance)
                scrollTo(0, -distance)
                listener?.onCoverAnimStart(distance, STATE_PULL_DOWN)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                release()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun release() {
        val from = distance
        if (needReset || from >= resetDistance) {
            distance = 0
            resetAnimator = ValueAnimator.ofInt(from, 0).apply {
                duration = this@ReBoundLayoutKt.duration
                addUpdateListener { scrollTo(0, -(it.animatedValue as Int)) }
                start()
            }
        }
        listener?.onCoverAnimEnd(from, STATE_PULL_DOWN)
    }

    override fun onDetachedFromWindow() {
        resetAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        /** The state reported for a pull on the content's top edge (CHOSEN value; the result page follows it). */
        const val STATE_PULL_DOWN = 4
    }
}
