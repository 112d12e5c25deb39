package listener

import com.lanlatix.alrivio.brainstorm.view.AnswerItemView
import com.lanlatix.alrivio.module.brainstorm.data.BrainAnswers

/**
 * What a brain storm answer option (AnswerItemView) reports to its page: the answer the player
 * chose, and a wrong answer to buzz for. By default the page does nothing.
 */
interface AnswerListener {
    fun onChooseAnswer(view: AnswerItemView, answers: BrainAnswers) {}

    fun vibrator() {}
}
