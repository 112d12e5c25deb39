/*
 * A flip card that shows a sort label on its front face and the answer with its score on its back
 * face. The answered flag lets showAnswer flip the card once, until reset clears the flag. Two 400
 * ms rotationX animators turn the faces in opposite directions, and an effect starts shortly after
 * the flip begins. Running animators are cancelled when the view leaves the window.
 */
package com.lanlatix.alrivio.guessgame.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import guessgame.binding.GuessAnswerItemBinding

class GuessAnswerItemView constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding =
        GuessAnswerItemBinding.inflate(LayoutInflater.from(context), this)

    private var sortAnimator: ObjectAnimator? = null
    private var answerAnimator: ObjectAnimator? = null
    /**
     * Set by showAnswer and cleared only by reset.
     */
    private var answered = false


    init {
        // Starts the card face-up, with the answer face hidden and pre-rotated so that it can flip
        // into view.
        reset()
    }

    // 设置初始数据
    fun setData(sort: String) {
        binding.sortTv.text = sort
        binding.answerTv.text = ""
    }

    // 答案更新触发翻牌动画
    fun showAnswer(score: Int, answer: String) {
        if (answered) return  // 防止重复触发
        answered = true

        binding.scoreTv.text = score.toString()
        binding.answerTv.text = answer

        // 确保两面可见
        binding.sortTv.show()
        binding.answerShowFl.show()

        // Starts the effect 100 ms after the flip begins.
        binding.effect.postDelayed({
            binding.effect.startAnimation()
        }, 100)

        // ----- 翻出背面 -----
        answerAnimator = ObjectAnimator.ofFloat(binding.answerShowFl, "rotationX", -180f, 0f).apply {
            duration = 400
            start()
        }

        // ----- 翻走正面 -----
        sortAnimator = ObjectAnimator.ofFloat(binding.sortTv, "rotationX", 0f, 180f).apply {
            // Matches the answer face's 400 ms, so the two faces cross at about 200 ms, when the
            // front reaches 90°.
            duration = 400
            addUpdateListener {
                val v = it.animatedValue as? Float
                if (v != null && v > 90) {
                    // 到达背面附近时隐藏正面，否则文字反向显示
                    binding.sortTv.hide()
                }
            }
            start()
        }


    }

    // 重置
    fun reset() {
        answered = false
        binding.sortTv.text = ""

        binding.sortTv.show()
        // The answer face stays hidden until showAnswer shows it.
        binding.answerShowFl.hide()

        binding.sortTv.rotationX = 0f
        // The -180° start matches the answer animator's first value.
        binding.answerShowFl.rotationX = -180f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both flips so that they no longer drive views that have been detached.
        sortAnimator?.cancel()
        answerAnimator?.cancel()
    }
}
