/*
 * Lays out and fills a game loading header on the views of a LoadingHeaderBinding. It sets a game
 * icon or animation, a progress track with an inset fill image, a light effect and an optional
 * emblem. configure is the default entry point; subclasses override it and reuse showIcon and
 * setLoadingProgressBar with their own sizes and drawables. setLoadingProgressBar also stores the
 * fill's usable width in progressWidth, which callers read back through getProgressWidth after
 * configure has run, together with the fixed minimum from getMinProgressWidth. Before any
 * configure call the stored width is 0.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import android.graphics.Outline
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding.LoadingHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.frame.effect.view.EffectViewHelper
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.isTcmp4
import com.lanlatix.alrivio.commonui.ext.show
import unitconvert.UnitConverter

/**
 * 基础Loading样式实现
 * 提供通用的Loading样式配置方法
 */
open class BaseLoadingStyle : LoadingStyle {
    
    /**
     * Width available to the progress fill, kept from the most recent setLoadingProgressBar call;
     * each style instance holds its own value.
     */
    private var progressWidth = 0
    
    /**
     * Read once from a dimension resource when the style is constructed, and never changed
     * afterwards.
     */
    private val minProgressWidth = ResourceUtils.getDimension(R.dimen.web_loading_progress_min_width)

    override fun getProgressWidth(): Int = progressWidth
    override fun getMinProgressWidth(): Float = minProgressWidth

    /**
     * Open so a subclass can react to the computed width; setLoadingProgressBar reaches the stored
     * field only through this method.
     */
    open fun setProgressWidth(width: Int) {
        progressWidth = width
    }

    override fun reset() {
    }

    /**
     * Shows the icon with no fallback, then applies the bar twice: first with every default, then
     * with a wider, thinner track. Every field set by the first call is set again by the second,
     * so the second call's sizes and stored width are what stay.
     */
    override fun configure(binding: LoadingHeaderBinding, imageUrl: String?) {
        // 设置游戏图标
        showIcon(binding, imageUrl)
        
        // 设置默认进度条样式
        setLoadingProgressBar(binding)
        
        // 设置默认进度条大小
        setLoadingProgressBar(
            loadingBinding = binding,
            progressBgSize = intArrayOf(UnitConverter.scaleIntToInt(280), UnitConverter.scaleIntToInt(21)),
            progressLayoutPoint = Point(UnitConverter.floatToInt(4.5f), UnitConverter.scaleIntToInt(2)),
            height = UnitConverter.scaleIntToInt(13)
        )
    }
    
    /**
     * 设置Loading进度条样式
     * @param loadingBinding Loading页面的View
     * @param topMargin 设置进度条的topMargin
     * @param progressBgSize 设置进度条宽高大小，索引为0的值设置进度条的宽，索引为1的值设置进度条的高
     * @param progressLayoutPoint 设置进度条内容区域的位置，x为内容区域的开始位置，y为内容区域的上边距
     * @param progressContentRes 进度条内容区域图标
     */
    fun setLoadingProgressBar(
        loadingBinding: LoadingHeaderBinding,
        topMargin: Int = UnitConverter.scaleIntToInt(30),
        progressBgSize: IntArray = intArrayOf(UnitConverter.scaleIntToInt(239), UnitConverter.scaleIntToInt(25)),
        progressLayoutPoint: Point = Point(UnitConverter.scaleIntToInt(5), UnitConverter.scaleIntToInt(4)),
        height: Int = UnitConverter.scaleIntToInt(15),
        @DrawableRes progressBgRes: Int = R.drawable.web_progress_bg_teen_patti,
        @DrawableRes progressContentRes: Int = R.drawable.game_loading_progress_teen_patti,
        progressContentDrawable: Drawable? = null,
        lightAnim: String = "web_loading_light.svga",
        lightSize: IntArray = intArrayOf(UnitConverter.floatToInt(36.5f), UnitConverter.scaleIntToInt(52)),
        anchorMarginEnd: Int = UnitConverter.floatToInt(2f),
        radius: Int = 0,
        priorityIcon: String? = null,
        priorityIconSize: IntArray? = null,
        priorityMarginTop: Int = 0,
    ) {
        // The fill is inset by progressLayoutPoint.x on both sides, so its width is the track
        // width minus twice that inset; a converted track width of 239 and an inset of 5 store
        // 229. progressBgSize must hold at least two values.
        setProgressWidth(progressBgSize[0] - progressLayoutPoint.x * 2)
        loadingBinding.progressBgIv.setImageResource(progressBgRes)
        loadingBinding.progressBgIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.topMargin = topMargin
            width = progressBgSize[0]
            this.height = progressBgSize[1]
        }

        // A resource id of 0 selects progressContentDrawable instead; that drawable may be null,
        // which leaves the fill with no image.
        if (progressContentRes != 0) {
            loadingBinding.progressContentIv.setImageResource(progressContentRes)
        } else {
            loadingBinding.progressContentIv.setImageDrawable(progressContentDrawable)
        }

        // Only the start margin, top margin and height are set here; the fill's width is left to
        // the layout.
        loadingBinding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = progressLayoutPoint.x
            this.topMargin = progressLayoutPoint.y
            this.height = height
        }

        // The light animation is started on every call, and lightSize must also hold at least two
        // values.
        loadingBinding.loadingLight.apply {
            EffectViewHelper.play(this, lightAnim)
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = lightSize[0]
                this.height = lightSize[1]
            }
        }

        loadingBinding.vProgressAnchor.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = anchorMarginEnd
        }

        // A radius rounds the bar's fill to the track's rounded ends.
        if (radius > 0) {
            // The outline is computed from the view's current size each time it is requested, so
            // it follows later size changes of the fill. Without clipToOutline the rounded outline
            // would not trim the drawn image.
            loadingBinding.progressContentIv.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                }
            }
            loadingBinding.progressContentIv.clipToOutline = true
        }

        // A game's own emblem, played over the header's background animation view.
        if (priorityIcon != null) {
            // With a null priorityIcon the background animation view is left as it was; a null
            // priorityIconSize keeps its current width and height, and only the top margin
            // changes.
            loadingBinding.bgSvga.show()
            EffectViewHelper.play(loadingBinding.bgSvga, priorityIcon)
            loadingBinding.bgSvga.updateLayoutParams<ConstraintLayout.LayoutParams> {
                priorityIconSize?.let { width = it[0]; this.height = it[1] }
                this.topMargin = priorityMarginTop
            }
        }
    }
    
    /**
     * 显示Loading图标（支持动画和静态图片）
     * @param loadingBinding Loading页面的View
     * @param url 游戏动态icon链接，支持普通图片和动画
     * @param fallbackRes 没有链接且未指定SVGA动画时显示的本地Drawable资源
     * @param svgaName 默认显示的SVGA动画名称
     */
    fun showIcon(
        loadingBinding: LoadingHeaderBinding,
        url: String?,
        @DrawableRes fallbackRes: Int = 0,
        svgaName: String? = null
    ) {
        // Null and empty URLs take the same path. Here svgaName wins over fallbackRes, and with
        // neither given nothing is shown and no view is changed.
        if (url.isNullOrEmpty()) {
            // 如果没有URL，显示默认图标或SVGA动画
            if (svgaName != null) {
                loadingBinding.svgaLoading.show()
                EffectViewHelper.play(loadingBinding.svgaLoading, svgaName)
            } else if (fallbackRes != 0) {
                loadingBinding.gameIv.show()
                loadingBinding.gameIv.setImageResource(fallbackRes)
            }
            return
        }
        // 判断是否为动画类型（TCMP4、MP4、SVGA等特殊格式）
        if (url.isTcmp4() || url.isMp4() || url.isSvga()) {
            // Neither branch hides the view used by the other branch, so a view shown earlier
            // stays visible.
            loadingBinding.svgaLoading.show()
            // 播放SVGA/TC/MP4动画
            EffectViewHelper.playWithListener(
                loadingBinding.svgaLoading,
                url
            )
        } else {
            loadingBinding.gameIv.show()
            loadingBinding.gameIv.setImageUrl(url)
        }
    }
}
