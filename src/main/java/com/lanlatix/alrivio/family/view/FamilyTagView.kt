/*
 * Renders a family ranking tag, a background image loaded from the tag URL with rank text laid
 * over it. bindTag first picks stroke color, shadow color and text offsets. The colors depend on
 * the rank (1, 2, 3 or any other), and the offsets also depend on whether the tag is a month tag.
 * It then applies those offsets scaled by 50/54, styles the text, and chooses the month, season or
 * family string. Season and family tags share the non-month offsets and differ only in their text.
 */
package com.lanlatix.alrivio.family.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.family.data.FamilyTag
import family.binding.FamilyTagBinding
import unitconvert.scaleIntToFloat
import unitconvert.scaleIntToInt
import app.view.ResourceUtils

class FamilyTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: FamilyTagBinding = FamilyTagBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindTag(tag: FamilyTag) {
        // These vals have no initializer, so Kotlin requires every branch below to assign all four
        // exactly once; adding a branch means setting each of them.
        val strokeColor: Int
        val shadowColor: Int
        val marginStart: Int
        val margintop: Int
        // Each rank gets the same color pair in both groups. Month tags use a start margin of 27
        // scaled units, against 30 for others, and their top margins differ per rank.
        if (tag.isMonthTag()) {
            // Ranks outside 1..3, including 0 or negative values, fall into the else styling.
            when (tag.rank) {
                1 -> {
                    strokeColor = ResourceUtils.getColor(R.color.color_FF85202B)
                    shadowColor = ResourceUtils.getColor(R.color.color_FF4A070D)
                    marginStart = 27.scaleIntToInt()
                    margintop = ScreenUtils.dpToPx(8.5f)
                }
                2 -> {
                    strokeColor = ResourceUtils.getColor(R.color.color_FF142D63)
                    shadowColor = ResourceUtils.getColor(R.color.color_FF0B1325)
                    marginStart = 27.scaleIntToInt()
                    margintop = ScreenUtils.dpToPx(8.5f)
                }
                3 -> {
                    strokeColor = ResourceUtils.getColor(R.color.color_FF621885)
                    shadowColor = ResourceUtils.getColor(R.color.color_FF210838)
                    marginStart = 27.scaleIntToInt()
                    margintop = 8.scaleIntToInt()
                }
                else -> {
                    strokeColor = ResourceUtils.getColor(R.color.color_FF0C6746)
                    shadowColor = ResourceUtils.getColor(R.color.color_FF032115)
                    marginStart = 27.scaleIntToInt()
                    margintop = 8.scaleIntToInt()
                }
            }
        } else {
            when (tag.rank) {
                1 -> {
                    strokeColor = ResourceUtils.getColor(R.color.color_FF85202B)
                    shadowColor = ResourceUtils.getColor(R.color.color_FF4A070D)
                    marginStart = 30.scaleIntToInt()
                    margintop = 8.scaleIntToInt()
                }
                2 -> {
                    strokeColor = ResourceUtils.getColor(R.color.color_FF142D63)
                    shadowColor = ResourceUtils.getColor(R.color.color_FF0B1325)
                    marginStart = 30.scaleIntToInt()
                    margintop = ScreenUtils.dpToPx(7.5f)
                }
                3 -> {
                    strokeColor = ResourceUtils.getColor(R.color.color_FF621885)
                    shadowColor = ResourceUtils.getColor(R.color.color_FF210838)
                    marginStart = 30.scaleIntToInt()
                    margintop = ScreenUtils.dpToPx(7.5f)
                }
                else -> {
                    strokeColor = ResourceUtils.getColor(R.color.color_FF0C6746)
                    shadowColor = ResourceUtils.getColor(R.color.color_FF032115)
                    marginStart = 30.scaleIntToInt()
                    margintop = ScreenUtils.dpToPx(7.5f)
                }
            }
        }
        // 缩放率 = 50 / 54
        val scale = 50f / 54f
        binding.ivBg.setImageURI(Uri.parse(tag.url), true)
        // The font is resolved from resources on every bind.
        binding.tvTop.typeface = ResourcesCompat.getFont(context, R.font.lettown_hills_italic)
        binding.tvTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMarginStart((marginStart * scale).toInt())
            topMargin = (margintop * scale).toInt()
        }
        // The stroke is one scaled unit wide, and the shadow uses radius 1 with a vertical offset
        // of 4 in the rank-specific shadow color.
        binding.tvTop.setStroke(color = strokeColor, width = 1.scaleIntToFloat())
        binding.tvTop.setShadow(shadowRadius = 1f, dx = 0f, dy = 4f, shadowColor = shadowColor)
        // 字号在 5~12sp 之间自动缩放
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvTop, 5, 12, 1, TypedValue.COMPLEX_UNIT_SP)
        // Month is tested before season, so a tag reporting both gets the month text; anything
        // else gets the family text, and each string takes the rank as its argument.
        binding.tvTop.text = if (tag.isMonthTag()) {
            ResourceUtils.getString(com.lanlatix.alrivio.family.R.string.family_month_top, tag.rank)
        } else if (tag.isSeasonTag()) {
            ResourceUtils.getString(com.lanlatix.alrivio.family.R.string.family_season_top, tag.rank)
        } else {
            ResourceUtils.getString(com.lanlatix.alrivio.family.R.string.family_family_top, tag.rank)
        }
    }
}
