/*
 * Draws a red or blue team halo over a seat's avatar. The base class, given this decor's view id,
 * supplies show, hide, withView and baseSize; this class builds a FIT_XY image view, centres it on
 * the avatar decor and picks the image in setTeam.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.pk

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView

class PKHaloDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatImageView>(R.id.id_mic_seat_pk_halo_decor, dynamicLayers), PKTeamHaloDecor {

    private var team: PKTeam = PKTeam.Neither

    override fun createView(context: Context) = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Square side is 1.29 times baseSize, truncated by toInt: a baseSize of 100 gives 129.
     * Constraining all four edges to the avatar decor centres the halo on it.
     */
    override fun createLayoutParams() = ConstraintLayout.LayoutParams(
        (baseSize * 1.29f).toInt(),
        (baseSize * 1.29f).toInt()
    ).also {
        it.startToStart = R.id.id_mic_seat_avatar_decor
        it.endToEnd = R.id.id_mic_seat_avatar_decor
        it.topToTop = R.id.id_mic_seat_avatar_decor
        it.bottomToBottom = R.id.id_mic_seat_avatar_decor
    }

    /**
     * Neither hides the halo; any other unmatched team leaves visibility and image unchanged,
     * though the field is still updated.
     */
    override fun setTeam(team: PKTeam) {
        this.team = team
        when (team) {
            PKTeam.Red -> {
                show()
                withView { it.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_pk_red_halo_ic) }
            }

            PKTeam.Blue -> {
                show()
                withView { it.setImageResource(com.lanlatix.alrivio.room.R.drawable.room_pk_blue_halo_ic) }
            }

            PKTeam.Neither -> hide()
            else -> {}
        }
    }
}
