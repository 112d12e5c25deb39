/*
 * Shows a seat's remaining lives in the guess game as a small badge with a life icon and a number,
 * pinned to the top end corner of its parent. onNumber drives both visibility and text: a negative
 * count hides the badge, and any other count shows it with that number.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.applyCommonStyle
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import unitconvert.UnitConverter

class GuessLifeDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatTextView>(
    R.id.id_guess_mic_seat_life_decor, dynamicLayers
), GuessNumberListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Wraps its content, so the badge widens with the number's digits.
        val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        return lp
    }

    override fun createView(context: Context): AppCompatTextView {
        val view = AppCompatTextView(context).apply {
            setBackgroundResource(R.drawable.room_guess_seat_life_bg)
            // Keeps 3 scaled units between the icon at the start and the number, with the same
            // padding at each side.
            compoundDrawablePadding = UnitConverter.scaleIntToInt(3)
            setPadding(UnitConverter.scaleIntToInt(3), 0, UnitConverter.scaleIntToInt(3), 0)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_guess_seat_life_ic, 0, 0, 0)
        }
        view.applyCommonStyle()
        return view
    }

    override fun onNumber(life: Int) {
        if (life < 0) {
            hide()
        } else {
            show()
            withView {
                // For example 0 shows "0" and 3 shows "3"; only values below zero hide the badge.
                it.text = "$life"
            }
        }
    }
}
