package scale

import android.graphics.Matrix
import android.graphics.Rect
import com.facebook.drawee.drawable.ScalingUtils

/** The app's Fresco scale types. */
object ScaleTypes {
    @JvmField val FIT_CENTER: ScalingUtils.ScaleType = ScalingUtils.ScaleType.FIT_CENTER

    /** A room background fills the room: scaled to cover it, centred across and kept at the top. */
    @JvmField val ROOM_BG: ScalingUtils.ScaleType = TopCropScaleType()

    /** The wedding background keeps its whole width at the top; the room's colour fills what is left below. */
    @JvmField val WEDDING_BG: ScalingUtils.ScaleType = ScalingUtils.ScaleType.FIT_START

    private class TopCropScaleType : ScalingUtils.AbstractScaleType() {
        override fun getTransformImpl(
            outTransform: Matrix, parentRect: Rect, childWidth: Int, childHeight: Int,
            focusX: Float, focusY: Float, scaleX: Float, scaleY: Float
        ) {
            val scale = maxOf(scaleX, scaleY)
            val dx = parentRect.left + (parentRect.width() - childWidth * scale) * 0.5f
            outTransform.setScale(scale, scale)
            outTransform.postTranslate((dx + 0.5f).toInt().toFloat(), parentRect.top.toFloat())
        }

        override fun toString(): String = "room_bg_top_crop"
    }
}
