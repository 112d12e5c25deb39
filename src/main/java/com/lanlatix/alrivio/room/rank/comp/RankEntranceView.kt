/*
 * Draws the rank entrance chip as a ConstraintLayout that inflates its binding into itself,
 * applies its own background and horizontal padding, and displays a coin total.
 */
package com.lanlatix.alrivio.room.rank.comp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.TalriLixEntranceBinding
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.room.R
import unitconvert.UnitConverter

class RankEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so the binding already exists when init runs; passing this as parent
     * attaches the inflated children under this view.
     */
    val binding = TalriLixEntranceBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.room_rank_entrance_bg)
        setPadding(UnitConverter.scale(4), 0, UnitConverter.scale(4), 0)
    }

    /**
     * Shows the total through TextUtil.formatNumber. TalriLixEntranceComp only calls this with
     * totals above zero.
     */
    fun setCoins(coins: Long) {
        binding.coinsText.text = TextUtil.formatNumber(coins)
    }
}
