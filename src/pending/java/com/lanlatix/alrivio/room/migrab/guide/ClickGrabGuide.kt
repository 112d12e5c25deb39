package com.lanlatix.alrivio.room.migrab.guide

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.room.R
import guidebase.BaseGuide
import guidelayout.GuideLayout
import guidelayout.GuideLayoutConfig
import guidelayout.GuideMarginInfo
import guidelayout.GuideOffset
import guidemodel.GuideBuilder
import guidemodel.GuideConfig
import guidemodel.GuideManager
import guidemodel.GuideRecord
import unitconvert.UnitConverter

/**
 * Guide that points at the mic grab button. Both the session and the step are marked once-only,
 * and the step cannot be cancelled or dismissed by touch.
 */
object ClickGrabGuide : BaseGuide() {

    override val guideType: String get() = "mic_grab_guide_type_click_grab"

    override fun shouldShow(): Boolean = isGuideEligible()

    override fun buildGuide(): GuideConfig {
        return GuideManager.newSession(getHost())
            .setOnce(true)
            .add(
                GuideBuilder()
                    .setLabel("mic_grab_guide_label_click_grab")
                    .setCondition { isGuideEligible() }
                    .setHighlight(
                        tag = R.string.tag_mic_grab_click_grab,
                        shape = HighLight.Shape.ROUND_RECTANGLE,
                        offsetX = 0f,
                        offsetY = 0f,
                        layoutConfig = GuideLayoutConfig()
                            .setLayout(
                                ClickGrabGuideOffset(
                                    R.layout.layout_mic_grab_click_grab_guide,
                                    gravity = if (ScreenUtils.isRtl()) {
                                        // The tip sits on the side of the target that starts the
                                        // reading direction (right in RTL, left otherwise) and is
                                        // centred vertically on it.
                                        Gravity.RIGHT or Gravity.CENTER_VERTICAL
                                    } else {
                                        Gravity.LEFT or Gravity.CENTER_VERTICAL
                                    }
                                )
                            )
                            .setFullScreen(false)
                            .setClickable(true)
                            .setOnClick {
                                // Tapping the highlighted button records in RoomLocalService that
                                // the mic grab button has been clicked.
                                enableEldeVia(it)
                            }
                    )
                    .setShowOnce(true)
                    .setDismissOnTouch(false)
                    .setPriority(0)
                    .setCancelable(false)
            )
            .build()
    }

    private fun enableEldeVia(view: View) {
        RoomLocalService.setHasClickEldeViaButton(true)
    }

    /**
     * True only when GuideRecord reports this label as shown and the room setting enables the mic
     * grab guide. This is checked both before showing and as the step condition.
     */
    fun isGuideEligible(): Boolean {
        return GuideRecord.isShown("mic_grab_guide_label_click_grab") &&
                RoomLocalService.isEldeViaGuideEnabled()
    }

    class ClickGrabGuideOffset(
        layoutResId: Int,
        gravity: Int,
    ) : GuideLayout(layoutResId, gravity, false) {

        override fun onLayout(
            relativeView: View,
            marginInfo: GuideMarginInfo,
            outOffset: GuideOffset
        ) {
            // The base placement runs first, so these shifts are added on top of it rather than
            // being overwritten.
            super.onLayout(relativeView, marginInfo, outOffset)
            // Moves 50 scaled units horizontally: toward the left in RTL and toward the right
            // otherwise.
            if (ScreenUtils.isRtl()) {
                marginInfo.x -= UnitConverter.scaleIntToInt(50)
            } else {
                marginInfo.x += UnitConverter.scaleIntToInt(50)
            }
            marginInfo.y += UnitConverter.scaleIntToInt(15)
        }
    }
}
