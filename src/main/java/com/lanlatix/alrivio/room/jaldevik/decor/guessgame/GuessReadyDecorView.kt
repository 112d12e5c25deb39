/*
 * Shows a ready badge through GuessReadyListener, and setReady maps straight to the badge's
 * visibility. The badge is a fixed 37 by 16 dp image anchored to the seat number layer. It starts
 * hidden until setReady(true) is called.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import unitconvert.UnitConverter

class GuessReadyDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatImageView>(R.id.id_guess_mic_seat_ready_decor, dynamicLayers), GuessReadyListener {

    override fun setReady(ready: Boolean) {
        setVisible(ready)
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Constraining top and bottom to the same view centres the 16 dp badge vertically on it.
        // The view with that id has to sit in the same ConstraintLayout, or these anchors cannot
        // resolve.
        return ConstraintLayout.LayoutParams(UnitConverter.dp(37), UnitConverter.dp(16)).apply {
            startToStart = R.id.id_guess_mic_seat_number_decor
            topToTop = R.id.id_guess_mic_seat_number_decor
            bottomToBottom = R.id.id_guess_mic_seat_number_decor
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            setBackgroundResource(R.drawable.room_guess_seat_ready_bg)
            // Padding of 20 dp at the start and 6 dp at the end leaves 11 dp of the 37 dp width
            // for the icon, which is drawn over the background.
            setPaddingRelative(UnitConverter.dp(20), 0, UnitConverter.dp(6), 0)
            setImageResource(R.drawable.room_guess_seat_ready_ic)
            hide()
        }
    }
}
