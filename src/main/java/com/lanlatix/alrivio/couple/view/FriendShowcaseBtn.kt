/*
 * A button-like layout whose look is set by applyStyle from a couple level.
 */
package com.lanlatix.alrivio.couple.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import couplebinding.FriendShowcaseBtnBinding
import couplestyle.levelDeepColor
import couplestyle.levelLightColor
import app.view.ResourceUtils

class FriendShowcaseBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = FriendShowcaseBtnBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call rebuilds the background as a 14dp rounded rectangle in the level's light color and
     * sets the label to the level's deep color. Restyling for another level only needs another
     * call.
     */
    fun applyStyle(level: Int) {
        binding.root.background = DrawableBuilder().rectangle()
            .solidColor(ResourceUtils.getColor(level.levelLightColor()))
            .cornerRadius(14f.dpToPx())
            .build()
        binding.label.setTextColor(ResourceUtils.getColor(level.levelDeepColor()))
    }
}
