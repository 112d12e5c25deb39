/*
 * Adds a guide that points at the start-game button of the mic-grab game. buildGuide registers one
 * tip, laid out from layout_mic_grab_start_game_guide by StartGameGuidePosition, with the guide
 * session's GuideManager and shows it. A tap on the tip stores a start-game-clicked flag in
 * EldeViaLocalService. Whether BaseGuide shows it is left to shouldShow, which forwards to
 * canShowGuide.
 */
package com.lanlatix.alrivio.eldevia.guide

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.datasource.local.EldeViaLocalService
import guide.BaseGuide
import guidelayout.GuideLayout
import guidelayout.GuideMarginInfo
import guidelayout.GuideOffset
import guideconfig.GuideBuilder
import guideconfig.GuideConfig
import guideconfig.GuideManager
import unitconvert.UnitConverter

object StartGameGuide : BaseGuide() {

    override val guideType: String get() = "mic_grab_guide_type_start_game"

    class StartGameGuidePosition(@LayoutRes layoutResource: Int) :
        GuideLayout(layoutResource, Gravity.CENTER_VERTICAL or Gravity.RIGHT, false) {
        override fun layoutArrow(
            relativeView: View,
            marginInfo: GuideMarginInfo,
            outOffset: GuideOffset
        ) {
            // After the base layout has set the margins, the left margin drops by the measured
            // width of relativeView, the anchor view. The top margin grows by the scaled value of
            // 15.
            super.layoutArrow(relativeView, marginInfo, outOffset)
            // Shift the guide left by its own width and slightly down.
            marginInfo.left = marginInfo.left - relativeView.measuredWidth
            marginInfo.top = marginInfo.top + UnitConverter.scaleIntToInt(15)
        }
    }

    fun canShowGuide(): Boolean {
        return false
    }

    override fun shouldShow(): Boolean {
        return canShowGuide()
    }

    /**
     * The tip text is R.string.tag_mic_grab_prepare_start_game, the same string PrepareGuide uses.
     * Only the layout and the label tell the two guides apart.
     */
    override fun buildGuide(): GuideConfig {
        return GuideManager[guideSession()]
            .add(
                GuideBuilder()
                    .setLabel("mic_grab_guide_label_start_game")
                    .setTip(
                        R.string.tag_mic_grab_prepare_start_game,
                        StartGameGuidePosition(R.layout.layout_mic_grab_start_game_guide),
                        false
                    )
                    .setInterceptTouch(false)
                    .setOnClick { onStartGameClick(it) }
                    .setAutoDismiss(true)
                    .setCancelable(false)
            )
            .show()
    }

    /**
     * Flags in EldeViaLocalService that the start-game button has been clicked.
     */
    private fun onStartGameClick(view: View) {
        EldeViaLocalService.hasClickStartGameButton = true
    }
}
