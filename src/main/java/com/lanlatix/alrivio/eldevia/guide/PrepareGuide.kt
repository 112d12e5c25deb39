/*
 * Adds a guide that points at the prepare button of the mic-grab game. buildGuide registers one
 * tip, drawn from layout_mic_grab_prepare_guide and placed by PrepareGuidePosition, with the
 * GuideManager of the current guide session, and then shows it. Tapping the tip records in
 * EldeViaLocalService that the prepare button was clicked. BaseGuide's shouldShow check is
 * answered by canShowGuide.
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

object PrepareGuide : BaseGuide() {

    override val guideType: String get() = "mic_grab_guide_type_prepare"

    class PrepareGuidePosition(@LayoutRes layoutResource: Int) :
        GuideLayout(layoutResource, Gravity.CENTER_VERTICAL or Gravity.RIGHT, false) {
        override fun layoutArrow(
            relativeView: View,
            marginInfo: GuideMarginInfo,
            outOffset: GuideOffset
        ) {
            // super.layoutArrow fills in the base margins first, and the two lines below adjust
            // them. The amount subtracted is the measured width of relativeView, which is the
            // anchor view. The downward step is 15 passed through UnitConverter.scaleIntToInt.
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
     * The tip uses the shared prepare/start-game tag string with this guide's own layout. Its
     * click handler is the private onPrepareClick below.
     */
    override fun buildGuide(): GuideConfig {
        return GuideManager[guideSession()]
            .add(
                GuideBuilder()
                    .setLabel("mic_grab_guide_label_prepare")
                    .setTip(
                        R.string.tag_mic_grab_prepare_start_game,
                        PrepareGuidePosition(R.layout.layout_mic_grab_prepare_guide),
                        false
                    )
                    .setInterceptTouch(false)
                    .setOnClick { onPrepareClick(it) }
                    .setAutoDismiss(true)
                    .setCancelable(false)
            )
            .show()
    }

    /**
     * Sets hasClickPrepareButton in EldeViaLocalService to true, so other code reading that flag
     * can tell the user has pressed prepare.
     */
    private fun onPrepareClick(view: View) {
        EldeViaLocalService.hasClickPrepareButton = true
    }
}
