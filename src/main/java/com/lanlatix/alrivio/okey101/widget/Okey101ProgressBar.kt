/*
 * Shows progress as a bar whose inner view takes a fraction of this layout's width through a
 * ConstraintLayout percent-width constraint. Values come from XML attributes at construction or
 * from later setProgress calls, and both go through setProgress, which clamps the inputs, resizes
 * the inner view and calls its refresh.
 */
package com.lanlatix.alrivio.okey101.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.okey101.R
import app.okey101.binding.ProgressBarBinding

class Okey101ProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = ProgressBarBinding.inflate(LayoutInflater.from(context), this)
    var progress: Int = 0
        private set

    var max: Int = DEFAULT_MAX
        private set

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor no attributes are read, so progress stays 0 and the inner view
        // keeps its inflated layout params.
        if (isInEditMode) return

        val ta = context.theme.obtainStyledAttributes(
            attrs, R.styleable.Okey101ProgressBar, 0, 0
        )
        val max = ta.getInteger(R.styleable.Okey101ProgressBar_max, DEFAULT_MAX)
        setProgress(ta.getInteger(R.styleable.Okey101ProgressBar_progress, 0), max)
        ta.recycle()
    }

    /**
     * Set progress value and max progress value.
     *
     * @param progress Current progress value.
     * @param max Maximum progress value.
     */
    fun setProgress(progress: Int, max: Int) {
        // Negative progress becomes 0, and a max of 0 or below falls back to 100; for example
        // setProgress(30, 0) stores max 100 and gives a width fraction of 0.3.
        this.progress = if (progress > 0) progress else 0
        this.max = if (max > 0) max else DEFAULT_MAX

        val widthPercent = this.progress / this.max.toFloat()
        val view = binding.vProgress
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = widthPercent
        view.layoutParams = params
        view.refresh()
    }

    companion object {
        private const val DEFAULT_MAX = 100
    }
}
