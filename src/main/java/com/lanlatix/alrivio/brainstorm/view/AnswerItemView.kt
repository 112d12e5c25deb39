/*
 * Shows one answer option of a brain storm question and animates how it was judged. bind stores
 * the question and answer, fills the text and plays the entry pop, and a click then reports the
 * answer to the listener. checkAnswer judges this option alone against question.correct, while
 * showResult weighs self picks, other picks and correct indexes together and finally shrinks the
 * item away with a pulse. Each animator is built on first use, kept in its field and restarted on
 * later calls, and all are cancelled when the view leaves the window.
 */
package com.lanlatix.alrivio.brainstorm.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import sound.setSoundClickListener
import com.lanlatix.alrivio.brainstorm.R
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.brainstorm.data.BrainAnswers
import com.lanlatix.alrivio.module.brainstorm.data.BrainQuestion
import com.lanlatix.alrivio.module.sound.data.BrainStormSound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import brainstorm.binding.ItemAnswerBinding
import listener.AnswerListener
import app.helpers.getLocalizedText
import app.view.ResourceUtils

class AnswerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated layout is attached inside this frame, and the alpha and scale animations target
     * binding.root rather than this view itself.
     */
    private val binding = ItemAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    var question: BrainQuestion? = null

    var answer: BrainAnswers? = null

    /**
     * Receives the chosen answer on click, and a vibrate request when checkAnswer finds this
     * option wrong.
     */
    var l: AnswerListener? = null

    /**
     * Each animator field below caches what its builder made the first time, so a rebind or a
     * second result restarts the same object instead of making a new one.
     */
    private var showAnimator: Animator? = null

    private var pulseAnimator: Animator? = null

    private var fadeAnimator: Animator? = null

    private var selfRightAnimator: Animator? = null

    private var selfWrongAnimator: Animator? = null

    private var otherRightAnimator: Animator? = null

    private var otherWrongAnimator: Animator? = null

    private var shakeAnimator: Animator? = null

    init {
        setSoundClickListener {
            // Before bind the answer is null, so a click reports nothing.
            answer?.let {
                l?.onChooseAnswer(this, it)
            }
        }
    }

    fun bind(question: BrainQuestion, answer: BrainAnswers) {
        this.answer = answer
        this.question = question
        // Starts fully transparent because the entry animator fades alpha from 0 to 1 on this same
        // root view.
        binding.root.alpha = 0f
        binding.resultBg.gone()

        binding.ivSelfResultFlag.gone()
        binding.ivOtherResultFlag.gone()
        binding.tvAnswer.text = answer.content.getLocalizedText()
        // Re-enables the view and restores the normal colours in case it is reused after
        // markPressed.
        resetState()

        visibility = View.VISIBLE
        showAnimator = (showAnimator ?: createEntryAnimator(binding.root)).apply { start() }
    }

    fun checkAnswer() {
        // Compares the question's correct value with this option's index; if both question and
        // answer are null, the two nulls are equal and the right branch runs.
        if (question?.correct == answer?.index) {
            soundManager().playSoundByName(SoundScene.GameTab, BrainStormSound.ANSWER_RIGHT.soundName)
            showCorrect(true, false)
        } else {
            soundManager().playSoundByName(SoundScene.GameTab, BrainStormSound.ANSWER_WRONG.soundName)
            showWrong(true, false)
            l?.vibrator()
        }
    }

    fun markPressed() {
        // isEnabled doubles as a guard, so repeated calls apply the pressed look only once until
        // resetState.
        if (!isEnabled) return
        isEnabled = false
        binding.root.setBackgroundResource(R.drawable.brainstorm_answer_pressed_bg)
        binding.tvAnswer.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_CC3E5880))
    }

    fun resetState() {
        isEnabled = true
        binding.root.setBackgroundResource(R.drawable.brainstorm_answer_normal_bg)
        binding.tvAnswer.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF3E5880))
    }

    fun showResult(selfSelect: List<Int>, otherSelect: List<Int>, correct: List<Int>) {
        if (visibility != View.VISIBLE) return
        markPressed()

        // An unbound view falls back to index 0 when checking the three lists.
        val answerIndex = answer?.index ?: 0
        val isSelfSelected = selfSelect.contains(answerIndex)
        val isOtherSelected = otherSelect.contains(answerIndex)
        val isCorrect = correct.contains(answerIndex)

        // One pulse animator serves every call, and its start delay is overwritten below,
        // replacing the 1000 ms set when it was built.
        val pulseAnimator = this.pulseAnimator ?: createPulseAnimator(binding.root).also { this.pulseAnimator = it }

        if (isCorrect) {
            // When self picked the correct option, the self mark is left as it is, and only the
            // other player's right flag is added if they picked it too; for example, correct [2],
            // self [2] and other [2] on index 2 add just the other flag.
            if (isSelfSelected) {
                if (isOtherSelected) {
                    showRightResult()
                }
            } else {
                if (isOtherSelected) {
                    showCorrect(false, true)
                } else {
                    showCorrect(false, false)
                }
            }
            // Correct options wait 2000 ms before pulsing and wrong ones 1000 ms, so wrong options
            // shrink away first and the correct one stays visible longer.
            pulseAnimator.startDelay = 2000L
        } else {
            if (isSelfSelected) {
                if (isOtherSelected) {
                    showWrongResult()
                }
            } else {
                if (isOtherSelected) {
                    showWrong(false, true)
                } else {
                    // A wrong option nobody picked gets no background and just pulses away.
                    binding.resultBg.gone()
                }
            }
            pulseAnimator.startDelay = 1000L
        }
        pulseAnimator.start()
    }

    fun showCorrect(isSelf: Boolean, isOther: Boolean) {
        binding.tvAnswer.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))

        // The background is shown at alpha 0 and faded in by fadeAnimator at the end of this
        // method.
        binding.resultBg.alpha = 0f
        binding.resultBg.visible()

        binding.resultBg.setBackgroundResource(R.drawable.brainstorm_answer_right_bg)
        if (isSelf) {
            binding.ivSelfResultFlag.alpha = 0f
            binding.ivSelfResultFlag.visible()
            binding.ivSelfResultFlag.setImageResource(R.drawable.brainstorm_answer_right_ic)
            selfRightAnimator = (selfRightAnimator ?: createRightAnimator(binding.ivSelfResultFlag)).apply { start() }
        }

        if (isOther) {
            showRightResult()
        }

        // fadeAnimator is shared with showWrong; both build it for resultBg, so whichever runs
        // first creates it.
        fadeAnimator = (fadeAnimator ?: createFadeAnimator(binding.resultBg)).apply { start() }
    }


    fun showRightResult() {
        // Alpha is reset to 0 because the right animator fades the flag in along with its pop.
        binding.ivOtherResultFlag.alpha = 0f
        binding.ivOtherResultFlag.visible()
        binding.ivOtherResultFlag.setImageResource(R.drawable.brainstorm_answer_right_ic)
        otherRightAnimator = (otherRightAnimator ?: createRightAnimator(binding.ivOtherResultFlag)).apply { start() }
    }

    fun showWrong(isSelf: Boolean, isOther: Boolean) {
        binding.tvAnswer.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))

        binding.resultBg.alpha = 0f
        binding.resultBg.visible()

        binding.resultBg.setBackgroundResource(R.drawable.brainstorm_answer_wrong_bg)
        if (isSelf) {
            // Unlike the right path, the flag alpha is not reset here, since the stamp animator
            // only changes scale.
            binding.ivSelfResultFlag.visible()
            binding.ivSelfResultFlag.setImageResource(R.drawable.brainstorm_answer_wrong_ic)
            selfWrongAnimator = (selfWrongAnimator ?: createStampAnimator(binding.ivSelfResultFlag)).apply { start() }
            // Besides moving binding.root side to side, the shake also fades it from 0 to 1.
            shakeAnimator = (shakeAnimator ?: createShakeAnimator(binding.root)).apply { start() }
        }
        if (isOther) {
            showWrongResult()
        }

        fadeAnimator = (fadeAnimator ?: createFadeAnimator(binding.resultBg)).apply { start() }
    }

    fun showWrongResult() {
        // Shown at its current alpha, while the stamp animator scales it from 2.2 down to 1.
        binding.ivOtherResultFlag.visible()
        binding.ivOtherResultFlag.setImageResource(R.drawable.brainstorm_answer_wrong_ic)
        otherWrongAnimator = (otherWrongAnimator ?: createStampAnimator(binding.ivOtherResultFlag)).apply { start() }
    }

    /**
     * Pops the view in over 700 ms: scale goes from 0 to 1.14 with a fade in 250 ms, down to 0.97
     * in 170 ms, up to 1.02 in 180 ms, then settles at 1.0 in 100 ms. The outer set's interpolator
     * is applied to every child animation.
     */
    fun createEntryAnimator(view: View): Animator {
        val scaleUpx = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.14f).setDuration(250L)
        val scaleUpy = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.14f).setDuration(250L)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(250L)
        val scaleUp = AnimatorSet().apply { playTogether(scaleUpx, scaleUpy, alpha) }


        val scalex1 = ObjectAnimator.ofFloat(view, "scaleX", 1.14f, 0.97f).setDuration(170L)
        val scalex2 = ObjectAnimator.ofFloat(view, "scaleY", 1.14f, 0.97f).setDuration(170L)
        val scaleDown = AnimatorSet().apply { playTogether(scalex1, scalex2) }

        val scale2M = ObjectAnimator.ofFloat(view, "scaleX", 0.97f, 1.02f).setDuration(180L)
        val scale2MM = ObjectAnimator.ofFloat(view, "scaleY", 0.97f, 1.02f).setDuration(180L)
        val scaleValid = AnimatorSet().apply { playTogether(scale2M, scale2MM) }

        val scale3 = ObjectAnimator.ofFloat(view, "scaleX", 1.02f, 1.0f).setDuration(100L)
        val scale3s = ObjectAnimator.ofFloat(view, "scaleY", 1.02f, 1.0f).setDuration(100L)
        val scaleDefault = AnimatorSet().apply { playTogether(scale3, scale3s) }

        return AnimatorSet().apply {
            playSequentially(scaleUp, scaleDown, scaleValid, scaleDefault)
            interpolator = DecelerateInterpolator()
        }
    }

    /**
     * Grows the view to 1.1 in 200 ms, then collapses it to scale 0 in 200 ms, so after a pulse
     * the item can no longer be seen.
     */
    fun createPulseAnimator(view: View): Animator {

        val pulse_out_1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f).setDuration(200L)
        val pulse_out_2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f).setDuration(200L)
        val pulse_out = AnimatorSet().apply {
            playTogether(pulse_out_1, pulse_out_2)
        }

        val pulse_in_1 = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 0.0f).setDuration(200L)
        val pulse_in_2 = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 0.0f).setDuration(200L)
        val pulse_in = AnimatorSet().apply {
            playTogether(pulse_in_1, pulse_in_2)
        }

        return AnimatorSet().apply {
            playSequentially(pulse_out, pulse_in)
            startDelay = 1000L
            interpolator = AccelerateInterpolator()
        }
    }

    /**
     * Pops the view from nothing to 1.4 while fading it in over 350 ms, then eases it back to 1.0
     * over another 350 ms.
     */
    fun createRightAnimator(view: View): Animator {
        val scaleUpx = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.4f).setDuration(350L)
        val scaleUpy = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.4f).setDuration(350L)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(350L)
        val scaleUp = AnimatorSet().apply { playTogether(scaleUpx, scaleUpy, alpha) }


        val scalex = ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 1.0f).setDuration(350L)
        val scalesy = ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 1.0f).setDuration(350L)
        val scaleDown = AnimatorSet().apply { playTogether(scalex, scalesy) }

        return AnimatorSet().apply {
            playSequentially(scaleUp, scaleDown)
        }
    }

    fun createStampAnimator(view: View): Animator {
        // Both animators change scale, not alpha, shrinking from 2.2 to 1 together in 200 ms.
        val alpha = ObjectAnimator.ofFloat(view, "scaleX", 2.2f, 1.0f).setDuration(200L)
        val alpha2 = ObjectAnimator.ofFloat(view, "scaleY", 2.2f, 1.0f).setDuration(200L)

        return AnimatorSet().apply {
            playTogether(alpha, alpha2)
        }
    }

    fun createFadeAnimator(view: View): Animator {
        return ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(250L)
    }

    // Starts right away when created; callers start it again afterwards
    fun createShakeAnimator(view: View): Animator {
        // The translationX values make five 50 ms swings across the 250 ms, returning to 0.
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(250L)
        val bounce = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f,
            25f,
            -25f,
            25f,
            -25f,
            0f
        ).setDuration(250L)
        bounce.interpolator = AccelerateDecelerateInterpolator()
        return AnimatorSet().apply {
            playTogether(fadeIn, bounce)
        }.apply {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling leaves each view at whatever scale, alpha or offset it had reached.
        super.onDetachedFromWindow()
        showAnimator?.cancel()
        pulseAnimator?.cancel()
        fadeAnimator?.cancel()
        selfRightAnimator?.cancel()
        selfWrongAnimator?.cancel()
        otherRightAnimator?.cancel()
        otherWrongAnimator?.cancel()
        shakeAnimator?.cancel()
    }
}
