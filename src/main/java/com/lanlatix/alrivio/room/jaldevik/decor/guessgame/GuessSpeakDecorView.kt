/*
 * Draws a selection overlay the size of the seat while setSpeaking2 is true, fading it in or out
 * over 200 ms. Its layout matches the background layer: full parent width, with the height taken
 * from the 169:188 ratio. The view starts hidden. The enter animation shows it as the fade begins,
 * and the leave animation hides it only after the fade to 0 finishes.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView

class GuessSpeakDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatImageView>(R.id.id_guess_mic_seat_speak_decor, dynamicLayers), GuessSpeakListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            dimensionRatio = "169:188"
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            setBackgroundResource(R.drawable.room_guess_seat_select_bg)
            hide()
        }
    }

    /**
     * A fresh view has alpha 1, so the first enter shows it at full opacity at once. After a leave
     * has set alpha to 0, enter fades it back in from 0.
     */
    fun playEnterAnim() {
        withView {
            it.animate()
                .alpha(1f)
                .setDuration(200)
                .withStartAction { it.show() }
                .start()
        }
    }

    fun playLeaveAnim() {
        withView {
            it.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction { it.hide() }
                .start()
        }
    }

    override fun setSpeaking2(speaking: Boolean) {
        if (speaking) {
            playEnterAnim()
        } else {
            playLeaveAnim()
        }
    }
}
