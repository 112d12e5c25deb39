/*
 * Covers a guess-game seat's avatar with a text mask chosen by seat state. onSeatState hides the
 * mask for a locked seat and, for an empty or occupied seat, shows it with a leave message or a
 * no-chances message from string resources. The text shrinks to fit inside the avatar's bounds.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView

class GuessMaskDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatTextView>(
    R.id.id_guess_mic_seat_mask_decor, dynamicLayers
), GuessSeatStateListener {
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // A size of 0 with constraints on all four sides of the avatar makes the mask match the
        // avatar's bounds exactly.
        val lp = ConstraintLayout.LayoutParams(0, 0)
        lp.topToTop = R.id.id_guess_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_guess_mic_seat_avatar_decor
        lp.startToStart = R.id.id_guess_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_guess_mic_seat_avatar_decor
        return lp
    }

    override fun onSeatState(status: GuessSeatState) {
        // States other than the three checked here leave the mask's visibility and text unchanged.
        if (status == GuessSeatState.LockedState) {
            hide()
        } else if (status == GuessSeatState.EmptyState) {
            show()
            withView {
                it.text = ResourceUtils.getString(R.string.room_guess_game_leave)
            }
        } else if (status == GuessSeatState.OccupiedState) {
            show()
            withView {
                it.text = ResourceUtils.getString(R.string.room_guess_no_chances)
            }
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setBackgroundResource(R.drawable.room_guess_seat_mask_bg)
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // Replaces the default auto-size range with 4 to 10 sp in steps of 1 sp, so long text
            // can shrink down to 4 sp.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 4, 10, 1, TypedValue.COMPLEX_UNIT_SP)
        }
    }
}
