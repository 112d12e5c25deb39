/*
 * A one-time tip for the mic grab button in the room, built as a single step in a GuideManager
 * session. The tip is offered only while isGuideEligible holds: its label is not yet recorded in
 * GuideConfig and the RoomLocalService click flag is unset. buildGuide mirrors the tip's gravity
 * for right-to-left layouts. ClickGrabGuideOffset then nudges the computed margins so the tip sits
 * beside the button.
 */
package com.lanlatix.alrivio.room.migrab.guide

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.room.R
import guide.BaseGuide
import guidelayout.GuideLayout
import guidelayout.GuideMarginInfo
import guidelayout.GuideOffset
import guideconfig.GuideBuilder
import guideconfig.GuideConfig
import guideconfig.GuideManager
import unitconvert.UnitConverter

object ClickGrabGuide : BaseGuide() {

    override val guideType: String get() = "mic_grab_guide_type_click_grab"

    /**
     * The same check is public as isGuideEligible, so callers outside the guide flow can apply the
     * rule that gates showing.
     */
    override fun shouldShow(): Boolean = isGuideEligible()

    override val isDismissOnTouch: Boolean get() = false

    override fun buildGuide(): GuideConfig {
        return GuideManager[guideSession()]
            .add(
                GuideBuilder()
                    .setLabel("mic_grab_guide_label_click_grab")
                    .setTip(
                        R.string.tag_mic_grab_click_grab,
                        ClickGrabGuideOffset(
                            R.layout.layout_mic_grab_click_grab_guide,
                            gravity = if (ScreenUtils.isRtl()) {
                                // In right-to-left layouts the tip is anchored to the right and
                                // centred vertically, mirroring the left-to-right case.
                                Gravity.RIGHT or Gravity.CENTER_VERTICAL
                            } else {
                                Gravity.LEFT or Gravity.CENTER_VERTICAL
                            }
                        ),
                        false
                    )
                    // Touches go on to the room, so the grab button under the tip stays usable.
                    .setInterceptTouch(false)
                    .setOnClick {
                        // Tapping the tip records in RoomLocalService that the mic grab button
                        // has been clicked.
                        enableEldeVia(it)
                    }
                    .setPriority(0)
                    .setCancelable(false)
            )
            .show()
    }

    /**
     * The view argument is not read. Once the flag is set, isGuideEligible returns false and
     * shouldShow stops offering the tip.
     */
    private fun enableEldeVia(view: View) {
        RoomLocalService.hasClickEldeViaButton = true
    }

    /**
     * True while the tip has not been shown yet and the user never tapped the mic grab button.
     * This is checked before showing.
     */
    fun isGuideEligible(): Boolean {
        // Either condition alone blocks the tip: a recorded label or a set click flag.
        return !GuideConfig.isRecorded("mic_grab_guide_label_click_grab") &&
                !RoomLocalService.hasClickEldeViaButton
    }

    class ClickGrabGuideOffset(
        layoutResId: Int,
        gravity: Int,
    ) : GuideLayout(layoutResId, gravity, false) {

        override fun layoutArrow(
            relativeView: View,
            marginInfo: GuideMarginInfo,
            outOffset: GuideOffset
        ) {
            // The base class computes the margins first, and the shift is applied on top.
            // Horizontally the tip moves 50 scaled units toward the reading direction (left
            // decreases in RTL, increases otherwise), and it always moves 15 scaled units down.
            super.layoutArrow(relativeView, marginInfo, outOffset)
            if (ScreenUtils.isRtl()) {
                marginInfo.left -= UnitConverter.scaleIntToInt(50)
            } else {
                marginInfo.left += UnitConverter.scaleIntToInt(50)
            }
            marginInfo.top += UnitConverter.scaleIntToInt(15)
        }
    }
}
