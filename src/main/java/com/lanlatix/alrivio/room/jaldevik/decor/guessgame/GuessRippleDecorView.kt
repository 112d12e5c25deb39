/*
 * Draws a translucent ripple centred on the avatar decor while the seat is speaking. setSpeaking
 * shows the view and starts the ripple, or stops it and hides the view. The ripple look is
 * configured once in onViewReady.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ripple.RippleView
import com.lanlatix.alrivio.room.R as RoomR
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.RippleViewListener
import app.view.ResourceUtils

class GuessRippleDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<RippleView>(RoomR.id.id_guess_mic_seat_ripple_decor, dynamicLayers), RippleViewListener {

    /**
     * Records the last speaking flag. Only setSpeaking reads it.
     */
    private var rippling = false

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The view is twice baseSize on each side and constrained to all four edges of the avatar,
        // so it is centred and can ripple beyond the avatar's edges.
        return ConstraintLayout.LayoutParams(
            (baseSize * 2f).toInt(),
            (baseSize * 2f).toInt()
        ).apply {
            startToStart = RoomR.id.id_guess_mic_seat_avatar_decor
            endToEnd = RoomR.id.id_guess_mic_seat_avatar_decor
            topToTop = RoomR.id.id_guess_mic_seat_avatar_decor
            bottomToBottom = RoomR.id.id_guess_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): RippleView {
        return RippleView(context)
    }

    override fun onViewReady(view: RippleView) {
        super.onViewReady(view)
        // The translucent white colour and the other ripple settings are applied once, when the
        // view is ready, rather than on each start.
        view.setRipple(ResourceUtils.getColor(R.color.color_33FFFFFF), baseSize / 2, 3, 0.5f, 1f)
    }

    override fun setSpeaking(speaking: Boolean) {
        rippling = speaking
        if (rippling) {
            startRipple()
        } else {
            stopRipple()
        }
    }

    private fun startRipple() {
        // The view is shown before the ripple starts so the first ripple is visible.
        show()
        withView {
            it.startRipple(null)
        }
    }

    private fun stopRipple() {
        // The ripple is stopped only when the view is attached. The view is hidden in either case.
        if (isViewAttached()) {
            getView()?.stopRipple()
        }
        hide()
    }

    override fun onRippleViewChange(value: String?) {
    }
}
