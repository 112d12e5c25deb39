/*
 * Supplies the seat background layer: an image view with a fixed drawable as its background. Its
 * two overrides give BaseDecorView the layout params and the view for this layer.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView

class GuessBackgroundDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatImageView>(R.id.id_guess_mic_seat_background_decor, dynamicLayers) {

    override val isReady: Boolean = true

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // A size of 0 by 0, with start and end pinned to the parent, lets ConstraintLayout stretch
        // the width to the parent and take the height from the ratio. For example, a 169-unit
        // width gives 188 units of height.
        return ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            dimensionRatio = "169:188"
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            setBackgroundResource(R.drawable.room_guess_seat_normal_bg)
        }
    }
}
