/*
 * Shows an MVP label image at the bottom centre of the PK team halo. Its constraints refer to the
 * team halo's view id, so its placement follows wherever that halo is laid out.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.pk

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView

/**
 * PK MVP 标签装饰
 */
class PKMVPLabelDecor(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatImageView>(R.id.id_mic_seat_pk_mvp_label_decor, dynamicLayers), PKMVPLabelToggle {

    override fun setMvpLabelVisible(visible: Boolean) {
        if (visible) {
            show()
            // The image is set again on every show; hiding leaves it in place.
            withView { it.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_pk_mvp_label) }
        } else {
            hide()
        }
    }

    override fun createView(context: Context) = AppCompatImageView(context)

    override fun createLayoutParams() = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    ).also {
        it.bottomToBottom = R.id.id_mic_seat_pk_halo_decor
        // Lifts the label above the halo's bottom edge by 0.07 times baseSize, e.g. 7 for a
        // baseSize of 100; the start and end constraints centre it horizontally.
        it.bottomMargin = (baseSize * 0.07f).toInt()

        it.endToEnd = R.id.id_mic_seat_pk_halo_decor
        it.startToStart = R.id.id_mic_seat_pk_halo_decor
    }
}
