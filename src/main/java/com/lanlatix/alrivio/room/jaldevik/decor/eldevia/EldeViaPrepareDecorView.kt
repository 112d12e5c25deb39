/*
 * Shows a prepare decoration on a mic seat only while the seat status is PREPARE, and hides it for
 * every other status. Its size comes from baseSize, and it is anchored to the avatar decor.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.view.EldeViaPrepareView

class EldeViaPrepareDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<EldeViaPrepareView>(
    R.id.id_mic_seat_mic_grab_prepare,
    dynamicLayers,
), EldeViaStatusDecor {

    /**
     * Width is 70% of baseSize and height 35%, truncated by toInt, so baseSize 100 gives 70 by 35.
     * Top and bottom are both tied to the avatar's bottom, which centers the view on the avatar's
     * lower edge. Start and end center it horizontally.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            (baseSize * 0.7f).toInt(),
            (baseSize * 0.35f).toInt(),
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): EldeViaPrepareView {
        return EldeViaPrepareView(context)
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        when (status) {
            EldeViaSeatStatus.PREPARE -> {
                show()
            }
            else -> hide()
        }
    }
}
