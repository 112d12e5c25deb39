/*
 * Runs the launch screen: it shows an operations banner if one is configured and otherwise goes
 * straight to the main route. A banner is either a local effect animation played once, or an image
 * with a per-second skip countdown; the skip button, the end of the animation or countdown, a
 * playback error and a tap on a banner that has a URL all lead to jump. jump cancels the countdown
 * and starts the main route, passing on the activity's extras. The animation is paused and resumed
 * with the fragment, and the login and main routes are preloaded.
 */
package com.lanlatix.alrivio.ui.splash

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.toFilePath as toLocalPath
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.show
import app.ui.binding.FragmentSplashBinding
import app.ui.binding.SplashBannerBinding
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import effectconfig.EffectConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.view.ResourceUtils
import java.io.File

class SplashFragment : BaseFragment(R.layout.fragment_splash) {
    val binding: FragmentSplashBinding by viewBindingDelegates(FragmentSplashBinding::bind)

    /**
     * Null until a banner is inflated, so the resume and pause calls do nothing when no banner is
     * shown.
     */
    private var splashBannerBinding: SplashBannerBinding? = null

    /**
     * Starts false, so the animation plays with sound until the user taps the sound icon.
     */
    private var soundMute = false

    private var timerJob: Job? = null

    override fun initViews() {
        super.initViews()
        val bannerInfo = OperationModule.getBannerInfo()
        if (bannerInfo == null) {
            jump()
        } else {
            inflateSplashLayout(bannerInfo)
        }
    }

    private fun inflateSplashLayout(bannerInfo: BannerInfo) {
        val bindingItem = SplashBannerBinding.inflate(LayoutInflater.from(context), null, false)
        splashBannerBinding = bindingItem
        binding.splashContainer.addView(bindingItem.root, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        bindingItem.tvSkip.show()
        bindingItem.tvSkip.setOnClickListener { jump() }
        if (bannerInfo.isEffectIcon()) {
            val effectPath = bannerInfo.icon.toLocalPath()
            // A blank or missing local effect file skips the banner entirely instead of showing an
            // empty view.
            if (effectPath.isBlank() || !File(effectPath).exists()) {
                jump()
                return
            }
            bindingItem.ivSplash.gone()
            bindingItem.weAnimView.show()
            // loopCount 1 makes the animation play once, so onPlayEnd fires after a single run and
            // moves on.
            bindingItem.weAnimView.setConfig(EffectConfig(loopCount = 1, scaleType = ImageView.ScaleType.CENTER_CROP))
            bindingItem.weAnimView.setListener(object : AnimListener {
                override fun onPlayStart() {
                    super.onPlayStart()
                }

                override fun onPlayEnd() {
                    super.onPlayEnd()
                    jump()
                }

                override fun onPlayError(errorCode: String) {
                    super.onPlayError(errorCode)
                    jump()
                }
            })
            bindingItem.weAnimView.setFile(effectPath)
            // The effect branch shows a plain skip label with no countdown; its length is set by
            // the animation.
            bindingItem.tvSkip.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_skip)
            bindingItem.ivSound.show()
            bindingItem.ivSound.setOnClickListener {
                soundMute = !soundMute
                bindingItem.weAnimView.setMute(soundMute)
                bindingItem.ivSound.setImageResource(if (soundMute) com.lanlatix.alrivio.R.drawable.splash_sound_off_ic else com.lanlatix.alrivio.R.drawable.splash_sound_on_ic)
            }
        } else {
            bindingItem.ivSplash.setImageURI(bannerInfo.icon)

            // The skip delay is in seconds and falls back to 5 when the banner has no config.
            val skipTime = bannerInfo.showConfigParamInfo?.skipTime ?: DEFAULT_SKIP_TIME
            bindingItem.tvSkip.text =
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_skip_after_second, skipTime)
            preformTimer(skipTime) {
                // The fragment may be gone by the time a tick arrives, so the label is only
                // updated while it is alive.
                if (this@SplashFragment.isAlive()) {
                    bindingItem.tvSkip.text =
                        ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_skip_after_second, it)
                }
            }
        }

        // Taps on a banner with a blank URL are ignored; otherwise the URL is passed to the main
        // screen.
        bindingItem.root.setOnClickListener {
            if (bannerInfo.url.isBlank()) return@setOnClickListener
            jump(bannerInfo.url)
        }
    }

    /**
     * Counts down once a second, passing the remaining seconds. For skipTime 3 it shows 2, 1, then
     * 0 and jumps; zero or a negative value jumps at once. The job runs in lifecycleScope, so it
     * stops when the fragment's lifecycle ends.
     */
    private fun preformTimer(skipTime: Int, onTimerUpdate: (Int) -> Unit) {
        if (skipTime <= 0) {
            jump()
        } else {
            var count = 0
            timerJob = lifecycleScope.launch {
                while (count < skipTime) {
                    delay(1000L)
                    count++
                    onTimerUpdate.invoke(skipTime - count)
                    if (count == skipTime) {
                        jump()
                    }
                }
            }
        }
    }

    private fun jump(jumpUrl: String? = null) {
        // Cancelling first keeps a running countdown from calling jump a second time after a skip
        // or banner tap.
        timerJob?.cancel()
        // Nothing happens if the fragment is no longer attached to an activity.
        val hostActivity = activity ?: return
        // Extras of the launching intent are passed on, with the banner URL added under
        // "splash_jump_url" when present.
        val bundle = hostActivity.intent?.extras ?: Bundle()
        if (!jumpUrl.isNullOrEmpty()) {
            bundle.putString("splash_jump_url", jumpUrl)
        }
        Router.build(hostActivity, "/main").withExtras(bundle).start()
    }

    override fun loadData() {
        super.loadData()

        SystemClock.elapsedRealtime()
        Router.preload("/login")

        Router.preload("/main")

        SystemClock.elapsedRealtime()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the effect animation in step with the fragment, pausing it while the screen is not
        // in front.
        splashBannerBinding?.weAnimView?.resumePlay()
    }

    override fun onPause() {
        super.onPause()
        splashBannerBinding?.weAnimView?.pausePlay()
    }

    companion object {
        const val TAG = "SplashFragment"

        const val DEFAULT_SKIP_TIME = 5
    }
}
