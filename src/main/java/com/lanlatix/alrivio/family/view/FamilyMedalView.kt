/*
 * Shows a family medal image with a season label over it, scaled to whatever height the view is
 * given. A one-shot pre-draw listener waits until the root has a positive measured height, then
 * shrinks or grows the label's top margin and text size by that height divided by a 120dp
 * reference. bindMedal only sets the image and the text, so it can run before or after scaling.
 */
package com.lanlatix.alrivio.family.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.module.family.data.FamilyMedal
import family.binding.FamilyMedalBinding
import app.view.ResourceUtils

class FamilyMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding = FamilyMedalBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 测量出高度后按比例缩放内容
        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            // The listener stays registered until a pre-draw sees a positive height, so it
            // rechecks on every frame until then; returning true lets each frame draw.
            override fun onPreDraw(): Boolean {
                if (binding.root.measuredHeight > 0) {
                    // Removing a listener from an observer that is no longer alive throws, hence
                    // the check.
                    if (binding.root.viewTreeObserver.isAlive) {
                        binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    scaleContent()
                }
                return true
            }
        })
    }

    private fun scaleContent() {
        val measuredHeight = binding.root.measuredHeight
        // For example, a view 60dp tall gives a scale of 0.5, so the top margin becomes 35.5dp in
        // pixels (truncated) and the text size becomes 3.25sp in pixels.
        val scale = measuredHeight.toFloat() / ScreenUtils.dpToPx(120f)
        (binding.seasonTv.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            (ScreenUtils.dpToPx(71f) * scale).toInt()
        binding.seasonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.spToPx(6.5f) * scale)
    }

    fun bindMedal(medal: FamilyMedal) {
        binding.medalIv.setImageUrl(medal.url)
        binding.seasonTv.text = ResourceUtils.getString(R.string.family_capital_season_num, medal.season)
    }

}
