package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Fades the pages beside the centred one: [minAlpha] one page away or more, fully opaque in the centre. */
class AlphaPageTransformer(private val minAlpha: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val distance = abs(position).coerceAtMost(1f)
        page.alpha = minAlpha + (1f - distance) * (1f - minAlpha)
    }
}
