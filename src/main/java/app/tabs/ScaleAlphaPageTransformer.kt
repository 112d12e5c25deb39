/*
 * Scales and optionally fades ViewPager pages by their distance from center. Position 0 draws at
 * full size, and positions at or beyond -1 and 1 are held at minScale. For example, minScale 0.8
 * at position 0.5 gives 0.8 + 0.5 * 0.2 = 0.9. A null minAlpha leaves alpha untouched.
 */
package app.tabs

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScaleAlphaPageTransformer(val minScale: Float, val minAlpha: Float?) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.pivotY = page.height.toFloat() / 2

        when {
            position < -1f -> page.pivotX = page.width.toFloat()
            // The pivot slides from the right edge at -1 to the left edge at 1, so -0.5 gives 0.75
            // of the width. At each end it meets the fixed pivot used beyond that end.
            position < 0f -> page.pivotX = page.width * (0.5f - 0.5f * position)
            position <= 1f -> page.pivotX = page.width * (0.5f - 0.5f * position)
            else -> page.pivotX = 0f
        }

        if (position >= -1f && position <= 1f) {
            val scaleFactor = minScale + (1f - Math.abs(position)) * (1f - minScale)
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor

            minAlpha?.let {
                page.alpha = it + (1f - Math.abs(position)) * (1f - it)
            }
        } else {
            page.scaleX = minScale
            page.scaleY = minScale

            minAlpha?.let {
                page.alpha = it
            }
        }
    }
}
