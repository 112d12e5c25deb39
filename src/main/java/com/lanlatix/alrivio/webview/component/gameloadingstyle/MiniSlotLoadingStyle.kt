/*
 * Configures the Mini Slot header around an animation in the loading view, with the animation's
 * image slot replaced by a local title bitmap. The animation source is the given URL or, when none
 * is given, a path resolved through ossService. The method then sets the Mini Slot background, the
 * game container size and a small, thin track and fill. Finally it hides the light effect and
 * leaves the progress text white.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import android.graphics.BitmapFactory
import android.graphics.Point
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding.LoadingHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.effect.view.EffectViewHelper
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import effectconfig.DynamicImage
import effectconfig.DynamicProvider
import effectconfig.DynamicText
import unitconvert.UnitConverter

/**
 * Mini Slot游戏的Loading样式
 * 包含特殊的背景设计和进度条样式
 */
class MiniSlotLoadingStyle : BaseLoadingStyle() {

    override fun configure(binding: LoadingHeaderBinding, imageUrl: String?) {
        showIcon(binding, null)

        // Only null selects the default path; an empty string is passed on to the player
        // unchanged.
        val url = if (imageUrl == null) {
            ossService().getUrl("/big_img/game/loading_mini_slot.mp4")
        } else {
            imageUrl
        }

        // The view is shown directly because this path skips showIcon's format checks; any URL,
        // including a plain image, is handed to playWithListener.
        binding.svgaLoading.show()
        EffectViewHelper.playWithListener(
            binding.svgaLoading,
            url,
            object : DynamicProvider {
                // The single key image names the slot the animation replaces; the bitmap is
                // decoded from resources inside the DynamicImage lambda, using the animation
                // view's context.
                override fun provideImages(callback: (Map<String, DynamicImage>) -> Unit) {
                    callback(
                        mapOf(
                            "image" to DynamicImage {
                                BitmapFactory.decodeResource(
                                    binding.svgaLoading.context.resources,
                                    R.drawable.game_mini_slot_loading_title_text
                                )
                            }
                        )
                    )
                }

                override fun provideTexts(callback: (Map<String, DynamicText>) -> Unit) {
                    // No text slots are replaced.
                    callback(emptyMap())
                }
            }
        )

        // 设置特殊的背景样式
        binding.bgIv.setImageResource(R.drawable.web_loading_game_bg_mini_slot)
        // Only width and height change here; the container's top margin keeps its current value.
        binding.clGame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = UnitConverter.scaleIntToInt(315)
            height = UnitConverter.scaleIntToInt(94)
        }
        binding.progressTv.setTextColor(ResourceUtils.getColor(R.color.color_FFED27))

        // An inset of 1 on each side of a converted track width of 135 stores a progress width of
        // 133, with a fill height of 10 inside a 12-high track.
        setLoadingProgressBar(
            loadingBinding = binding,
            progressBgSize = intArrayOf(
                UnitConverter.scaleIntToInt(135),
                UnitConverter.scaleIntToInt(12)
            ),
            progressLayoutPoint = Point(
                UnitConverter.scaleIntToInt(1),
                UnitConverter.scaleIntToInt(1)
            ),
            height = UnitConverter.scaleIntToInt(10),
            progressBgRes = R.drawable.web_loading_game_mini_slot_progress_bg,
            progressContentRes = R.drawable.web_loading_game_mini_slot_inner_progress_bg
        )

        // Hidden after setLoadingProgressBar, which has just started the light animation and set
        // its size.
        binding.loadingLight.hide()  // 隐藏Mini Slot的光效
        // This later colour is the one that stays, replacing the yellow set earlier in this
        // method.
        binding.progressTv.setTextColor(ResourceUtils.getColor(R.color.white))
    }
}
