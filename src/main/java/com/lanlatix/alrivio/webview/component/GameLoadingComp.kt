/*
 * Drives a loading header over a game web view. It either simulates a 4-second progress run up to
 * 99% or shows real download progress. The header style is picked lazily from decorType and
 * configured in onCreate. Both paths write the shared progress field, so showLoading(fromProgress
 * = true) can resume from the last real value. Every public update is ignored while the component
 * is inactive.
 */
package com.lanlatix.alrivio.webview.component

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.webview.BaseWebView
import com.lanlatix.alrivio.webview.component.gameloadingstyle.LoadingStyleFactory
import app.ui.binding.LoadingHeaderBinding
import app.weldadex.GameDownloadTextFormatter
import app.view.ResourceUtils
import com.lanlatix.frame.base.LazyFactory

class GameLoadingComp(
    lifecycleOwner: LifecycleOwner,
    private val webView: BaseWebView,
    private val binding: LoadingHeaderBinding,
    private val decorType: Int?,
    private val tag: String?,
    private val cornerRadius: Int,
) : ViewComponent(lifecycleOwner) {

    /**
     * A null decorType passes null to LoadingStyleFactory.create.
     */
    private val loadingStyle by LazyFactory.create {
        val luckyGameType = decorType?.let { LuckyGameType.fromDecorType(DecorType.fromValue(it)) }
        LoadingStyleFactory.create(luckyGameType)
    }
    private var progress = 0
    private var animator: ValueAnimator? = null

    override fun onCreate() {
        super.onCreate()
        loadingStyle.configure(binding, tag)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the animator so its listener no longer writes to the binding after destroy.
        animator?.cancel()
    }

    fun hideLoading() {
        if (!isActive()) return

        animator?.cancel()
        binding.root.hideView()
        // Lets the style restore its own state for the next showLoading.
        loadingStyle.reset()
    }

    fun showLoading(fromProgress: Boolean = false) {
        if (!isActive()) return

        binding.root.showView()
        binding.root.setCornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)
        animator?.cancel()
        // The animation stops at 99, so it never shows completion on its own. With fromProgress, a
        // download at 40 continues from 40 to 99.
        animator = ValueAnimator.ofInt(if (fromProgress) getProgress() else 0, 99).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                progress = animatedValue
                // Only ROCKET_CRUSH prefixes the localized loading word before the percentage.
                val text = if (decorType == DecorType.ROCKET_CRUSH.value) {
                    "${ResourceUtils.getString(R.string.common_loading)} ${animatedValue.coerceAtLeast(0)}% "
                } else {
                    " ${animatedValue.coerceAtLeast(0)}% "
                }
                binding.progressTv.text = text
                // Width is value/100 times the style's full width, floored at its minimum width.
                // For example, 50 with a full width of 600 gives 300.
                val progressWidth = (animatedValue.toFloat() / 100 * loadingStyle.getProgressWidth())
                    .coerceAtLeast(loadingStyle.getMinProgressWidth()).toInt()
                binding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = progressWidth
                }
            }
            duration = 4000
            start()
        }
    }

    fun showProgress(percent: Int?, receivedBytes: Long, totalBytes: Long) {
        if (!isActive()) return
        binding.root.showView()
        binding.root.setCornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)
        binding.progressTv.text = GameDownloadTextFormatter.formatDownloadProgress(
            progress = percent,
            downloadedSize = receivedBytes,
            totalSize = totalBytes
        )
        // A null percent becomes 0 and 120 becomes 100; the text above still receives the raw
        // percent.
        progress = percent?.coerceIn(0, 100) ?: 0
        val progressWidth = (getProgress().toFloat() / 100 * loadingStyle.getProgressWidth())
            .coerceAtLeast(loadingStyle.getMinProgressWidth()).toInt()
        binding.progressContentIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = progressWidth
        }
    }

    /**
     * Clamped again, so the resume start in showLoading stays within 0..100.
     */
    fun getProgress(): Int = progress.coerceIn(0, 100)
}
