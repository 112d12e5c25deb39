/*
 * Shows a single PK MVP guide bubble with a fixed type and label. It also repositions the bubble's
 * arrow image when the bubble would cross a screen edge. buildGuide adds the config to the
 * session's GuideManager and shows it. ArrowLayout reads the enclosing object's arrowOffset,
 * arrowWidth and arrowMargin on each arrow layout.
 */
package room.guide

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.room.R
import guide.BaseGuide
import guideconfig.GuideBuilder
import guideconfig.GuideConfig
import guideconfig.GuideManager
import guidelayout.GuideLayout
import guidelayout.GuideMarginInfo
import guidelayout.GuideOffset

object PkMvpGuide : BaseGuide() {
    override val guideType: String
        get() = "room_guide_type_pk_mvp_mic"

    override val isDismissOnTouch: Boolean
        get() = false

    override fun buildGuide(): GuideConfig {
        return GuideManager[guideSession()].add(
            GuideBuilder()
                .setLabel("label_room_guide_type_pk_mvp_mic")
                .setTip(
                    R.string.tag_room_pk_mvp_mic,
                    ArrowLayout(R.layout.layout_pk_mvp_guide),
                    isCircle = false
                )
                .setCancelable(true)
                .setAutoDismiss(true)
                .setInterceptTouch(false)
                .setPriority(0)
                .setClickThrough(true)
        ).show()
    }

    // 气泡超出屏幕时的水平偏移
    private val arrowOffset = ScreenUtils.dp2px(12f)
    private val arrowWidth = ResourceUtils.getDimension(R.dimen.room_pk_mvp_bubble_arrow_width)
    /**
     * Shared by every layout pass. With its default of 0, an edge-clamped arrow sits flush at the
     * bubble's start or end.
     */
    var arrowMargin = 0

    private class ArrowLayout(layout: Int) : GuideLayout(layout, Gravity.TOP or Gravity.CENTER_HORIZONTAL, isLeft = true) {
        override fun layoutArrow(relativeView: View, marginInfo: GuideMarginInfo, outOffset: GuideOffset) {
            val ivArrow = relativeView.findViewById<View>(R.id.iv_arrow)
            val lp = ivArrow.layoutParams as ViewGroup.MarginLayoutParams
            when {
                // A negative left margin means the bubble would begin past the left screen edge.
                // The shift is set to +arrowOffset, and the arrow moves toward the start.
                marginInfo.left < 0 -> {
                    outOffset.shift = arrowOffset
                    lp.marginStart = arrowMargin / 2
                }
                // The right-edge case mirrors the left one: a negative shift, with the arrow
                // placed near the bubble's end.
                marginInfo.left + relativeView.width > ScreenUtils.screenWidth() -> {
                    outOffset.shift = -arrowOffset
                    lp.marginStart = relativeView.width - arrowMargin / 2 - arrowWidth.toInt()
                }
                else -> lp.marginStart = (relativeView.width - arrowWidth.toInt()) / 2
            }
            ivArrow.layoutParams = lp
            // The base layout runs only after the arrow's layout params and shift have been
            // updated.
            super.layoutArrow(relativeView, marginInfo, outOffset)
        }
    }
}
