package app.galdeto.guide

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import guide.BaseGuide
import guidebuilder.GuideBuilder
import guidebuilder.GuideConfig
import guidebuilder.GuideManager
import guidelayout.GuideLayout
import guidelayout.GuideMarginInfo
import guidelayout.GuideOffset

object GaldeToStartGuide : BaseGuide() {

    // Guide layout anchored below the PK start button, pushed a little further down
    private class PkStartButtonPlacement(layout: Int) :
        GuideLayout(layout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, true) {
        override fun adjustOffset(relativeView: View, marginInfo: GuideMarginInfo, outOffset: GuideOffset) {
            super.adjustOffset(relativeView, marginInfo, outOffset)
            // This runs after super has computed the base offset, so the extra shift adds to
            // whatever y it set rather than replacing it.
            outOffset.y += pkStartOffset
        }
    }

    /**
     * Auto-dismiss, outside-touch dismissal and target clicks are all disabled here. None of these
     * three routes closes this guide.
     */
    override fun buildGuide(): GuideConfig {
        return GuideManager.create(guideContext)
            .add(
                GuideBuilder()
                    .setLabel("label_pk_guide_pk_start_btn")
                    .setTarget(
                        R.string.tag_room_pk_start_btn,
                        PkStartButtonPlacement(R.layout.layout_pk_start_guide),
                        clickable = false
                    )
                    .setAutoDismiss(false)
                    .setPriority(0)
                    .setDismissOnTouchOutside(false)
            )
            .build()
    }

    /**
     * This is kept non-cancelable, matching the disabled outside-touch dismissal in buildGuide.
     */
    override fun isCancelable(): Boolean = false

    override fun getGuideType(): String = "pk_guide_type_pk_start_btn"

    /**
     * This is computed once when the object initializes, not on each adjustOffset call.
     */
    private val pkStartOffset = ScreenUtils.dp(3f)
}
