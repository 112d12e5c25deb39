/*
 * Shows a speaking animation at a corner of a mic seat's avatar while the seat is speaking and not
 * muted. setLocked, setSpeaking and setDisplayText each store one input and call refreshSpeaking,
 * which either shows the view and sets its animation source or stops playback and hides it.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import effectconfig.EffectConfig

class SpeakingMicDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<WeAnimView>(R.id.id_mic_seat_speaking_mic_decor, dynamicLayers), LockListener, RippleViewListener,
    DisplayTextListener {
    private var speaking = false
    private var muted = false
    private var customSvgaUrl: String? = null

    /**
     * Side is 0.49 times baseSize at the avatar's bottom-end corner; the negative end margin lets
     * it extend past the avatar's end edge. With baseSize 100: side 49, margin -12.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams((baseSize * 0.49f).toInt(), (baseSize * 0.49f).toInt()).apply {
            bottomToBottom = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            marginEnd = -(baseSize * 0.12f).toInt()
        }
    }

    override fun createView(context: Context): WeAnimView {
        return WeAnimView(context).apply {
            setConfig(EffectConfig(scaleType = ImageView.ScaleType.FIT_XY, keepProcess = true))
            hide()
        }
    }

    /**
     * The lock flag is kept as muted, which alone blocks the animation.
     */
    override fun setLocked(locked: Boolean) {
        this.muted = locked
        refreshSpeaking()
    }

    override fun onRippleViewChange(value: String?) {

    }

    override fun setSpeaking(speaking: Boolean) {
        this.speaking = speaking
        refreshSpeaking()
    }

    fun refreshSpeaking() {
        if (!muted && speaking) {
            show()
            withView {
                playSpeakingAnim(it)
            }
        } else {
            getView()?.stopPlayback()
            hide()
        }
    }

    /**
     * A null or empty custom URL falls back to the bundled SVGA asset.
     */
    fun playSpeakingAnim(animView: WeAnimView) {
        val url = customSvgaUrl
        if (!url.isNullOrEmpty()) {
            animView.setUrl(url)
        } else {
            animView.setAsset("room_mic_speaking_phone.svga")
        }
    }

    override fun setDisplayText(displayText: String?) {
        customSvgaUrl = displayText
        refreshSpeaking()
    }
}
