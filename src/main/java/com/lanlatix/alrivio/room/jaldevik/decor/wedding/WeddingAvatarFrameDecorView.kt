/*
 * Lays out the wedding avatar frame as a baseSize square. All four of its edges are constrained to
 * the avatar decor, so the frame stays centered on the avatar wherever the avatar is placed,
 * rather than following the parent.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.wedding

import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarFrameDecorView

class WeddingAvatarFrameDecorView(
    dynamicLayers: DecorDynamicLayers
) : AvatarFrameDecorView(dynamicLayers) {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }
}
