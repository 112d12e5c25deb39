/*
 * Configures the Rocket Crush header with a static background, a background animation in bgSvga,
 * the icon or a built-in rocket animation, faint white progress text, and a thin custom track with
 * its own light animation.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import android.graphics.Point
import app.ui.binding.LoadingHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.frame.effect.view.EffectViewHelper
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import unitconvert.UnitConverter

/**
 * Rocket Crush游戏的Loading样式
 * 包含火箭爆游戏的专用背景和动画
 */
class RocketCrushLoadingStyle : BaseLoadingStyle() {

    /**
     * The track is inset by 1 on each side, so a converted width of 262 stores a progress width of
     * 260, with an 8-high fill in a 10-high track.
     */
    override fun configure(binding: LoadingHeaderBinding, imageUrl: String?) {
        // 设置特殊的背景动画样式
        binding.bgIv.setImageResource(R.drawable.web_loading_game_bg_rocket_crush)
        binding.gameIv.hide()
        binding.bgSvga.show()
        EffectViewHelper.play(
            binding.bgSvga,
            "web_loading_game_bg_rocket_crush.svga"
        )

        // gameIv stays hidden only while imageUrl is null, empty or an animation URL; a plain
        // image URL makes showIcon show gameIv again.
        showIcon(binding, imageUrl, svgaName = "loading_rocket_crush.svga")

        // 设置特殊的进度文字颜色
        binding.progressTv.setTextColor(ResourceUtils.getColor(R.color.color_99FFFFFF))

        // 设置火箭爆游戏的特殊进度条样式
        setLoadingProgressBar(
            loadingBinding = binding,
            progressBgSize = intArrayOf(UnitConverter.scaleIntToInt(262), UnitConverter.scaleIntToInt(10)),
            progressLayoutPoint = Point(UnitConverter.scaleIntToInt(1), UnitConverter.scaleIntToInt(1)),
            height = UnitConverter.scaleIntToInt(8),
            progressBgRes = R.drawable.web_progress_bg_rocket_crush,
            progressContentRes = R.drawable.game_loading_progress_rocket_crush,
            lightAnim = "web_loading_light_rocket_crush.svga"
        )
    }
}
