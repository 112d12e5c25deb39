/*
 * Shows a medal picture with an optional level badge over it, inflating its layout into itself at
 * construction. setMedal loads the picture, picks the badge from level and grade, and then either
 * greys both images or clears any earlier filter.
 */
package com.lanlatix.alrivio.module.medal.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import app.ui.binding.MedalImageBinding
import medal.getMedalLevelIconRes

class MedalImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding: MedalImageBinding = MedalImageBinding.inflate(LayoutInflater.from(context), this)

    fun setMedal(imgUrl: String, level: Int, grade: Int, isGrey: Boolean = false) {
        binding.ivImg.setImageUrl(imgUrl)
        val gradeResId = getMedalLevelIconRes(level, grade)
        // Android never uses 0 as a valid resource id, so a 0 from getMedalLevelIconRes means
        // there is no badge for this level and grade, and the badge view is hidden.
        if (gradeResId == 0) {
            binding.ivLevel.hide()
        } else {
            binding.ivLevel.show()
            binding.ivLevel.setImageResource(gradeResId)
        }

        if (isGrey) {
            // A saturation of 0 turns every color to grey. One filter instance is shared by the
            // picture and the badge.
            val colorMatrix = ColorMatrix().apply {
                setSaturation(0f)
            }
            val colorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
            binding.ivImg.colorFilter = colorMatrixColorFilter
            binding.ivLevel.colorFilter = colorMatrixColorFilter
        } else {
            // Clearing both filters matters when the view is reused. Without it, an earlier call
            // with isGrey = true would leave the medal grey.
            binding.ivImg.colorFilter = null
            binding.ivLevel.colorFilter = null
        }
    }

    companion object
}
