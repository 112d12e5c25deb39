/*
 * Shows six answer slots for the guessing game, driven by the GuessGameViewModel it shares with
 * its activity. New round info resets the slots, labels each one with its answer index and slides
 * them in from both sides. Player info and round settlement fill in the scores and text of answers
 * marked as shown. At settlement the panel hides again after three seconds unless the stage has
 * moved on, and at game over it hides at once. onCreate resets the slots before it registers the
 * observers.
 */
package com.lanlatix.alrivio.guessgame.comp

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.guessgame.manager.guessGameManager
import com.lanlatix.alrivio.guessgame.view.GuessAnswerItemView
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswersRoundAnswer as GuessAnswer
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswersRoundAnswer
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.sound.data.GuessGameSound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import guessgame.binding.AnswerViewsBinding
import app.helpers.getLocalizedText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuessAnswerComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: AnswerViewsBinding,
) : ViewComponent(lifecycleOwner) {

    // Shares the view model with the hosting activity
    private val viewModel by createViewModelLazy(GuessGameViewModel::class, { getActivity()!!.viewModelStore }, null)

    /**
     * List position maps answer-list index 0..5 to slots 1..6; showAnswers relies on this order.
     */
    val answerViews by lazy {
        listOf(
            binding.answerView1, binding.answerView2, binding.answerView3,
            binding.answerView4, binding.answerView5, binding.answerView6
        )
    }

    private fun observeViewModel() {
        viewModel.getInfoData().observe(getLifecycleOwner()) { info ->
            if (info == null) return@observe
            show(binding.root)
            // Reset runs before binding so earlier rounds' revealed answers don't linger; the
            // panel stays shown even when the round has no answers.
            resetAnswerViews()
            //显示对应item
            val answers = info.currentRoundData?.answers ?: return@observe
            bindAnswers(answers)
            animateAnswersIn()
        }

        viewModel.getPlayerInfoData().observe(getLifecycleOwner()) { playerInfo ->
            if (playerInfo == null) return@observe
            val answers = playerInfo.currentRoundData?.answers ?: return@observe
            showAnswers(answers)
        }

        viewModel.getSettlementData().observe(getLifecycleOwner()) { data ->
            if (guessGameManager.getStage() != GuessGameStage.ROUND_SETTLEMENT) return@observe
            if (!data.settlementDelaySwitch) {
                hide(binding.root)
                return@observe
            }
            val answers = data.currentRoundData?.answers
            if (answers == null) {
                hide(binding.root)
                return@observe
            }
            soundManager().playSoundByName(SoundScene.GameTab, GuessGameSound.REVEAL_ANSWER.soundName)
            showAnswers(answers)
            // Runs in the lifecycle scope and is cancelled with it; the stage check after the
            // delay keeps the panel visible if a new stage began during the three seconds.
            getLifecycleOwner().lifecycleScope.launch {
                delay(3000)
                if (viewModel.getCurrentStage() != GuessGameStage.ROUND_SETTLEMENT) return@launch
                hide(binding.root)
            }
        }

        viewModel.getGameOverData().observe(getLifecycleOwner()) {
            hide(binding.root)
        }
    }

    fun resetAnswerViews() {
        binding.answerView1.reset()
        binding.answerView2.reset()
        binding.answerView3.reset()
        binding.answerView4.reset()
        binding.answerView5.reset()
        binding.answerView6.reset()
    }

    /**
     * The view stays hidden until the animator actually starts after its delay, when the listener
     * shows it; an unmeasured view has width 0 and so does not move.
     */
    fun slideInFromRight(view: GuessAnswerItemView, delay: Long) {
        hide(view)
        val slideAnimator = ObjectAnimator.ofFloat(view, "translationX", view.width.toFloat(), 0f)
        slideAnimator.duration = 500
        slideAnimator.startDelay = delay
        slideAnimator.interpolator = DecelerateInterpolator()
        slideAnimator.addListener(AnswerAnimatorListener(view))
        slideAnimator.start()
    }

    fun slideInFromLeft(view: GuessAnswerItemView, delay: Long) {
        hide(view)
        val slideAnimator = ObjectAnimator.ofFloat(view, "translationX", -view.width.toFloat(), 0f)
        slideAnimator.duration = 500
        slideAnimator.startDelay = delay
        slideAnimator.interpolator = DecelerateInterpolator()
        slideAnimator.addListener(AnswerAnimatorListener(view))
        slideAnimator.start()
    }

    /**
     * A missing answer clears the slot with empty text; otherwise the slot shows the answer's
     * index number.
     */
    fun bindAnswer(view: GuessAnswerItemView, answer: GuessAnswer?) {
        if (answer == null) {
            view.setData("")
            return
        }
        view.setData(answer.index.toString())
    }

    /**
     * Extra answers past six are ignored; with four answers, slots 5 and 6 are cleared through the
     * null branch.
     */
    fun bindAnswers(answers: List<GuessAnswer>) {
        bindAnswer(binding.answerView1, answers.getOrNull(0))
        bindAnswer(binding.answerView2, answers.getOrNull(1))
        bindAnswer(binding.answerView3, answers.getOrNull(2))
        bindAnswer(binding.answerView4, answers.getOrNull(3))
        bindAnswer(binding.answerView5, answers.getOrNull(4))
        bindAnswer(binding.answerView6, answers.getOrNull(5))
    }

    /**
     * Only answers flagged show get their score and localized content; other slots keep what they
     * already display.
     */
    fun showAnswer(view: GuessAnswerItemView, answer: GuessAnswersRoundAnswer?) {
        if (answer == null) return
        if (answer.show) {
            view.showAnswer(answer.score, answer.content.getLocalizedText())
        }
    }

    /**
     * Indexes past the sixth slot are dropped through getOrNull.
     */
    fun showAnswers(answers: List<GuessAnswersRoundAnswer>) {
        answers.forEachIndexed { index, answer ->
            answerViews.getOrNull(index)?.let {
                showAnswer(it, answer)
            }
        }
    }


    /**
     * Staggered so slots 3 and 6 start at once, 2 and 5 at 200 ms, 1 and 4 at 400 ms; with 500 ms
     * each, all settle by 900 ms.
     */
    fun animateAnswersIn() {
        slideInFromLeft(binding.answerView1, 400)
        slideInFromLeft(binding.answerView2, 200)
        slideInFromLeft(binding.answerView3, 0)
        slideInFromRight(binding.answerView4, 400)
        slideInFromRight(binding.answerView5, 200)
        slideInFromRight(binding.answerView6, 0)
    }

    override fun onCreate() {
        super.onCreate()
        resetAnswerViews()
        observeViewModel()
    }

    /**
     * Reveals its slot when the delayed animation begins, unless the component is no longer active
     * by then.
     */
    inner class AnswerAnimatorListener(
        val itemView: GuessAnswerItemView,
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            if (!isActive()) return
            show(itemView)
        }

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
