/*
 * Sets up the loading header for the Texas cowboy game. The icon is always a fixed mp4 path
 * resolved through getOssService, so the svgUrl argument is not used here. The progress bar adds a
 * top SVGA icon with its own size and margin, and the loading light is then re-anchored to the
 * progress background.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.R
import app.ui.binding.LoadingHeaderBinding
import app.view.ResourceUtils
import unitconvert.intScale

class TexasCowboyLoadingStyle : BaseLoadingStyle() {

    override fun configure(binding: LoadingHeaderBinding, svgUrl: String?) {
        binding.bgIv.setImageResource(R.drawable.web_loading_game_texas_cowboy_bg)
        binding.clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 285.intScale()
            height = 285.intScale()
        }
        showIcon(binding, getOssService().getUrl("/big_img/game/loading_texas.mp4"))
        binding.progressTv.setTextColor(ResourceUtils.getColor(R.color.color_FFED27))
        setLoadingProgressBar(
            loadingBinding = binding,
            progressBgRes = R.drawable.web_progress_bg_texas,
            progressContentRes = R.drawable.game_loading_progress_texas_cowboy,
            priorityIcon = "loading_texas_top.svga",
            priorityIconSize = intArrayOf(110.intScale(), 70.intScale()),
            priorityMarginTop = 20.intScale(),
        )
        // A value of -1 clears the topToTop and bottomToBottom constraints, so bottomToTop alone
        // places the light above progressBgIv, and the negative margin lets it overlap the bar by
        // a scaled 15.
        binding.loadingLight.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = -1
            bottomToBottom = -1
            bottomToTop = binding.progressBgIv.id
            bottomMargin = (-15).intScale()
        }
    }
}
