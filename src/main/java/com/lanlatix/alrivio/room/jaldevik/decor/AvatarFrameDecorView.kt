/*
 * Lays an avatar frame over the avatar decor, the same size and pinned to all four of its edges.
 * The view is shown and filled only when the item is an AvatarFrameDecor. Any other item, null
 * included, clears the frame and hides it.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.effect.AvatarFrameView
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers

open class AvatarFrameDecorView(
    dynamicLayers: DecorDynamicLayers
): BaseDecorView<AvatarFrameView>(R.id.id_mic_seat_avatar_frame_decor , dynamicLayers),
    ProfileDecorListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): AvatarFrameView {
        return AvatarFrameView(context)
    }

    override fun onProfileDecorateChanged(item: DecorItem?) {
        // show comes before withView so the view exists for applyDecor.
        when (item) {
            is AvatarFrameDecor -> {
                show()
                withView {
                    it.applyDecor(item)
                }
            }
            else -> {
                // Clearing only touches a view that already exists. If none was created, only hide
                // runs.
                getView()?.applyDecor(null)
                hide()
            }
        }
    }
}
