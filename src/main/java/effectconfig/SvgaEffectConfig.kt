package effectconfig

import android.widget.ImageView
import com.lanlatix.frame.effect.svga.data.PathType
import playrange.PlayRange

/**
 * One SVGA effect for an SVGAEffectView.
 *
 * @param url asset name, file path or url, as [pathType] says
 * @param loopCount times to play it; -1 (or 0) plays it on and on
 * @param playRange plays only these frames
 */
data class SvgaEffectConfig(
    val url: String,
    val pathType: PathType,
    val loopCount: Int = 1,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val autoPlay: Boolean = true,
    val playRange: PlayRange? = null,
)
