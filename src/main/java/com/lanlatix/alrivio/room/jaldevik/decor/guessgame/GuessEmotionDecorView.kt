/*
 * Plays an emotion effect over a guess-game seat's avatar. playEmotion fetches the emotion through
 * EmotionModule in a coroutine on the view's lifecycleScope, then hands the result to the
 * EffectView, which sits centred on the avatar and is larger than the base size.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.emotion2.SendEmotionNotify
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.emotion.effect.EmotionEffectEntity
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.EmotionDecorListener
import kotlinx.coroutines.launch
import lifecycle.lifecycleScope

class GuessEmotionDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<EffectView>(
    R.id.id_guess_mic_seat_emotion,
    dynamicLayers
), EmotionDecorListener {

    override fun playEmotion(notify: SendEmotionNotify, notifyAnimationPlayComplete: Boolean) {
        withView { view ->
            view.lifecycleScope.launch {
                // A null key means nothing is played and the coroutine ends here.
                val key = EmotionModule.downloadEmotion(notify) ?: return@launch
                view.play(EmotionEffectEntity(key, emotionNotify = notify, delayResult = notifyAnimationPlayComplete))
            }
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Bounded on all four sides by the avatar so it stays centred on it; the width and height
        // set below replace this first size, so a baseSize of 100 gives a 122 by 122 view.
        val lp = ConstraintLayout.LayoutParams(baseSize, baseSize)
        lp.startToStart = R.id.id_guess_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_guess_mic_seat_avatar_decor
        lp.topToTop = R.id.id_guess_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_guess_mic_seat_avatar_decor
        lp.width = (baseSize * 1.22f).toInt()
        lp.height = (baseSize * 1.22f).toInt()
        return lp
    }

    override fun createView(context: Context): EffectView {
        return EffectView(context)
    }
}
