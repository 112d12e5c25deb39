/*
 * Sets up the loading header for the Zeus slot game. The game area is sized by an aspect ratio
 * instead of fixed sides, the icon comes from svgUrl with the SVGA name loading_zeus_slot.svga,
 * and the progress text is bold. The progress bar is larger and placed 8 scaled units lower.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import android.graphics.Point
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.applyBold
import app.ui.binding.LoadingHeaderBinding
import unitconvert.intScale

class ZeusLoadingStyle : BaseLoadingStyle() {

    override fun configure(binding: LoadingHeaderBinding, svgUrl: String?) {
        binding.bgIv.setImageResource(R.drawable.web_loading_game_zeus_bg)
        // With width and height both 0, meaning match constraints, dimensionRatio 375:421 derives
        // one side from the other, so for example a 375-wide area becomes 421 tall.
        binding.clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "375:421"
            width = 0
            height = 0
            topMargin = 96.intScale()
        }
        showIcon(binding, svgUrl, svgaName = "loading_zeus_slot.svga")
        binding.progressTv.applyBold()
        setLoadingProgressBar(
            loadingBinding = binding,
            topMargin = 8.intScale(),
            progressBgSize = intArrayOf(350.intScale(), 40.intScale()),
            progressLayoutPoint = Point(22.intScale(), 15.intScale()),
            radius = 18.intScale(),
            progressBgRes = R.drawable.web_progress_bg_zeus,
            progressContentRes = R.drawable.game_loading_progress_zeus,
        )
    }
}
