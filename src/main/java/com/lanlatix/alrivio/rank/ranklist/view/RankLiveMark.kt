/*
 * A view that inflates its layout into itself and shows the wave drawable as soon as it is
 * constructed.
 */
package com.lanlatix.alrivio.rank.ranklist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.rank.R
import com.lanlatix.alrivio.rank.databinding.LayoutRankLiveMarkBinding

class RankLiveMark @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent with attach set to true makes the layout's views children of this
     * ConstraintLayout, so no addView call is needed.
     */
    private val binding = LayoutRankLiveMarkBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        binding.ivWave.setActualImageResource(R.drawable.rank_in_room_wave)
    }
}
