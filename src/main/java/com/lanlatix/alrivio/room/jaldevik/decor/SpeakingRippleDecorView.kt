/*
 * Speaking ripple decor drawn over the mic-seat avatar decor. setSpeaking stores the flag, then
 * either shows the view and starts the ripple, or stops and hides it. onRippleViewChange routes a
 * new ripple URL through changeRipple, which restarts the ripple only while speaking. onViewReady
 * hands the view the config, baseSize and the two ripple ratios.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.view.SpeakingRippleView
import speaking.SpeakingRippleConfig

class SpeakingRippleDecorView(
    dynamicLayers: DecorDynamicLayers,
    private val config: SpeakingRippleConfig = SpeakingRippleConfig()
) : BaseDecorView<SpeakingRippleView>(R.id.id_mic_seat_speaking_ripple_decor, dynamicLayers), RippleViewListener {

    private var speaking: Boolean = false

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // maxOf picks 1.7, so baseSize 100 gives a 170x170 px square matching the larger of the
        // two ratios set in onViewReady; this local shadows the inherited ratio property.
        val ratio = maxOf(1.7f, 1.5f)
        val lp = ConstraintLayout.LayoutParams((baseSize * ratio).toInt(), (baseSize * ratio).toInt())
        lp.startToStart = R.id.id_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_mic_seat_avatar_decor
        lp.topToTop = R.id.id_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_mic_seat_avatar_decor
        return lp
    }

    fun changeRipple(rippleUrl: String?) = withView {
        it.setRippleUrl(rippleUrl)
        if (speaking) {
            it.startRipple()
        }
    }

    override fun setSpeaking(speaking: Boolean) {
        // Stored before starting or stopping so that a later changeRipple knows whether to restart
        // the ripple.
        this.speaking = speaking
        if (speaking) {
            startRipple()
        } else {
            stopRipple()
        }
    }

    private fun startRipple() {
        show()
        withView { rippleView ->
            rippleView.startRipple()
        }
    }

    private fun stopRipple() {
        // Only stop an already created view; do not create one just to stop it
        if (getView() != null) {
            getView()?.stopRipple()
        }
        hide()
    }

    override fun onRippleViewChange(rippleUrl: String?) {
        changeRipple(rippleUrl)
    }

    override fun createView(context: Context): SpeakingRippleView {
        return SpeakingRippleView(context)
    }

    override fun onViewReady(view: SpeakingRippleView) {
        super.onViewReady(view)
        view.setConfig(config)
        view.setBaseSize(baseSize)
        view.setRippleRatio(1.5f)
        view.setSVIPRippleRatio(1.7f)
    }
}
