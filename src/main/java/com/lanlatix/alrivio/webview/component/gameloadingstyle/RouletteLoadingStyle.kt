/*
 * Sets up the shared loading header for the roulette game: a roulette background, a square 140
 * game area scaled by intScale, an icon from svgUrl together with the SVGA name
 * loading_roulette.svga, yellow progress text and roulette progress bar drawables, all through
 * BaseLoadingStyle helpers.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.alrivio.R
import app.ui.binding.LoadingHeaderBinding
import app.view.ResourceUtils
import unitconvert.intScale

class RouletteLoadingStyle : BaseLoadingStyle() {

    override fun configure(binding: LoadingHeaderBinding, svgUrl: String?) {
        binding.bgIv.setImageResource(R.drawable.web_loading_game_roulette_bg)
        binding.clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 140.intScale()
            height = 140.intScale()
        }
        showIcon(binding, svgUrl, svgaName = "loading_roulette.svga")
        binding.progressTv.setTextColor(ResourceUtils.getColor(R.color.color_FFED27))
        // Only the two drawables are passed, so every other bar setting keeps the default of
        // setLoadingProgressBar.
        setLoadingProgressBar(
            loadingBinding = binding,
            progressBgRes = R.drawable.web_progress_bg_roulette,
            progressContentRes = R.drawable.game_loading_progress_roulette,
        )
    }
}
