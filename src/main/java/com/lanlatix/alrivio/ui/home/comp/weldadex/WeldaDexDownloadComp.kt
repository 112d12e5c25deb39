/*
 * Shows a game's resource download overlay and plays a short finish animation when the download
 * ends. Callers push WeldaDexItemInfo into updateDownloadState. Two flags carry state between
 * calls: downloading records that progress was shown, and animating records that the finish
 * animation is still running. Ending a download runs the finish animation only once. A later
 * over-limit update does not hide the overlay mid-animation; the animation's end listener hides it
 * instead.
 */
package com.lanlatix.alrivio.ui.home.comp.weldadex

import android.animation.Animator
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.WeldaDexDownloadBinding
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.game.data.Game
import app.weldadex.GameDownloadTextFormatter
import app.weldadex.WeldaDexItemInfo
import app.view.ResourceUtils

internal class WeldaDexDownloadComp(
    private val game: Game,
    lifecycleOwner: LifecycleOwner,
    val binding: WeldaDexDownloadBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Set while progress is shown; the first over-limit update after that clears it and starts the
     * finish animation.
     */
    private var downloading = false
    /**
     * True from playFinishAnimation until the root fade ends, so updates in between don't cut the
     * animation short.
     */
    private var animating = false

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    private fun initViews() {
        // Starts hidden; it only appears once an update carries progress for a game that needs a
        // download.
        binding.root.hide()
        binding.root.setSoundClickListener {

        }
        // Progress values are shown on a 0 to 100 scale.
        binding.progressBar.max = 100
    }

    fun updateDownloadState(info: WeldaDexItemInfo?) {
        // Games with no resource to download, and missing or progress-free info, always hide the
        // overlay, whatever the flags say.
        if (!game.needDownloadResource || info == null) {
            binding.root.hide()
            return
        }
        if (!info.hasProgress()) {
            binding.root.hide()
            return
        }
        // Over the limit counts as finished: after an active download it animates out, otherwise
        // it stays hidden unless an animation is running.
        if (info.isOverLimit()) {
            if (downloading) {
                downloading = false
                binding.root.show()
                playFinishAnimation()
            } else {
                if (!animating) {
                    binding.root.hide()
                }
            }
        } else {
            // Each progress update resets the alpha and visibility that an earlier finish
            // animation may have changed.
            downloading = true
            binding.root.show()
            binding.root.alpha = 1f
            binding.svgaDownload.show()
            binding.svgaDownload.alpha = 1f
            binding.ivDownloadFinish.hide()
            // A null progress shows an empty bar.
            binding.progressBar.progress = info.progress ?: 0
            // When info reports ready, the text shows the game_download_error string instead of
            // the formatted progress.
            if (info.ready) {
                binding.tvProgress.text = ResourceUtils.getString(R.string.game_download_error)
            } else {
                binding.tvProgress.text = GameDownloadTextFormatter.formatDownloadProgress(
                    info.progress, info.downloadedSize, info.totalSize
                )
            }
        }
    }

    /**
     * Timeline with the 250 ms duration: from 0 to 250 ms the spinner fades out and the finish
     * icon scales from 0 to 1. From 250 to 500 ms the whole overlay fades out after its start
     * delay.
     */
    fun playFinishAnimation() {
        animating = true
        binding.root.apply {
            show()
            alpha = 1f
            animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Cleared before the active check so a detached component does not stay
                        // stuck in the animating state.
                        animating = false
                        // Skips touching views once the component is no longer active.
                        if (!isActive()) return
                        binding.root.hide()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
                .setStartDelay(ANIMATION_DURATION)
                .start()
        }

        binding.svgaDownload.apply {
            alpha = 1f
            animate()
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .withEndAction {
                    hideSvgaDownload()
                }
                .start()
        }

        binding.ivDownloadFinish.apply {
            show()
            scaleX = 0f
            scaleY = 0f
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(ANIMATION_DURATION)
                .start()
        }
    }

    /**
     * Guarded so an end action that fires after the component goes inactive leaves the view alone.
     */
    private fun hideSvgaDownload() {
        if (isActive()) {
            binding.svgaDownload.hide()
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 250L
    }
}
