/*
 * Shows a score panel under the seat's background decor. It stays hidden until onIndex gets a
 * non-negative score, and it is restored when the score is negative.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.room.R as RoomR
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.guessgame.GuessScoreItemView
import unitconvert.scale

class GuessScoreDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<GuessScoreItemView>(RoomR.id.id_guess_mic_seat_score_decor, dynamicLayers), GuessIndexListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Zero width and height mean match-constraints. The width fills parent start to end, and
        // the height follows the 170:53 ratio, so a width of 340 gives a height of 106.
        return ConstraintLayout.LayoutParams(
            0,
            0
        ).apply {
            topMargin = 2.scale
            topToBottom = RoomR.id.id_guess_mic_seat_background_decor
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            dimensionRatio = "170:53"
        }
    }

    override fun createView(context: Context): GuessScoreItemView {
        return GuessScoreItemView(context).apply {
            // Created gone, so nothing shows before the first valid score.
            gone()
        }
    }

    override fun onIndex(score: Int) {
        // Any negative score calls restore. Zero and positive scores show the view and pass the
        // score through.
        if (score < 0) {
            restore()
        } else {
            show()
            withView {
                it.setScore(score)
            }
        }
    }
}
