/*
 * Shows a seat's grab-mic rank as a strip over the bottom of the avatar decor, passing each rank
 * value, null included, to EldeViaRankView.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.view.EldeViaRankView

class EldeViaRankDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<EldeViaRankView>(R.id.id_mic_seat_mic_grab_rank, dynamicLayers), MicRankDecor {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Width is baseSize and height is half of it, truncated, so baseSize 121 gives 60 px. The
        // constraints stretch it across the avatar's width and pin it to the avatar's bottom edge.
        return ConstraintLayout.LayoutParams(baseSize, (baseSize * 0.5f).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): EldeViaRankView {
        return EldeViaRankView(context)
    }

    override fun setRank(rank: Long?) {
        withView {
            it.setRank(rank)
        }
    }
}
