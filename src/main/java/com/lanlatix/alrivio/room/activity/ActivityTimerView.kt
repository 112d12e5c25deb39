/*
 * Inflates ActivityTimerBinding into itself and gets a background drawable with 4dp of horizontal
 * padding. Callers update it through setTime and setStatusIcon.
 */
package com.lanlatix.alrivio.room.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ActivityTimerBinding
import com.lanlatix.alrivio.room.R
import unitconvert.UnitConverter

class ActivityTimerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * This view is passed as the parent, so the layout's children are attached during
     * construction.
     */
    val binding = ActivityTimerBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_timer_view_bg)
        setPadding(UnitConverter.dpToPx(4), 0, UnitConverter.dpToPx(4), 0)
    }

    fun setTime(time: String) {
        binding.time.text = time
    }

    fun setStatusIcon(icon: Int) {
        binding.statusIcon.setImageResource(icon)
    }
}
