/*
 * Shows a full-screen dialog for a wealth level change described by upgradeData, choosing the
 * effect, light background and level icon by whether the level was maintained, raised or lowered.
 * initViews reads upgradeData once, so it must be assigned before the view is built; when it is
 * null only the close and privileges buttons are wired. The medal is either an MP4, downloaded
 * through DownloadViewModel and looped, or a static image. The medal, the level shimmer layout and
 * the light background pop in with a two-stage scale animation, and onPause and onResume drive the
 * effect views and the animator sets.
 */
package com.lanlatix.alrivio.level

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.level.svipUpgradeLightBg
import app.level.wealthLevelMaintain
import app.level.wealthLevelUpgrade
import app.level.wealthLevelDowngrade
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setOnDebounceClickListener as setOnSingleClickListener
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.show
import com.facebook.shimmer.Shimmer
import app.level.binding.LevelSvipPrivilegeBinding as DialogWealthLevelUpgradeBinding
import com.lanlatix.alrivio.module.level.data.CommonLevelChangeNotify
import com.lanlatix.alrivio.module.level.data.LevelChangeType
import app.download.types.MedalResType
import effectconfig.EffectConfig
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import java.io.File

class WealthLevelUpgradeDialog :
    BaseDialogFragment(R.layout.dialog_wealth_level_upgrade) {
    private val binding by viewBinding { DialogWealthLevelUpgradeBinding.bind(it) }

    /**
     * Scoped to this fragment by viewModels(), so downloads requested here belong to this dialog's
     * instance.
     */
    private val downloadViewModel by viewModels<DownloadViewModel>()

    /**
     * Kept as fields so onPause can end both stages; they stay null until startAnimation runs,
     * which only happens when upgradeData is non-null.
     */
    private var animatorSet1: AnimatorSet? = null
    private var animatorSet2: AnimatorSet? = null

    /**
     * The argument is used only as the repeat delay; each highlight sweep lasts a fixed 2000 ms,
     * and a repeat count of 0 means a single pass with no repetitions.
     */
    private fun generateShimmer(duration: Long): Shimmer =
        Shimmer.ColorHighlightBuilder()
            .setBaseAlpha(0F)
            .setRepeatCount(0)
            .setHighlightColor(Color.parseColor("#80FFFFFF"))
            .setDirection(0)
            .setIntensity(0.1F)
            .setDuration(2000)
            .setRepeatDelay(duration)
            .setDropoff(0.1F)
            .build()

    /**
     * Stage one grows each of the three views from scale 0 to 1.1 while fading alpha from 0 to 1
     * over 750 ms; stage two settles the scale from 1.1 back to 1 over 500 ms, giving a 1250 ms
     * overshoot-and-settle pop. Every target starts at scale 0 and alpha 0, so each view is
     * invisible until stage one begins.
     */
    private fun startAnimation(animTarget: View, animTarget1: View, animTarget2: View) {
        // 为animTarget添加放大动画和淡入动画
        val scaleAnimator1 = ObjectAnimator.ofFloat(animTarget, "scaleX", 0f, 1.1f).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleAnimator3 = ObjectAnimator.ofFloat(animTarget, "scaleY", 0f, 1.1f).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }
        val fadeAnimator = ObjectAnimator.ofFloat(animTarget, "alpha", 0f, 1f).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 为animTarget1添加放大动画和淡入动画
        val scaleAnimatorTipText = ObjectAnimator.ofFloat(animTarget1, "scaleX", 0f, 1.1f).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleAnimatorTipText1 = ObjectAnimator.ofFloat(animTarget1, "scaleY", 0f, 1.1f).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }
        val fadeAnimatorTipText = ObjectAnimator.ofFloat(animTarget1, "alpha", 0f, 1f).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 为animTarget2添加放大动画和淡入动画
        val scaleAnimatorTipText2 = ObjectAnimator.ofFloat(animTarget2, "scaleX", 0f, 1.1f).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleAnimatorTipText3 = ObjectAnimator.ofFloat(animTarget2, "scaleY", 0f, 1.1f).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }
        val fadeAnimatorTipText1 = ObjectAnimator.ofFloat(animTarget2, "alpha", 0f, 1f).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 创建第二组动画
        val scaleAnimatorTipTextReset =
            ObjectAnimator.ofFloat(animTarget, "scaleX", 1.1f, 1f).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
            }
        val scaleAnimatorTipTextReset1 =
            ObjectAnimator.ofFloat(animTarget, "scaleY", 1.1f, 1f).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
            }
        val scaleAnimatorTipTextReset2 =
            ObjectAnimator.ofFloat(animTarget1, "scaleX", 1.1f, 1f).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
            }
        val scaleAnimatorTipTextReset3 =
            ObjectAnimator.ofFloat(animTarget1, "scaleY", 1.1f, 1f).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
            }
        val scaleAnimatorTipTextReset4 =
            ObjectAnimator.ofFloat(animTarget2, "scaleX", 1.1f, 1f).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
            }
        val scaleAnimatorTipTextReset5 =
            ObjectAnimator.ofFloat(animTarget2, "scaleY", 1.1f, 1f).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
            }

        // 创建AnimatorSet并按顺序执行动画
        animatorSet1 = AnimatorSet()
        animatorSet2 = AnimatorSet()

        // 同时播放三个目标的放大和淡入动画
        animatorSet1?.playTogether(
            scaleAnimator1, // animTarget 放大
            scaleAnimator3, // animTarget 放大
            fadeAnimator, // animTarget 淡入
            scaleAnimatorTipText, // animTarget1 放大
            scaleAnimatorTipText1, // animTarget1 放大
            fadeAnimatorTipText, // animTarget1 淡入
            scaleAnimatorTipText2, // animTarget2 放大
            scaleAnimatorTipText3, // animTarget2 放大
            fadeAnimatorTipText1 // animTarget2 淡入
        )

        // 在animatorSet1之后同时播放三个目标的缩小动画
        animatorSet2?.play(scaleAnimatorTipTextReset) // animTarget 缩小
            ?.with(scaleAnimatorTipTextReset1) // animTarget 缩小
            ?.with(scaleAnimatorTipTextReset2) // animTarget1 缩小
            ?.with(scaleAnimatorTipTextReset3) // animTarget1 缩小
            ?.with(scaleAnimatorTipTextReset4) // animTarget2 缩小
            ?.with(scaleAnimatorTipTextReset5) // animTarget2 缩小
            ?.after(animatorSet1)

        // 按顺序播放动画
        animatorSet1?.start()
        // animatorSet2 is linked to animatorSet1 through after(), so its six reset animators begin
        // when stage one ends, at 750 ms.
        animatorSet2?.start()
    }

    override fun initViews() {
        // Debounced, so rapid taps do not call dismiss more than once.
        binding.ivDialogClose.setOnSingleClickListener {
            dismiss()
        }
        // Opens the wealth level page in the full-screen web route, passing the URL as the
        // extra_url extra; the dialog itself stays open.
        binding.btnGotoWealthPrivileges.setOnSingleClickListener {
            Router.build(requireActivity(), "/web/full_screen")
                .putExtra("extra_url", WebUrlConfig.wealthLevelUrl)
                .navigate()
        }
        // Everything below depends on the notify; with null upgradeData the effect views, medal,
        // tips and icon keep whatever the layout gives them.
        upgradeData?.let { upgradeData ->
            val type = LevelChangeType.fromValue(upgradeData.changeType)
            // Maintain and upgrade pair their own effect with the shared light background;
            // downgrade gets an empty background so the light view is hidden below, and any other
            // type gets an empty effect and background.
            val (effectUrl, bgUrl) = when (type) {
                LevelChangeType.MAINTAIN -> {
                    Pair(
                        wealthLevelMaintain,
                        svipUpgradeLightBg
                    )
                }
                LevelChangeType.UPGRADE -> {
                    Pair(
                        wealthLevelUpgrade,
                        svipUpgradeLightBg
                    )
                }
                LevelChangeType.DOWNGRADE -> {
                    Pair(
                        wealthLevelDowngrade,
                        ""
                    )
                }
                else -> {
                    Pair("", "")
                }
            }

            val config = EffectConfig(1, enableHardwareAcceleration = true)
            binding.wsvSvipLevelState.setConfig(config)
            binding.wsvSvipLevelState.setUrl(effectUrl)

            // Hiding the light background changes later behaviour: onPause and onResume only touch
            // it while it is VISIBLE, yet it is still passed to startAnimation as a target.
            if (bgUrl.isBlank()) {
                binding.wsvLigthBg.hide()
            } else {
                binding.wsvLigthBg.setUrl(bgUrl)
            }

            // Only MP4 medals go through the downloader, at high priority; the loop count of
            // Int.MAX_VALUE keeps the clip repeating, and the observer is bound to
            // viewLifecycleOwner so it is removed once the view is destroyed.
            if (upgradeData.medalUrl.isMp4()) {
                binding.ivSvipMedal.show()
                binding.ivSvipMedal.setLoop(Int.MAX_VALUE)
                val liveData = downloadViewModel.download(upgradeData.medalUrl, TaskPriority.HIGH, MedalResType())
                // If the download yields no file, or use() gives no path, nothing is played.
                liveData.observe(viewLifecycleOwner) { file ->
                    file?.use()?.let { path ->
                        binding.ivSvipMedal.startPlay(File(path))
                    }
                }
            } else {
                // Non-MP4 medals swap to the static image view, which loads the URL directly.
                binding.ivSvipMedal.hide()
                binding.ivSvipZeroMedal.show()
                binding.ivSvipZeroMedal.setImageUrl(upgradeData.medalUrl)
            }
            // The tip string is formatted with the next level number.
            binding.tvSvipLevelTips.text = ResourceUtils.getString(R.string.wealth_level_split_tips, upgradeData.nextLevel)
            // 勋章动画不可见时改用静态勋章作为动画目标
            val animTarget = if (binding.ivSvipMedal.visibility == View.INVISIBLE) binding.ivSvipZeroMedal else binding.ivSvipMedal

            // 创建第二个动画目标 View
            val animTarget1 = binding.sflSvipLevel

            val animTarget2 = binding.wsvLigthBg

            // Each run of initViews builds new sets and overwrites the ones stored in the fields.
            startAnimation(animTarget, animTarget1, animTarget2)

            // The shimmer is only configured here; it is started in onResume.
            binding.sflSvipLevel.setShimmer(generateShimmer(1000))

            // Example: an UPGRADE notify with nextLevel 5 resolves
            // /activity/wealth_level/wealth_level_upgrade_ic_5.png through ossService().getUrl.
            // MAINTAIN uses the same upgrade icon, DOWNGRADE uses the downgrade icon, and other
            // types leave the icon unset.
            val params = upgradeData.nextLevel
            when (LevelChangeType.fromValue(upgradeData.changeType)) {
                LevelChangeType.MAINTAIN -> {
                    binding.tvSvipLevel.setImageUrl(ossService().getUrl("/activity/wealth_level/wealth_level_upgrade_ic_${params}.png"))
                }
                LevelChangeType.UPGRADE -> {
                    binding.tvSvipLevel.setImageUrl(ossService().getUrl("/activity/wealth_level/wealth_level_upgrade_ic_${params}.png"))
                }
                LevelChangeType.DOWNGRADE -> {
                    binding.tvSvipLevel.setImageUrl(ossService().getUrl("/activity/wealth_level/wealth_level_downgrade_ic_${params}.png"))
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, for the no-title
        // full-screen theme to take effect.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }

    /**
     * Playback is stopped on both effect views, and the light background is skipped when hidden.
     * Ending both sets jumps their animators to their end values, so a dialog paused mid-animation
     * is left in its settled state.
     */
    override fun onPause() {
        super.onPause()
        if (binding.wsvLigthBg.visibility == View.VISIBLE) {
            binding.wsvLigthBg.stopPlayback()
        }
        binding.wsvSvipLevelState.stopPlayback()
        animatorSet1?.end()
        animatorSet2?.end()
    }

    /**
     * Runs on every resume, including the first: it calls pausePlay on the effect views, again
     * skipping a hidden light background, and starts the shimmer set up in initViews.
     */
    override fun onResume() {
        super.onResume()
        if (binding.wsvLigthBg.visibility == View.VISIBLE) {
            binding.wsvLigthBg.pausePlay()
        }
        binding.wsvSvipLevelState.pausePlay()
        binding.sflSvipLevel.startShimmer()
    }

    /**
     * Must be assigned before the view is created; initViews reads it once, and later changes are
     * not re-read.
     */
    var upgradeData: CommonLevelChangeNotify? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Router.inject is called before super.onViewCreated, so anything it assigns to this
        // fragment is in place before the base class handles the new view.
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }
}
