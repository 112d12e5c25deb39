/*
 * Drives the question panel of a guess round from the activity-scoped GuessGameViewModel. Each
 * round's info sets the question, fades the panel in and starts a per-second countdown. Answer
 * results briefly swap the question for a result video, and settlement or game over hide the
 * panel. onCreate sets up the result view before registering observers, and onDestroy cancels the
 * running timer.
 */
package com.lanlatix.alrivio.guessgame.comp

import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.sound.data.GuessGameSound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import guessgame.binding.QuestionViewBinding
import app.helpers.getLocalizedText

class GuessQuestionComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: QuestionViewBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * At most one timer runs at a time, because startCountdown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    // Shared with the hosting activity
    private val viewModel: GuessGameViewModel by createViewModelLazy(
        GuessGameViewModel::class,
        { getActivity()!!.viewModelStore },
        null
    )

    private fun showRoot() {
        binding.root.visible()
    }

    private fun disableAutoDismiss() {
        binding.resultAv.autoDismiss(false)
    }

    private fun observeViewModel() {
        // Null info is skipped. Otherwise the question text, the fade-in and a fresh countdown are
        // all driven from the same emission.
        viewModel.getInfoData().observe(getLifecycleOwner()) { data ->
            data ?: return@observe
            binding.questionTv.setText(data.currentRoundData?.question?.content?.getLocalizedText())
            playRoundStart()
            startCountdown(data.roundCountDownSec)
        }
        viewModel.getRoundInfoData().observe(getLifecycleOwner()) {
            binding.root.visible()
        }
        // 回答结果
        viewModel.getPlayerInfoData().observe(getLifecycleOwner()) { data ->
            data ?: return@observe
            // Only a non-null answerResult in the current stage triggers the result display.
            data.currentStageData?.answerResult?.let { result ->
                showAnswerResult(result)
            }
        }
        viewModel.getSettlementRoundData().observe(getLifecycleOwner()) { data ->
            binding.root.gone()
        }
        // 游戏结算
        viewModel.getGameOverData().observe(getLifecycleOwner()) { data ->
            binding.root.gone()
        }
    }

    private fun updateCountdownText(time: Long) {
        // Guards the view write against timer callbacks that land after the comp is no longer
        // valid.
        if (!isValid()) {
            return
        }
        binding.timerTv.text = "${time}s"
    }

    private fun postCountdown(time: Long) {
        runOnMainThread { updateCountdownText(time) }
    }

    private fun playRoundStart() {
        // The panel fades to full opacity over 500 ms after a 1000 ms delay, and it becomes
        // visible only when that fade starts. The round-start sound plays at once.
        binding.root.animate()
            .alpha(1f)
            .setDuration(500)
            .setStartDelay(1000)
            .withStartAction { showRoot() }
            .start()
        soundManager().playSoundInScene(SoundScene.GameTab, GuessGameSound.ROUND_START.soundName)
    }

    private fun startCountdown(duration: Int) {
        countDownTimer?.cancel()
        // Whole seconds are converted to Long milliseconds. Each tick shows the truncated
        // remaining seconds (for example, 9400 ms shows 9s), and onFinish shows 0s.
        countDownTimer = object : CountDownTimer(duration * 1000L, 1000L) {
            override fun onFinish() {
                postCountdown(0L)
            }

            override fun onTick(millisUntilFinished: Long) {
                postCountdown(millisUntilFinished / 1000)
            }
        }.start()
    }

    private fun showAnswerResult(result: Boolean) {
        if (result) {
            binding.resultAv.startPlay(
                binding.root.context.assets,
                "guess_question_answer_correct.mp4"
            )
            soundManager().playSoundInScene(SoundScene.GameTab, GuessGameSound.ANSWER_CORRECT.soundName)
        } else {
            binding.resultAv.startPlay(
                binding.root.context.assets,
                "guess_question_answer_wrong.mp4"
            )
            soundManager().playSoundInScene(SoundScene.GameTab, GuessGameSound.ANSWER_WRONG.soundName)
        }
        // Cross-fades over 250 ms from the question to the result video, then fades back the other
        // way after 2000 ms.
        binding.resultAv.animate().alpha(1f)
            .setDuration(250)
            .start()
        binding.questionCl.animate().alpha(0f)
            .setDuration(250)
            .start()
        binding.root.postDelayed({
            binding.resultAv.animate().alpha(0f)
                .setDuration(250)
                .start()
            binding.questionCl.animate().alpha(1f)
                .setDuration(250)
                .start()
        }, 2000L)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before the observers are registered, so it is in effect before any answer result
        // can start a play.
        disableAutoDismiss()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
