/*
 * Configures the Jackpot Slot header with a local image as the icon fallback, a slot background, a
 * larger game container, Texas Cowboy track and fill drawables at default size, and red progress
 * text.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding.LoadingHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import unitconvert.UnitConverter

/**
 * Jackpot Slot游戏的Loading样式
 * 包含积分老虎机Loading的专用背景和布局设计
 */
class JackpotSlotLoadingStyle : BaseLoadingStyle() {

    /**
     * The drawable passed to showIcon appears in gameIv only when imageUrl is null or empty.
     */
    override fun configure(binding: LoadingHeaderBinding, imageUrl: String?) {
        // 设置游戏图标
        showIcon(binding, imageUrl, R.drawable.web_loading_game_img_jackpot_slot)

        // 设置特殊的背景样式
        binding.bgIv.setImageResource(R.drawable.web_loading_game_bg_slot_pro)
        binding.clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = UnitConverter.scaleIntToInt(321)
            height = UnitConverter.scaleIntToInt(126)
            topMargin = UnitConverter.scaleIntToInt(80)
        }

        // The default track size and inset apply, giving a stored progress width of the converted
        // 239 minus 10.
        setLoadingProgressBar(
            loadingBinding = binding,
            progressBgRes = R.drawable.web_progress_bg_texas,
            progressContentRes = R.drawable.game_loading_progress_texas_cowboy
        )
        binding.progressTv.setTextColor(ResourceUtils.getColor(R.color.color_D30101))
    }
}
