/*
 * Configures the Greedy Box header: a background image, the icon or a built-in box animation, a
 * resized game container, track and fill drawables also named for Texas Cowboy, and yellow
 * progress text.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding.LoadingHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import unitconvert.UnitConverter

/**
 * Greedy Box游戏的Loading样式
 * 包含贪婪宝箱游戏的专用动画和样式
 */
class GreedyBoxLoadingStyle : BaseLoadingStyle() {

    /**
     * The built-in animation plays only when imageUrl is null or empty; any URL replaces it. Track
     * size and inset stay at the defaults, so the stored progress width is the converted 239 minus
     * twice 5.
     */
    override fun configure(binding: LoadingHeaderBinding, imageUrl: String?) {
        // 设置游戏背景图
        binding.bgIv.setImageResource(R.drawable.web_loading_game_greedy_box_bg)
        
        // 显示贪婪宝箱的SVGA动画
        showIcon(binding, imageUrl, svgaName = "loading_greedy_box.svga")

        // 设置游戏容器样式
        binding.clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = UnitConverter.scaleIntToInt(40)
            width = UnitConverter.scaleIntToInt(256)
            height = UnitConverter.scaleIntToInt(115)
        }

        // 使用德州扑克的进度条样式和光效
        setLoadingProgressBar(
            loadingBinding = binding,
            progressBgRes = R.drawable.web_progress_bg_texas,
            progressContentRes = R.drawable.game_loading_progress_texas_cowboy,
            lightAnim = "web_loading_light.svga"
        )
        binding.progressTv.setTextColor(ResourceUtils.getColor(R.color.color_FFED27))
    }
}
