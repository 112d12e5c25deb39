/*
 * Plays a two-second scripted loading animation that drives a progress bar and percentage label,
 * then asks the shared activity view model to show the guide page. Two triggers both lead into
 * goGuidePage: the animation's end and each game-state update. The guide opens only after the
 * animation has finished and the current state is a GameStateWithFlag whose flag is true.
 */
package com.lanlatix.alrivio.okey101.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.data.Okey101GuidePage
import app.okey101.binding.TitleProgressBarBinding as FragmentOkey101LoadingGuideBinding
import com.lanlatix.alrivio.okey101.viewmodel.Okey101ZalvoVoViewModel
import app.game.GameStateWithFlag
import app.view.ResourceUtils

class LoadingGuideFragment : BaseFragment(R.layout.fragment_okey101_loading_guide) {

    private val okey101ViewModel by activityViewModels<Okey101ZalvoVoViewModel>()
    private val binding by viewBinding(FragmentOkey101LoadingGuideBinding::bind)

    /**
     * Flipped by the animator listener; keeps goGuidePage from opening the guide while progress is
     * still running, whatever the game state says.
     */
    private var isLoadingFinish = false

    override fun initViews() {
        super.initViews()
        playLoadingAnim()
    }

    override fun observeViewModel() {
        okey101ViewModel.getGameStateLiveData().observe(this, Observer { gameState ->
            if (gameState is GameStateWithFlag) {
               goGuidePage()
            }
        })
    }

    private fun goGuidePage() {
        val gameState = okey101ViewModel.getGameState()
        // Reads the state from the view model rather than taking the observed value, so the call
        // from onAnimationEnd also sees the latest state.
        if (gameState is GameStateWithFlag && gameState.flag && isLoadingFinish) {
            okey101ViewModel.showGuidePage(Okey101GuidePage.GUIDE)
        }
    }

    private fun playLoadingAnim() {
        val animator = ValueAnimator.ofInt(0, LOADING_MAX_PROGRESS)
        animator.duration = LOADING_DURATION
        animator.interpolator = guideLoadingInterpolator
        animator.animatedValue
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                isLoadingFinish = false
            }

            override fun onAnimationEnd(p0: Animator) {
                isLoadingFinish = true
                // A flagged state that arrived mid-animation was ignored by goGuidePage, so this
                // call covers that case.
                goGuidePage()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        animator.addUpdateListener {
            val value: Int = it.animatedValue as Int
            // Only touch the views while the fragment is still usable
            if (isFragmentAlive()) {
                binding.progressText.text =
                    ResourceUtils.getString(R.string.okey101_loading_progress, "$value")
                binding.progressBar.setProgress(value, LOADING_MAX_PROGRESS)
            }
        }
        animator.start()
    }

    companion object {
        private const val LOADING_DURATION: Long = 2000
        private const val LOADING_MAX_PROGRESS = 100

        // Fast start, pause at half, jump to almost done, then finish
        private val guideLoadingInterpolator =
            Interpolator {
                // Ranges share endpoints and the first match wins. Traced over 2000 ms: at 400 ms
                // (fraction 0.2) progress is 40; it holds at 50 from 500 to 1000 ms, sits at 99
                // until 1800 ms, then reaches 100.
                when (it) {
                    in 0f..0.25f -> it * 2
                    in 0.25f..0.5f -> 0.5f
                    in 0.5f..0.9f -> 0.99f
                    else -> 1f
                }
            }

        fun newInstance(): LoadingGuideFragment {
            return LoadingGuideFragment()
        }
    }
}
