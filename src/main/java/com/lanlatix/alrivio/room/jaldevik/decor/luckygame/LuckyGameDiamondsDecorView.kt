/*
 * Adds a diamond counter below a mic seat's avatar decor, styled like the coins counter but with a
 * diamond icon. The view is created GONE. setDiamondsDecorVisibility with View.VISIBLE shows it
 * and writes 0, and setDiamondsAmount writes each later amount through withView.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.luckygame

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.DiamondsDecorListener
import unitconvert.UnitConverter

class LuckyGameDiamondsDecorView(dynamicLayers: DecorDynamicLayers) :
        BaseDecorView<AppCompatTextView>(R.id.id_mic_seat_diamonds_decor, dynamicLayers), DiamondsDecorListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            // Centred under the avatar by its start and end constraints, 3 dp below the avatar's
            // bottom edge.
            topMargin = UnitConverter.dpToPx(3)
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // The sp size is converted to px and passed as COMPLEX_UNIT_PX so that it is applied
            // only once.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, UnitConverter.spToPx(9).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(UnitConverter.dpToPx(3.5f), UnitConverter.dpToPx(1), UnitConverter.dpToPx(3.5f), UnitConverter.dpToPx(1.0f))
            compoundDrawablePadding = UnitConverter.dpToPx(1)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_jaldevik_diamond_ic, 0, 0, 0)
            setBackgroundResource(R.drawable.bg_lucky_game_room_diamond_decor)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            // Hidden until setDiamondsDecorVisibility receives View.VISIBLE.
            visibility = View.GONE
        }
    }

    override fun setDiamondsAmount(amount: Long) {
        // Plain digits with no formatting: 9000 shows as 9000.
        withView { it.text = "$amount" }
    }

    override fun setDiamondsDecorVisibility(visibility: Int) {
        // Only View.VISIBLE shows the counter; INVISIBLE and GONE both lead to hide().
        if (visibility == View.VISIBLE) {
            show()
            withView {
                // Resets the counter to 0 each time it is shown, so a real amount has to be set
                // afterwards.
                setDiamondsAmount(0L)
            }
        } else {
            hide()
        }

    }
}
