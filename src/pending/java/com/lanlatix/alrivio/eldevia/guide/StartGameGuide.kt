package com.lanlatix.alrivio.eldevia.guide

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.datasource.local.EldeViaLocalService
import guidebase.BaseGuide
import guidelayout.GuideLayout
import guidelayout.GuideLayoutBuilder
import guidelayout.GuideMarginInfo
import guidelayout.GuideOffset
import guidepage.GuideBuilder
import guidepage.GuideConfig
import guidepage.GuideManager
import unitconvert.UnitConverter

object StartGameGuide : BaseGuide() {

    override fun getGuideType(): String {
        return "mic_grab_guide_type_start_game"
    }

    /**
     * Lays the guide out right of the anchor, centred vertically, before the shifts below.
     */
    class StartGameGuidePosition(@LayoutRes layoutResource: Int) :
        GuideLayout(layoutResource, Gravity.CENTER_VERTICAL or Gravity.RIGHT, false) {
        override fun adjustPosition(
            relativeView: View,
            marginInfo: GuideMarginInfo,
            outOffset: GuideOffset
        ) {
            // The super call sets the base margins; the adjustments below are relative to them.
            super.adjustPosition(relativeView, marginInfo, outOffset)
            // Shift the guide left by its own width and slightly down.
            marginInfo.leftMargin = marginInfo.leftMargin - relativeView.measuredWidth
            marginInfo.topMargin = marginInfo.topMargin + UnitConverter.scaleIntToInt(15)
        }
    }

    /**
     * Returns false unconditionally, so neither shouldShowGuide nor setShowCondition can show this
     * page.
     */
    fun canShowGuide(): Boolean {
        return false
    }

    override fun shouldShowGuide(): Boolean {
        return canShowGuide()
    }

    override fun buildGuide(): GuideConfig {
        return GuideManager.with(getGuideHost()).setAlwaysShow(true)
            .addGuidePage(
                GuideBuilder()
                    .setLabel("mic_grab_guide_label_start_game")
                    .setShowCondition { canShowGuide() }
                    .addHighLight(
                        R.string.tag_mic_grab_prepare_start_game,
                        HighLight.Shape.ROUND_RECTANGLE,
                        0f,
                        0f,
                        GuideLayoutBuilder()
                            .setRelativeGuide(StartGameGuidePosition(R.layout.layout_mic_grab_start_game_guide))
                            .setFetchLocationEveryTime(false)
                            .setHighlightClickable(true)
                            .setOnClickListener { onStartGameClick(it) }

                    )
                    .setAutoDismiss(true)
                    .setAnimated(false)
                    .setBackgroundColor(0)
                    .setEverywhereCancelable(false)
            )
            .build()
    }

    /**
     * Marks the start button as clicked in local storage when the highlight is tapped.
     */
    private fun onStartGameClick(view: View) {
        EldeViaLocalService.setHasClickStartGameButton(true)
    }
}
