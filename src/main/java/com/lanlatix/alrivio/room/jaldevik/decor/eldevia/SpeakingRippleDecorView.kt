/*
 * Draws a ripple around the avatar while the seat's user is speaking. setSpeaking(true) shows the
 * RippleView and starts it, and setSpeaking(false) hides it and stops it. onViewReady sets the
 * view to GONE and configures it once, so it stays invisible until the first speaking signal.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ripple.RippleView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.RippleViewListener
import app.view.ResourceUtils

class SpeakingRippleDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<RippleView>(
    R.id.id_mic_seat_speaking_ripple_decor,
    dynamicLayers
), RippleViewListener {

    private fun startRipple() {
        show()
        withView {
            it.startRipple(null)
        }
    }

    private fun stopRipple() {
        hide()
        withView {
            it.stopRipple()
        }
    }


    override fun onRippleViewChange(value: String?) {
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The view is a square twice baseSize, centered on the avatar on both axes. For example,
        // baseSize 60 gives 120 by 120, which leaves room for the ripple to spread past the
        // avatar.
        val size = (baseSize * 2f).toInt()
        return ConstraintLayout.LayoutParams(
            size,
            size
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): RippleView {
        return RippleView(context)
    }

    override fun onViewReady(view: RippleView) {
        view.visibility = View.GONE
        view.setRipple(
            ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_33FFFFFF),
            (baseSize / 2),
            3,
            0.5f,
            1.0f
        )
    }

    override fun setSpeaking(speaking: Boolean) {
        if (speaking) {
            startRipple()
        } else stopRipple()
    }
}
