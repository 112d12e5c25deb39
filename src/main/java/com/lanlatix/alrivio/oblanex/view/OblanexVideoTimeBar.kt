/*
 * A media3 TimeBar drawn by a plain SeekBar from the inflated layout. The player's controller
 * pushes duration, position and buffered position through the setters. Each setter caches its
 * value and copies all three into the SeekBar as max, progress and secondary progress. A drag is
 * reported only when the touch ends, as a scrub stop sent to every registered OnScrubListener. Key
 * increments and ad group markers are accepted and ignored.
 */
package com.lanlatix.alrivio.oblanex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar
import androidx.media3.ui.TimeBar.OnScrubListener
import com.lanlatix.frame.util.screenWidthFit
import databinding.JackarooVideoTimeBarBinding
import java.util.concurrent.CopyOnWriteArraySet

@UnstableApi
class OblanexVideoTimeBar(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet), TimeBar {
    /**
     * Passing this as the parent attaches the inflated layout to the view as it is built.
     */
    private val binding = JackarooVideoTimeBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The copy-on-write set lets a listener add or remove listeners while notifyScrubStop loops
     * over it, and adding one listener twice keeps a single entry.
     */
    private val scrubListeners = CopyOnWriteArraySet<OnScrubListener>()
    private var duration = 0L
    private var position = 0L
    private var bufferedPosition = 0L

    init {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, p1: Int, p2: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Scrub start and move are never sent; only the final progress goes out, in the
                // same units as duration because duration is the SeekBar max.
                seekBar?.progress?.toLong()?.let { notifyScrubStop(it) }
            }
        })
    }

    private fun notifyScrubStop(position: Long) {
        parent?.requestDisallowInterceptTouchEvent(false)
        invalidate()
        for (scrubListener in scrubListeners) {
            // The scrub is always reported as not canceled.
            scrubListener.onScrubStop(this, position, false)
        }
    }

    private fun updateProgressBar() {
        // Max is set before progress, so the SeekBar clamps progress against the new duration.
        binding.seekBar.max = duration.toInt()
        binding.seekBar.progress = position.toInt()
        binding.seekBar.secondaryProgress = bufferedPosition.toInt()
    }

    override fun setPosition(position: Long) {
        // The equality checks skip SeekBar updates when the controller resends the same value.
        if (this.position == position) return
        this.position = position
        updateProgressBar()
    }

    override fun setDuration(duration: Long) {
        if (this.duration == duration) return
        this.duration = duration
        updateProgressBar()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        if (this.bufferedPosition == bufferedPosition) return
        this.bufferedPosition = bufferedPosition
        updateProgressBar()
    }

    override fun addListener(listener: OnScrubListener) {
        scrubListeners.add(listener)
    }

    override fun removeListener(listener: OnScrubListener) {
        scrubListeners.remove(listener)
    }

    override fun getPreferredUpdateDelay(): Long {
        val durationWidth = binding.seekBar.width.screenWidthFit
        // A rough delay of one step per pixel: a 60000 duration over a fitted width of 300 gives
        // 200. Long.MAX_VALUE stops updates while the width or duration is zero or unset.
        return if (durationWidth == 0 || duration == 0L || duration == C.TIME_UNSET) Long.MAX_VALUE else duration / durationWidth
    }

    override fun setKeyTimeIncrement(timeIncrement: Long) {}

    override fun setKeyCountIncrement(count: Int) {}

    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {}

    companion object
}
