package com.lanlatix.alrivio.room.jaldevik.decor.game

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.applyScaleAnimation
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView

/**
 * Draws a small close button at the avatar decor's top-end corner and reports taps on it to the
 * given RemoveUserListener. updateRemoveIcon drives it. Showing the button attaches a handler that
 * passes the supplied micIndex, which may be null, to onRemoveClick. Hiding the button first
 * removes the handler.
 */
internal class GameMatchingRemoveUserDecorView(
    dynamicLayers: DecorDynamicLayers,
    val listener: RemoveUserListener
) : BaseDecorView<AppCompatImageView>(R.id.id_mic_seat_game_remove_user_decor, dynamicLayers), RemoveUserDecor {

    /**
     * Each visible call replaces the previous click handler, so a tap reports the micIndex from
     * the latest call.
     */
    override fun updateRemoveIcon(visible: Boolean, micIndex: MicIndex?) {
        if (visible) {
            show()
            withView {
                it.setOnClickListener {
                    listener.onRemoveClick(micIndex)
                }
            }
        } else {
            // Clearing the handler before hiding stops a hidden button from reporting an old
            // micIndex; the safe call skips this when getView returns null.
            getView()?.setOnClickListener(null)
            hide()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            setImageResource(R.drawable.room_game_small_close_btn)
            applyScaleAnimation()
        }
    }
}
