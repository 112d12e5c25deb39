/*
 * Shows an MVP halo over a seat's avatar and ties its visibility to a tagged guide in
 * StatisticsTracker. Its view uses the same size and four-edge constraints as the team halo, so
 * both sit on the same square centred on the avatar decor.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.pk

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import stat.StatisticsTracker
import app.view.ResourceUtils

/**
 * PK MVP 光环装饰
 */
class PKMVPHaloDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<AppCompatImageView>(R.id.id_mic_seat_pk_mvp_halo_decor, dynamicLayers), PKMVPHaloToggle {

    /**
     * Showing sets the tag and triggers the MVP guide. Hiding clears the tag and ends the same
     * guide type (its tip closes), so the two branches must stay paired.
     */
    override fun setMvpVisible(visible: Boolean) {
        if (visible) {
            show()
            withView {
                // The halo is set as the background rather than the image, so the FIT_XY scaleType
                // from createView does not apply to it; a background stretches to the view bounds.
                it.setBackgroundResource(com.lanlatix.alrivio.room.R.drawable.room_pk_mvp_halo)
                it.tag = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.tag_room_pk_mvp_mic)
                // post defers the track call onto the view's message queue, so it runs after the
                // show and tag changes in this block.
                it.post {
                    StatisticsTracker.instance.track("room_guide_type_pk_mvp_mic")
                }
            }
        } else {
            hide()
            withView {
                it.tag = ""
                StatisticsTracker.instance.end("room_guide_type_pk_mvp_mic")
            }
        }
    }

    override fun createView(context: Context) = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Side is 1.29 times baseSize, truncated: a baseSize of 100 gives 129.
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
}
