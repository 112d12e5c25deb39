/*
 * Shows one guide tip for the PK start button through the current guide session's GuideManager,
 * with auto-dismiss and cancel turned off. Its custom layout places the tip below its target,
 * centered horizontally, and nudges it slightly lower.
 */
package app.galdeto.guide

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import guide.BaseGuide
import guideconfig.GuideBuilder
import guideconfig.GuideConfig
import guideconfig.GuideManager
import guidelayout.GuideLayout
import guidelayout.GuideMarginInfo
import guidelayout.GuideOffset

object GaldeToStartGuide : BaseGuide() {

    // Guide layout anchored below the PK start button, pushed a little further down
    private class PkStartButtonPlacement(layout: Int) :
        GuideLayout(layout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, true) {
        override fun layoutArrow(relativeView: View, marginInfo: GuideMarginInfo, outOffset: GuideOffset) {
            super.layoutArrow(relativeView, marginInfo, outOffset)
            // Runs after the base arrow layout, so the extra offset is added to the computed
            // position instead of being overwritten by it.
            outOffset.y += pkStartOffset
        }
    }

    override fun buildGuide(): GuideConfig {
        return GuideManager[guideSession()]
            .add(
                GuideBuilder()
                    .setLabel("label_pk_guide_pk_start_btn")
                    .setTip(
                        R.string.tag_room_pk_start_btn,
                        PkStartButtonPlacement(R.layout.layout_pk_start_guide),
                        false
                    )
                    .setAutoDismiss(false)
                    .setPriority(0)
                    .setCancelable(false)
            )
            .show()
    }

    override val isDismissOnTouch: Boolean get() = false

    override val guideType: String get() = "pk_guide_type_pk_start_btn"

    /**
     * Computed once when the object initializes and reused on every layout pass.
     */
    private val pkStartOffset = ScreenUtils.dp(3f)
}
