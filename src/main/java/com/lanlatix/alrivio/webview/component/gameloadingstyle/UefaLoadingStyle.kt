/*
 * Sets up the loading header for the UEFA game. It uses a background and a square 152 game area
 * pushed down by a scaled 87, with an icon from svgUrl and a drawable fallback. The progress text
 * is white, bold and stroked, and the progress bar has an explicit size, inset point and corner
 * radius.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import android.graphics.Point
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.alrivio.R
import app.ui.binding.LoadingHeaderBinding
import app.view.ResourceUtils
import unitconvert.floatScale
import unitconvert.intScale

class UefaLoadingStyle : BaseLoadingStyle() {

    override fun configure(binding: LoadingHeaderBinding, svgUrl: String?) {
        binding.bgIv.setImageResource(R.drawable.web_loading_game_uefa_bg)
        binding.clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 152.intScale()
            height = 152.intScale()
            topMargin = 87.intScale()
        }
        showIcon(binding, svgUrl, fallbackRes = R.drawable.web_loading_game_img_uefa)
        binding.progressTv.setTextColor(ResourceUtils.getColor(R.color.white))
        binding.progressTv.setStroke(ResourceUtils.getColor(R.color.color_FF006300), 3.floatScale())
        val progressTv = binding.progressTv
        // Passing the current typeface keeps its family and only adds the bold style.
        progressTv.setTypeface(progressTv.typeface, Typeface.BOLD)
        // The bar background is 239 by 21 scaled units. The Point of 3,3 and the radius of 15 go
        // to setLoadingProgressBar, which decides how they place and round the content inside that
        // background.
        setLoadingProgressBar(
            loadingBinding = binding,
            progressBgSize = intArrayOf(239.intScale(), 21.intScale()),
            progressLayoutPoint = Point(3.intScale(), 3.intScale()),
            radius = 15.intScale(),
            progressBgRes = R.drawable.web_progress_bg_uefa,
            progressContentRes = R.drawable.game_loading_progress_uefa,
        )
    }
}
