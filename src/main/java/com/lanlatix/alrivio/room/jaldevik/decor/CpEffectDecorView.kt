/*
 * Plays a one-shot couple effect centred on a mic-seat avatar when a seat's gender data arrives.
 * onGenderChanged asks CoupleModule for an effect URL from the uid and gender, then either hides
 * the decor or shows it and starts playback with this object as listener. The view is configured
 * for a single loop, so onPlayEnd detaches the listener and hides the decor once playback
 * finishes.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.view.CpEffectView
import effectconfig.EffectConfig

class CpEffectDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<CpEffectView>(R.id.id_mic_seat_cp_effect_decor, dynamicLayers), GenderListener,
    AnimListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): CpEffectView {
        return CpEffectView(context).apply {
            setConfig(
                EffectConfig(
                    loopCount = 1,
                    scaleType = ImageView.ScaleType.FIT_CENTER
                )
            )
        }
    }

    override fun onViewReady(view: CpEffectView) {
        super.onViewReady(view)

        // The effect is drawn at 2.1 times baseSize, larger than the baseSize square set in the
        // layout params; a baseSize of 60 gives 126 by 126.
        view.setEffectViewSize(baseSize * 2.1f, baseSize * 2.1f);
    }

    override fun onPlayEnd() {
        // The listener is detached before hiding, and onGenderChanged registers it again before
        // each new URL.
        getView()?.setListener(null)

        hide()
    }

    override fun onGenderChanged(uid: Int?, data: Gender?) {
        if (uid != null && data != null) {
            val effectUrl = CoupleModule.formatIntimacy(uid, data.gender)
            if (effectUrl.isNullOrEmpty()) {
                getView()?.setListener(null)

                hide()
            } else {
                show()

                withView {
                    // The listener is registered before setUrl, so the end of this playback
                    // reaches onPlayEnd.
                    it.setListener(this@CpEffectDecorView)
                    it.setUrl(effectUrl)
                }
            }
        } else {
            // A null uid or null gender hides the decor but leaves any listener attached.
            hide()
        }
    }
}
