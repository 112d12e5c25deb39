/*
 * Adds a gold-coin counter below a mic seat's avatar decor: single-line centred text with a coin
 * icon before it. The counter starts GONE. setCoinsDecorVisibility with View.VISIBLE shows it and
 * resets the text to 0, and setCoinsAmount writes later amounts.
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
import com.lanlatix.alrivio.room.jaldevik.decor.CoinsDecorListener
import unitconvert.UnitConverter

class LuckyGameCoinsDecorView(dynamicLayers: DecorDynamicLayers) :
        BaseDecorView<AppCompatTextView>(R.id.id_mic_seat_coins_decor, dynamicLayers), CoinsDecorListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            // Start and end constraints to the avatar centre the counter under it, 3 dp below the
            // avatar's bottom edge.
            topMargin = UnitConverter.dpToPx(3)
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // The size is converted from sp to px first and passed as COMPLEX_UNIT_PX, so it is
            // not scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, UnitConverter.spToPx(9).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(UnitConverter.dpToPx(3.5f), UnitConverter.dpToPx(1), UnitConverter.dpToPx(3.5f), UnitConverter.dpToPx(1.0f))
            compoundDrawablePadding = UnitConverter.dpToPx(1)
            setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanlatix.alrivio.R.drawable.common_gold_10_ic, 0, 0, 0)
            setBackgroundResource(R.drawable.bg_lucky_game_room_diamond_decor)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            // Stays hidden until setCoinsDecorVisibility receives View.VISIBLE.
            visibility = View.GONE
        }
    }

    override fun setCoinsAmount(amount: Long) {
        // The amount is written as plain digits, with no grouping or units: 12345 shows as 12345.
        getView()?.text = "$amount"
    }

    override fun setCoinsDecorVisibility(visibility: Int) {
        // Any value other than View.VISIBLE, INVISIBLE included, goes to hide().
        if (visibility == View.VISIBLE) {
            show()
            withView {
                // Showing resets the text to 0, so callers must set the real amount after showing
                // the counter.
                setCoinsAmount(0L)
            }
        } else {
            hide()
        }

    }
}
