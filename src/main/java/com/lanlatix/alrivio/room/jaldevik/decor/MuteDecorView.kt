/*
 * Shows a mute icon at the bottom-end corner of the mic seat avatar while setLocked receives true,
 * and hides it on false.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers

class MuteDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatImageView>(
        com.lanlatix.alrivio.room.R.id.id_mic_seat_mute_decor, dynamicLayers
    ), LockListener {

    override fun setLocked(mute: Boolean) {
        if (mute) {
            show()
            withView {
                // The icon is set again on every show, in addition to the one set in createView.
                it.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_jaldevik_seat_mute_ic)
            }
        } else {
            hide()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The icon is a square 35% of baseSize, truncated to whole pixels; a baseSize of 100 gives
        // 35 by 35.
        return ConstraintLayout.LayoutParams((baseSize * 0.35f).toInt(), (baseSize * 0.35f).toInt()).apply {
            // Only the bottom and end edges are tied to the avatar, so the icon sits inside its
            // bottom-end corner.
            bottomToBottom = com.lanlatix.alrivio.room.R.id.id_mic_seat_avatar_decor
            endToEnd = com.lanlatix.alrivio.room.R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            setImageResource(com.lanlatix.alrivio.room.R.drawable.room_jaldevik_seat_mute_ic)
        }
    }
}
