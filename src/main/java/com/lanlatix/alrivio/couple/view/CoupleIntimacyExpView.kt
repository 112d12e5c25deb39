/*
 * Shows a couple's intimacy badge: a heart icon chosen by level, a rounded background and text
 * color taken from the level's light and deep colors, and the experience value as text. A single
 * bindExp call sets all of it.
 */
package com.lanlatix.alrivio.couple.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.couple.R
import couplebinding.CoupleIntimacyExpBinding
import couplestyle.levelDeepColor
import couplestyle.levelLightColor
import app.view.ResourceUtils

class CoupleIntimacyExpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = CoupleIntimacyExpBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Levels 0 and 1 share the first heart, and levels 2 to 5 map one to one. Any level from 6 up
     * uses the sixth heart, and negative levels fall back to the first.
     */
    fun heartRes(level: Int) = when (level) {
        0, 1 -> R.drawable.couple_exp_heart_1
        2 -> R.drawable.couple_exp_heart_2
        3 -> R.drawable.couple_exp_heart_3
        4 -> R.drawable.couple_exp_heart_4
        5 -> R.drawable.couple_exp_heart_5
        in 6..Int.MAX_VALUE -> R.drawable.couple_exp_heart_6
        else -> R.drawable.couple_exp_heart_1
    }

    fun bindExp(level: Int, exp: Long) {
        binding.icon.setActualImageResource(heartRes(level))
        binding.root.background = DrawableBuilder().rectangle()
            .solidColor(ResourceUtils.getColor(level.levelLightColor()))
            .cornerRadius(7.5f.dpToPx())
            .build()
        binding.expText.setTextColor(ResourceUtils.getColor(level.levelDeepColor()))
        // Large values are shown in thousands
        if (exp > 7777777) {
            // Integer division truncates, so 8,000,000 shows as 8000k and 7,777,999 as 7777k.
            // 7,777,777 itself is still printed in full.
            binding.expText.text = "${exp / 1000}k"
        } else {
            binding.expText.text = exp.toString()
        }
    }
}
