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

object PrepareGuide : BaseGuide() {

    override fun getGuideType(): String {
        return "mic_grab_guide_type_prepare"
    }

    /**
     * Shows its layout centred vertically at the right of the anchor, then applies the offsets
     * below.
     */
    class PrepareGuidePosition(@LayoutRes layoutResource: Int) :
        GuideLayout(layoutResource, Gravity.CENTER_VERTICAL or Gravity.RIGHT, false) {
        override fun adjustPosition(
            relativeView: View,
            marginInfo: GuideMarginInfo,
            outOffset: GuideOffset
        ) {
            // Base margins are computed first; the two lines below only offset them, so they must
            // stay after this call.
            super.adjustPosition(relativeView, marginInfo, outOffset)
            // Shift the guide left by its own width and slightly down.
            marginInfo.leftMargin = marginInfo.leftMargin - relativeView.measuredWidth
            marginInfo.topMargin = marginInfo.topMargin + UnitConverter.scaleIntToInt(15)
        }
    }

    /**
     * Always false, so shouldShowGuide and the page's show condition never let this guide appear.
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
                    .setLabel("mic_grab_guide_label_prepare")
                    .setShowCondition { canShowGuide() }
                    .addHighLight(
                        R.string.tag_mic_grab_prepare_start_game,
                        HighLight.Shape.ROUND_RECTANGLE,
                        0f,
                        0f,
                        GuideLayoutBuilder()
                            .setRelativeGuide(PrepareGuidePosition(R.layout.layout_mic_grab_prepare_guide))
                            .setFetchLocationEveryTime(false)
                            .setHighlightClickable(true)
                            .setOnClickListener { onPrepareClick(it) }

                    )
                    .setAutoDismiss(true)
                    .setAnimated(false)
                    .setBackgroundColor(0)
                    .setEverywhereCancelable(false)
            )
            .build()
    }

    /**
     * Tapping the highlighted view records the prepare click; the view argument is not read.
     */
    private fun onPrepareClick(view: View) {
        EldeViaLocalService.setHasClickPrepareButton(true)
    }
}
