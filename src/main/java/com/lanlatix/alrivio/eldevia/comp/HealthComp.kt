/*
 * Shows a health counter and icon while a game is running, and plays a drop animation when the
 * health value falls. Two LiveData observers on the shared EldeViaViewModel drive it. Mic game
 * info updates store gameInfo, redraw the icon and text, and may start the animation. Game status
 * updates only toggle the root's visibility, which needs a status of at least START_GAME plus
 * non-null game info. The SVGA callback bound in onCreate restores the static icon when the reduce
 * animation finishes.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import com.opensource.svgaplayer.SVGACallback
import app.lyric.databinding.ClMyHealthBinding
import app.view.ResourceUtils
import unitconvert.scaleIntToFloat

class HealthComp(lifecycleOwner: LifecycleOwner, private val healthBinding: ClMyHealthBinding) :
    ViewComponent(lifecycleOwner) {

    /**
     * Last non-null info accepted by the observer, used as the baseline for spotting a drop on the
     * next update; null until the first one arrives.
     */
    private var gameInfo: UserMicGameInfo? = null

    /**
     * The store owner is the parent's if there is one, else the host's. Components built this way
     * under the same owner read one EldeViaViewModel instance.
     */
    private val eldeViaViewModel: EldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class, { (getActivity() ?: getViewModelStoreOwner()).viewModelStore },
        {
            EldeViaViewModelFactory()
        })

    override fun onCreate() {
        super.onCreate()
        // The callback is bound before the observers are registered, so the first reduce animation
        // already has its finish handler.
        bindSvgaCallback()
        observeViewModel()
    }

    private fun bindSvgaCallback() {
        healthBinding.svgaHealthReduce.callback = object : SVGACallback {
            override fun onFinished() {
                // Returns early when isActive() is false, so the views are not touched after that
                // point.
                if (!isActive()) {
                    return
                }
                // Reverses playReduceAnimation: the SVGA view goes away and the static icon it
                // made invisible comes back.
                healthBinding.svgaHealthReduce.gone()
                healthBinding.ivHealthy.visible()
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onRepeat() {
            }

            override fun onPause() {
            }
        }
    }

    private fun observeViewModel() {
        eldeViaViewModel.userMicGameInfoLiveData.observe(viewLifecycleOwner) {
            // Returns before gameInfo is assigned, so the stored baseline survives a null update
            // and is still compared against the next non-null value.
            if (it == null) {
                healthBinding.root.gone()
                return@observe
            }
            // Updates arriving before START_GAME are also dropped before assignment, so they
            // neither change the baseline nor trigger the animation.
            if (!eldeViaViewModel.getGameStatus().isAtLeast(EldeViaGameStatus.START_GAME)) {
                healthBinding.root.gone()
                return@observe
            }
            healthBinding.root.visible()
            // Animate only when health dropped since the previous update
            val needRefreshAnim = gameInfo?.let { gameInfo ->
                gameInfo.health > it.health
            } ?: false
            // Stored before refreshHealthIcon, which reads gameInfo. Example: previous health 3,
            // new health 2 gives needRefreshAnim true, the text shows the count 2 and the
            // animation plays; 2 then 2, or a first update, plays nothing.
            gameInfo = it
            refreshHealthIcon()
            if (needRefreshAnim) {
                playReduceAnimation()
            }
        }
        // Only toggles visibility from the current info value; the icon and text keep whatever the
        // info observer last drew.
        eldeViaViewModel.getGameStatusLiveData().observe(viewLifecycleOwner) {
            if (it?.isAtLeast(EldeViaGameStatus.START_GAME) == true &&
                eldeViaViewModel.userMicGameInfoLiveData.value != null
            ) {
                healthBinding.root.visible()
            } else {
                healthBinding.root.gone()
            }
        }
    }

    private fun playReduceAnimation() {
        healthBinding.svgaHealthReduce.visible()
        // Uses invisible rather than gone while the SVGA plays; onFinished shows the icon again.
        healthBinding.ivHealthy.invisible()
        healthBinding.svgaHealthReduce.setAsset("mic_grab_health_reduce.svga")
        healthBinding.tvHealthyReduce.visible()
        AnimatorSet().apply {
            // The label rises by reduceDistance while fading from alpha 1 to 0.2. Both animators
            // start from fixed values (0 and 1), so each run resets the label first.
            playTogether(
                ObjectAnimator.ofFloat(
                    healthBinding.tvHealthyReduce, View.TRANSLATION_Y, 0f, -reduceDistance
                ), ObjectAnimator.ofFloat(
                    healthBinding.tvHealthyReduce, View.ALPHA, 1f, 0.2f
                )
            )
            duration = 1600L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isActive()) return
                    healthBinding.tvHealthyReduce.gone()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }.start()
    }

    private fun refreshHealthIcon() {
        gameInfo?.also {
            // Any health of 0 or below shows the broken icon and the count "0"; for example, -1 is
            // displayed as "0".
            if (it.health <= 0) {
                healthBinding.ivHealthy.setImageResource(R.drawable.mic_grab_healthy_break_ic)
                healthBinding.tvHealthy.text =
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_count, "0")
            } else {
                healthBinding.ivHealthy.setImageResource(R.drawable.mic_grab_healthy_ic)
                healthBinding.tvHealthy.text =
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_count, it.health.toString())
            }
        } ?: run {
            // With no stored info, the normal icon is shown with empty text.
            healthBinding.ivHealthy.setImageResource(R.drawable.mic_grab_healthy_ic)
            healthBinding.tvHealthy.text = ""
        }
    }

    companion object {
        /**
         * 36 converted once by scaleIntToFloat and shared by every instance.
         */
        private val reduceDistance = 36.scaleIntToFloat()
    }
}
