/*
 * A full-screen dialog that announces an SVIP level change. initViews uses upgradeData.type to
 * pick a light-background animation and a title animation, then shows the medal either as an SVGA
 * view or as a static image and sets the level label and tip text. It then starts a pop-in
 * animation on the medal, shimmer layout and light background, and attaches a shimmer. onPause
 * stops playback and ends both animator sets, and onResume resumes playback, the shimmer and the
 * medal animation. Router.bind in onViewCreated fills upgradeData from the arguments.
 */
package com.lanlatix.alrivio.level

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import app.level.svipDowngradeTitle
import app.level.svipRelegationTitle
import app.level.svipUpgradeLightBg
import app.level.svipUpgradeTitle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setOnDebounceClickListener as onSingleClick
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.visible
import com.facebook.shimmer.Shimmer
import app.level.binding.LevelSvipDialogBinding as DialogSvipLevelUpgradeBinding
import com.lanlatix.alrivio.module.level.data.SVIPLevelChangeNotify
import effectconfig.EffectConfig
import app.view.ResourceUtils

class SVIPLevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_svip_level_upgrade) {

    /**
     * Filled by SVIPLevelUpgradeDialog_IBinder from the "extra_upgrade_data" argument; when it is
     * null, initViews only wires the close button and sets up no animations or shimmer.
     */
    var upgradeData: SVIPLevelChangeNotify? = null

    private val binding by viewBinding(DialogSvipLevelUpgradeBinding::bind)
    /**
     * Created in startAnimation and ended in onPause; they stay null when upgradeData is null, so
     * the safe-call end() calls then do nothing.
     */
    private var animatorSet1: AnimatorSet? = null
    private var animatorSet2: AnimatorSet? = null

    /**
     * Builds a highlight sweep that lasts 2000 ms, with a white highlight at alpha 0x80 (about
     * half opacity) over a base alpha of 0.1, a repeat count of 0 and the given repeatDelay.
     */
    private fun generateShimmer(repeatDelay: Long): Shimmer {
        val builder = Shimmer.ColorHighlightBuilder()
        builder.setTilt(0f)
        builder.setDirection(0)
        builder.setHighlightColor(Color.parseColor("#80FFFFFF"))
        builder.setRepeatCount(0)
        builder.setIntensity(0.1f)
        builder.setDuration(2000)
        builder.setRepeatDelay(repeatDelay)
        builder.setBaseAlpha(0.1f)
        return builder.build()
    }

    /**
     * Pops in the medal, the shimmer layout and the light background together: each grows from
     * scale 0 to 1.1 while fading from alpha 0 to 1 over 750 ms, then settles from 1.1 back to 1
     * over 500 ms, so the entrance takes about 1250 ms.
     */
    private fun startAnimation(imageView: View, shimmer: View, light: View) {
        // 初始化动画
        val scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1.1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1.1f)
        val alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f)

        val scaleXAnimator1 = ObjectAnimator.ofFloat(shimmer, "scaleX", 0f, 1.1f)
        val scaleYAnimator1 = ObjectAnimator.ofFloat(shimmer, "scaleY", 0f, 1.1f)
        val alphaAnimator1 = ObjectAnimator.ofFloat(shimmer, "alpha", 0f, 1f)

        val scaleXAnimator2 = ObjectAnimator.ofFloat(light, "scaleX", 0f, 1.1f)
        val scaleYAnimator2 = ObjectAnimator.ofFloat(light, "scaleY", 0f, 1.1f)
        val alphaAnimator2 = ObjectAnimator.ofFloat(light, "alpha", 0f, 1f)

        scaleXAnimator.duration = 750
        scaleYAnimator.duration = 750
        alphaAnimator.duration = 750

        scaleXAnimator1.duration = 750
        scaleYAnimator1.duration = 750
        alphaAnimator1.duration = 750

        scaleXAnimator2.duration = 750
        scaleYAnimator2.duration = 750
        alphaAnimator2.duration = 750

        scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
        scaleYAnimator.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimator.interpolator = AccelerateDecelerateInterpolator()

        scaleXAnimator1.interpolator = AccelerateDecelerateInterpolator()
        scaleYAnimator1.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimator1.interpolator = AccelerateDecelerateInterpolator()

        scaleXAnimator2.interpolator = AccelerateDecelerateInterpolator()
        scaleYAnimator2.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimator2.interpolator = AccelerateDecelerateInterpolator()

        //弹跳动画
        val topScaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1.1f, 1f)
        val topScaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1.1f, 1f)

        val topScaleXAnimator1 = ObjectAnimator.ofFloat(shimmer, "scaleX", 1.1f, 1f)
        val topScaleYAnimator1 = ObjectAnimator.ofFloat(shimmer, "scaleY", 1.1f, 1f)

        val topScaleXAnimator2 = ObjectAnimator.ofFloat(light, "scaleX", 1.1f, 1f)
        val topScaleYAnimator2 = ObjectAnimator.ofFloat(light, "scaleY", 1.1f, 1f)


        topScaleXAnimator.duration = 500
        topScaleYAnimator.duration = 500
        topScaleXAnimator1.duration = 500
        topScaleYAnimator1.duration = 500
        topScaleXAnimator2.duration = 500
        topScaleYAnimator2.duration = 500

        topScaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
        topScaleYAnimator.interpolator = AccelerateDecelerateInterpolator()
        topScaleXAnimator1.interpolator = AccelerateDecelerateInterpolator()
        topScaleYAnimator1.interpolator = AccelerateDecelerateInterpolator()
        topScaleXAnimator2.interpolator = AccelerateDecelerateInterpolator()
        topScaleYAnimator2.interpolator = AccelerateDecelerateInterpolator()


        //缩放动画
        animatorSet1 = AnimatorSet()
        animatorSet2 = AnimatorSet()
        // Each playTogether call adds its three animators to the same set rather than replacing
        // the earlier group, so all nine start at the same moment.
        animatorSet1?.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
        animatorSet1?.playTogether(scaleXAnimator1, scaleYAnimator1, alphaAnimator1)
        animatorSet1?.playTogether(scaleXAnimator2, scaleYAnimator2, alphaAnimator2)
        // The six 500 ms settle animators run together and are ordered after animatorSet1, so the
        // 1.1 to 1 bounce begins only once the growth phase finishes.
        animatorSet2?.play(topScaleXAnimator)?.with(topScaleYAnimator)
            ?.with(topScaleXAnimator1)?.with(topScaleXAnimator2)
            ?.with(topScaleYAnimator2)?.with(topScaleYAnimator1)
            ?.after(animatorSet1)
        animatorSet1?.start()
        animatorSet2?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is applied in onCreate, before the dialog is built, so that the full-screen
        // no-title theme takes effect.
        val themeResId = com.lanlatix.alrivio.R.style.FullScreenDialogTheme
        setStyle(STYLE_NO_TITLE, themeResId)
    }

    override fun initViews() {
        binding.ivDialogClose.onSingleClick {
            dismiss()
        }
        upgradeData?.let {
            var lightBgAnimUrl = ""
            var stateAnimUrl = ""
            // Types 0 and 1 both use the light background, with the relegation or the upgrade
            // title. Type 2 uses only the downgrade title, and any other value leaves both URLs
            // blank.
            when (it.type) {
                0 -> {
                    lightBgAnimUrl = svipUpgradeLightBg
                    stateAnimUrl = svipRelegationTitle
                }
                1 -> {
                    lightBgAnimUrl = svipUpgradeLightBg
                    stateAnimUrl = svipUpgradeTitle
                }
                2 -> {
                    stateAnimUrl = svipDowngradeTitle
                }
            }
            // The title animation gets a loop count of 1 and hideOnFinish before its URL is set.
            val config = EffectConfig(loopCount = 1, hideOnFinish = true)
            binding.wsvSvipLevelState.setConfig(config)
            binding.wsvSvipLevelState.setUrl(stateAnimUrl)

            // A blank light URL (type 2 or an unknown type) hides the light view. onPause and
            // onResume check that visibility before touching its playback.
            if (lightBgAnimUrl.isBlank()) {
                binding.wsvLigthBg.gone()
            } else {
                binding.wsvLigthBg.setUrl(lightBgAnimUrl)
            }

            // SVGA medals go to the animated view. Any other URL hides that view and loads the URL
            // as a static image into ivSvipZeroMedal.
            if (it.svipMedalUrl.isSvga()) {
                binding.ivSvipMedal.visible()
                binding.ivSvipMedal.setUrl(it.svipMedalUrl)
            } else {
                binding.ivSvipMedal.gone()
                binding.ivSvipZeroMedal.visible()
                binding.ivSvipZeroMedal.setImageUrl(it.svipMedalUrl)
            }
            binding.tvSvipLevel.setImageUrl(it.svipLabelUrl)

            binding.tvSvipLevelTips.text =
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.profile_svip_level_upgrade_tip)
            // 开始动画
            val imageView = if (binding.ivSvipMedal.visibility == View.GONE) {
                binding.ivSvipZeroMedal
            } else {
                binding.ivSvipMedal
            }
            startAnimation(imageView, binding.sflSvipLevel, binding.wsvLigthBg)
            // The shimmer is assigned here with a 1000 ms repeat delay; it is started separately
            // in onResume.
            binding.sflSvipLevel.setShimmer(generateShimmer(1000))
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the light view is guarded by its visibility. The title and medal views are stopped
        // unconditionally, even when the medal view is gone.
        if (binding.wsvLigthBg.isVisible) {
            binding.wsvLigthBg.stopPlayback()
        }
        binding.wsvSvipLevelState.stopPlayback()
        binding.ivSvipMedal.stopAnimation(true)
        // end() jumps the animators to their final values, and onResume does not restart them, so
        // after a pause the views stay at scale 1 and full alpha.
        animatorSet1?.end()
        animatorSet2?.end()
    }

    override fun onResume() {
        super.onResume()
        if (binding.wsvLigthBg.isVisible) {
            binding.wsvLigthBg.resumePlay()
        }
        binding.wsvSvipLevelState.resumePlay()
        binding.sflSvipLevel.startShimmer()
        binding.ivSvipMedal.startAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the arguments into upgradeData before the base onViewCreated runs.
        Router.bind(this)
        super.onViewCreated(view, savedInstanceState)
    }
}
