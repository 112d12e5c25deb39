package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Shrinks the pages beside the centred one: [minScale] one page away or more, full size in the centre. */
class ScalePageTransformer(private val minScale: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val distance = abs(position).coerceAtMost(1f)
        val scale = minScale + (1f - distance) * (1f - minScale)
        page.scaleX = scale
        page.scaleY = scale
    }
}
