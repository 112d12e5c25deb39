/*
 * Configures the Dragon Tiger Fight header: the icon from the URL with no fallback, its own
 * background and game container size, yellow progress text, and the default progress bar except
 * for the fill's top offset.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import android.graphics.Point
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding.LoadingHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import unitconvert.UnitConverter

/**
 * Dragon Tiger Fight游戏的Loading样式
 * 龙虎大战游戏的专用样式配置
 */
class DragonTigerLoadingStyle : BaseLoadingStyle() {

    /**
     * With a null or empty imageUrl the icon area stays empty, as showIcon gets neither a fallback
     * drawable nor an animation name. The track keeps its defaults, so the stored width is the
     * converted 239 minus twice 5.
     */
    override fun configure(binding: LoadingHeaderBinding, imageUrl: String?) {
        // 设置游戏图标（支持动画）
        showIcon(binding, imageUrl)

        // 设置龙虎大战的背景样式
        binding.bgIv.setImageResource(R.drawable.web_loading_game_bg_dragon_tiger)
        binding.clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = UnitConverter.scaleIntToInt(61)
            width = UnitConverter.scaleIntToInt(237)
            height = UnitConverter.scaleIntToInt(105)
        }
        binding.progressTv.setTextColor(ResourceUtils.getColor(R.color.color_FFED27))

        // 设置龙虎大战的进度条样式
        setLoadingProgressBar(
            loadingBinding = binding,
            progressLayoutPoint = Point(
                UnitConverter.scaleIntToInt(5),
                UnitConverter.scaleIntToInt(3)
            )
        )
    }
}
