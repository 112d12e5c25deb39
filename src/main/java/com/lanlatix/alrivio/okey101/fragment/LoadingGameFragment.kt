/*
 * Shows a two-second progress animation, then moves the activity-shared page view model to the
 * next page, chosen by the loading action passed in the arguments. Two triggers call goNextPage:
 * the animation ending and an observed game state that is a GameStateWithFlag. For MATCH it
 * creates the game once and switches to the match page, or toasts and finishes the activity on
 * failure. For GAME it opens the game page only when the animation has finished and the view
 * model's current state has its flag set, so whichever trigger comes last completes the step.
 */
package com.lanlatix.alrivio.okey101.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.KeyEvent
import android.view.animation.Interpolator
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.module.okey101.Okey101.GamePage.LoadingAction
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.data.Okey101GamePage
import app.okey101.binding.TitleProgressBarBinding as FragmentOkey101LoadingGameBinding
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel
import app.game.GameStateWithFlag
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster

/**
 * 加载游戏页面Fragment
 *
 */
class LoadingGameFragment : BaseOkey101Fragment<Okey101GamePageViewModel>(R.layout.fragment_okey101_loading_game) {

    private val binding by viewBinding(FragmentOkey101LoadingGameBinding::bind)
    /**
     * Set by the animator's end callback; enterGame waits on it so the game page never opens
     * before the animation ends.
     */
    private var isLoadingFinish = false
    /**
     * Guards createAndMatch so the two triggers of goNextPage create the game only once.
     */
    private var isMatchCreated = false
    private var loadingAnimator: ValueAnimator? = null

    companion object {
        private const val LOADING_DURATION = 2000L
        private const val LOADING_MAX_PROGRESS = 100
        /**
         * Maps time fraction to progress fraction, making the bar jump and stall. For example, 0.2
         * gives 0.4 (40), anything from 0.25 to 0.5 holds at 0.5 (50), 0.5 to 0.9 holds at 0.99
         * (99), and only the final tenth reaches 100.
         */
        private val guideLoadingInterpolator = Interpolator { input ->
            when (input) {
                in 0f..0.25f -> input * 2f
                in 0.25f..0.5f -> 0.5f
                in 0.5f..0.9f -> 0.99f
                else -> 1f
            }
        }

        fun create(): LoadingGameFragment {
            return LoadingGameFragment()
        }
    }

    override val okey101ViewModel: Okey101GamePageViewModel by activityViewModels()

    override fun onOkey101KeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun handleNewIntent(intent: Intent?) {
        super.handleNewIntent(intent)
    }

    override fun initViews() {
        super.initViews()
        playLoadingAnim()
    }

    /**
     * Listeners are removed before cancel, because cancelling a running animator also fires
     * onAnimationEnd, which would call goNextPage after the view is gone.
     */
    override fun onDestroyView() {
        loadingAnimator?.removeAllListeners()
        loadingAnimator?.cancel()
        loadingAnimator = null
        super.onDestroyView()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        okey101ViewModel.gameStateLiveData.observe(this) {
            if (it is GameStateWithFlag) {
                goNextPage()
            }
        }
    }

    private fun getLoadingAction(): LoadingAction? {
        // When fromValue yields null, goNextPage falls into its empty branch and nothing happens.
        return LoadingAction.fromValue(arguments?.getInt("extra_loading_action"))
    }

    private fun goNextPage() {
        when (getLoadingAction()) {
            LoadingAction.MATCH -> createAndMatch()
            LoadingAction.GAME -> enterGame()
            else -> {

            }
        }
    }

    private fun createAndMatch() {
        if (isMatchCreated) return
        isMatchCreated = true
        val createResource = okey101ViewModel.createGame()
        // Only a MATCH game type changes the page; a success with any other type leaves this page
        // showing.
        createResource.observe(this) {
            if (it is Resource.Success) {
                val gameType = okey101ViewModel.gameType
                when (gameType) {
                    Okey101GameType.MATCH -> okey101ViewModel.setPage(Okey101GamePage.MATCH)
                    else -> {}
                }
            } else if (it is Resource.Failure) {
                Toaster.toastIfFailed(it)
                activity?.finish()
            }
        }
    }

    private fun enterGame() {
        val gameState = okey101ViewModel.gameState
        if (gameState is GameStateWithFlag) {
            // Both conditions are needed because either trigger may arrive first; the later one
            // finds the other already satisfied.
            if (gameState.flag) {
                if (isLoadingFinish) {
                    okey101ViewModel.setPage(Okey101GamePage.GAME)
                }
            }
        }
    }

    private fun playLoadingAnim() {
        loadingAnimator = ValueAnimator.ofInt(0, LOADING_MAX_PROGRESS).apply {
            duration = LOADING_DURATION
            interpolator = guideLoadingInterpolator
            animatedValue
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isLoadingFinish = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    isLoadingFinish = true
                    goNextPage()
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            addUpdateListener {
                val value = it.animatedValue as Int
                // Skips binding access once the fragment is no longer alive, since updates can
                // still arrive during teardown.
                if (isFragmentAlive()) {
                    binding.progressText.text = ResourceUtils.getString(R.string.okey101_loading_progress, value.toString())
                    binding.progressBar.setProgress(value, LOADING_MAX_PROGRESS)
                }
            }
        }
        loadingAnimator?.start()
    }
}
