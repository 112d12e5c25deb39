/*
 * A small ConstraintLayout that inflates its binding into itself, sets the PK background and shows
 * a countdown, with setTime passing the raw Long to TimeUtils.formatDuration for the timer text.
 */
package com.lanlatix.alrivio.room.miccharmpk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.RoomNorsaRaPkBinding
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.room.R
import unitconvert.UnitConverter

class NorsaRaPKView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = RoomNorsaRaPkBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_mic_charm_pk_bg)
        // Relative padding puts the scaled 6 on the end side, so it flips with layout direction.
        setPaddingRelative(0, 0, UnitConverter.scaleIntToInt(6), 0)
    }

    fun setTime(l: Long) {
        binding.timerTv.text = TimeUtils.formatDuration(l)
    }
}
