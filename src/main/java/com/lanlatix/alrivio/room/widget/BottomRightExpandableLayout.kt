/*
 * Wraps a BottomRightContainer with a toggle button and collapses it to its first child or expands
 * it to every child. The expansion fraction runs from 0, closed, to 1, open. setExpansion turns
 * that fraction into a state, background alpha, button rotation, top margin and container height.
 * expand and collapse either jump straight to the end value or start a ValueAnimator that calls
 * setExpansion on each frame, and ExpansionListener settles the final state when the animation
 * ends. The container's callback keeps the height and the button's visibility matched to the
 * children as they change.
 */
package com.lanlatix.alrivio.room.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.room.binding.BottomRightExpandBinding
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import unitconvert.UnitConverter
import androidx.appcompat.widget.LinearLayoutCompat

class BottomRightExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * Touches binding only when called, so declaring it before binding is safe. A new first child
     * while collapsed resizes the container to that child's height.
     */
    private val containerCallback = object : BottomRightContainer.OnChildChangedCallback {
        override fun onChildChanged(child: View?) {
            val containerLayoutHeight = if (isExpanded) ViewGroup.LayoutParams.WRAP_CONTENT else binding.bottomRightContainer.firstChildHeight
            binding.containerLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.height = containerLayoutHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        override fun onChildCountChanged(childCount: Int) {
            // The button only appears when there is something to expand to. Its rotation shows the
            // current direction: 180 when open, 0 when closed.
            if (childCount > 1) {
                binding.expandButton.show()
                if (isExpanded) {
                    binding.expandButton.rotationX = 180f
                } else {
                    binding.expandButton.rotationX = 0f
                }
            } else {
                binding.expandButton.hide()
            }
        }
    }

    interface ExpansionUpdateListener {
    }

    // Expansion updates are not reported to the listener.
    fun setOnExpansionUpdateListener(listener: ExpansionUpdateListener?) {}

    private val binding = BottomRightExpandBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This must follow the binding initializer, because property initializers and init blocks run
     * in declaration order.
     */
    init {
        binding.bottomRightContainer.onChildChangedCallback = containerCallback
        ViewClickUtil.setOnIntervalClickListener(binding.expandParent) {
            toggle(true)
        }
    }

    /**
     * Animation length in milliseconds, read each time an animation starts.
     */
    var duration: Int = 300

    var interpolator: Interpolator? = FastOutSlowInInterpolator()
    /**
     * Starts at 1 to match the initial STATE_OPEN.
     */
    private var expansion = 1.0f
    var state = STATE_OPEN
        private set
    private var animator: ValueAnimator? = null

    /**
     * Counts EXPANDING as expanded, so a toggle during an expand animation starts a collapse.
     */
    val isExpanded: Boolean
        get() = state == STATE_EXPANDING || state == STATE_OPEN

    val containerView: BottomRightContainer
        get() = binding.bottomRightContainer

    fun setExpansion(expansion: Float, newHeight: Int) {
        val lastExpansion = this.expansion

        // When the final frame has already reached the target, ExpansionListener's end call
        // returns here and only its state assignment takes effect.
        if (lastExpansion == expansion) return

        // This is a change in expansion, not a pixel height. For example, 0.6 to 0.4 gives -0.2,
        // which is COLLAPSING, while exact 0 or 1 always map to CLOSED or OPEN.
        val height = expansion - lastExpansion
        state = when {
            expansion == 0f -> STATE_CLOSED
            expansion == 1f -> STATE_OPEN
            height < 0 -> STATE_COLLAPSING
            height > 0 -> STATE_EXPANDING
            else -> state
        }
        // Both follow the fraction linearly: at 0.5 the alpha is 0.5 and the rotation is 90.
        binding.expandBackground.alpha = expansion
        binding.expandButton.rotationX = 180 * expansion
        when (state) {
            STATE_CLOSED -> {
                binding.expandButton.rotationX = 0f
                binding.bottomRightContainer.expanded = false
            }
            STATE_OPEN -> {
                binding.expandButton.rotationX = 180f
                binding.bottomRightContainer.expanded = true
                binding.containerLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            else -> {}
        }
        this.expansion = expansion
        binding.containerLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The margin grows from the scaled 10 at closed to the scaled 10 plus the scaled 22 at
            // open. At 0.5 it adds half the scaled 22, truncated.
            topMargin = UnitConverter.scaleIntToInt(10) + (UnitConverter.scaleIntToInt(22) * expansion).toInt()
            this.height = if (state == STATE_OPEN) ViewGroup.LayoutParams.WRAP_CONTENT else newHeight
        }
        requestLayout()
    }

    fun expand(animated: Boolean) {
        if (isExpanded) {
            return
        }
        // Measured from the current children before animating, so children added mid-animation are
        // not included in the target.
        val newHeight = binding.bottomRightContainer.realHeight
        if (animated) {
            animateExpand(newHeight)
        } else {
            setExpansion(1f, newHeight)
        }
    }

    fun collapse(animated: Boolean) {
        if (!isExpanded) {
            return
        }

        val newHeight = binding.bottomRightContainer.firstChildHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
        if (animated) {
            animateCollapse(newHeight)
        } else {
            setExpansion(0f, newHeight)
        }
    }

    fun toggle(animated: Boolean) {
        if (isExpanded) {
            collapse(animated)
        } else {
            expand(animated)
        }
    }

    /**
     * Cancelling the old animator marks its listener cancelled, and ValueAnimator still calls
     * onAnimationEnd after onAnimationCancel, so the old run cannot finalize its state.
     */
    fun animateExpand(newHeight: Int) {
        animator?.cancel()
        animator = null
        val startHeight = binding.containerLayout.height
        val deltaHeight = newHeight - startHeight

        // Starts from the current fraction, so a reversal mid-collapse continues from where it is.
        val valueAnimator = ValueAnimator.ofFloat(expansion, 1.0f)
        valueAnimator.interpolator = interpolator
        valueAnimator.duration = duration.toLong()
        valueAnimator.addUpdateListener {
            val expansion = it.animatedValue as Float
            // Height follows animation progress from the current container height. For example,
            // start 100, target 300 and progress 0.5 give 200.
            val height = startHeight + (deltaHeight * it.animatedFraction).toInt()
            setExpansion(expansion, height)
        }
        valueAnimator.addListener(ExpansionListener(1f, newHeight))
        valueAnimator.start()
        animator = valueAnimator
    }

    /**
     * Sets the in-progress state at start and the final state and values at a normal end. A
     * cancelled run leaves things as its last frame set them.
     */
    inner class ExpansionListener(
            private val targetExpansion: Float,
            private val targetHeight: Int,
        ) : Animator.AnimatorListener {
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    this@BottomRightExpandableLayout.state =
                        if (targetExpansion == 0f) STATE_CLOSED else STATE_OPEN
                    this@BottomRightExpandableLayout.setExpansion(targetExpansion, targetHeight)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                this@BottomRightExpandableLayout.state =
                    if (targetExpansion == 0f) STATE_COLLAPSING else STATE_EXPANDING
            }
        }

    fun animateCollapse(newHeight: Int) {
        animator?.cancel()
        animator = null
        val startHeight = binding.containerLayout.height
        val deltaHeight = newHeight - startHeight
        val expansion = expansion

        val valueAnimator = ValueAnimator.ofFloat(expansion, 0.0f)
        valueAnimator.interpolator = interpolator
        valueAnimator.duration = duration.toLong()
        valueAnimator.addUpdateListener {
            val tempExpansion = it.animatedValue as Float
            // Uses the animation's progress, which rises from 0 to 1 whatever the starting
            // fraction. For example, start 300, target 100 and progress 0.75 give 300 - 150 = 150.
            val height = startHeight + (deltaHeight * it.animatedFraction).toInt()
            setExpansion(tempExpansion, height)
        }
        valueAnimator.addListener(ExpansionListener(0f, newHeight))
        valueAnimator.start()
        animator = valueAnimator
    }

    /**
     * The cancelled listener does not finalize, so the layout keeps the last frame's expansion and
     * height.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        animator?.cancel()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * setExpansion assigns CLOSED and OPEN only at exactly 0 and 1, and the in-between states from
     * the direction of change.
     */
    companion object {
        private const val STATE_CLOSED = 0

        private const val STATE_COLLAPSING = 1

        private const val STATE_EXPANDING = 2

        private const val STATE_OPEN = 3
    }
}
