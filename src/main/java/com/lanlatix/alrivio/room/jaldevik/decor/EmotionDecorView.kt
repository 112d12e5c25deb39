/*
 * Plays emotion animations over a mic-seat avatar. playEmotion launches a coroutine in the view's
 * lifecycle scope, downloads the emotion through EmotionModule and hands the file path to the
 * EffectView as an EmotionEffectEntity. The layout centres the view on the avatar at a size scaled
 * from baseSize.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.emotion.effect.EmotionEffectEntity
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import app.emotion2.SendEmotionNotify
import kotlinx.coroutines.launch
import lifecycle.lifecycleScope as parentScope

class EmotionDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<EffectView>(R.id.id_mic_seat_emotion, dynamicLayers), EmotionDecorListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor

            // These values replace the baseSize width and height passed to the constructor; a
            // baseSize of 100 gives a 122 by 122 view.
            width = (baseSize * 1.22f).toInt()
            height = (baseSize * 1.22f).toInt()
        }
    }

    override fun createView(context: Context): EffectView {
        return EffectView(context)
    }

    override fun playEmotion(notify: SendEmotionNotify, notifyAnimationPlayComplete: Boolean) {
        withView { view ->
            view.parentScope.launch {
                // If the download yields no path, the coroutine ends and nothing plays.
                val filePath = EmotionModule.downloadEmotion(notify) ?: return@launch
                // notifyAnimationPlayComplete is passed through unchanged as delayResult.
                view.play(
                    EmotionEffectEntity(
                        path = filePath,
                        emotionNotify = notify,
                        delayResult = notifyAnimationPlayComplete
                    )
                )
            }
        }
    }
}
