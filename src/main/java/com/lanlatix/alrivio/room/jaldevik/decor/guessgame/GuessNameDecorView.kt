/*
 * Shows a guess-game seat occupant's name as a single short text line beneath the avatar.
 * createView sets the starting size, colour, padding and font, and showName later replaces the
 * text and passes the view with the VIP level to VipUtils for styling.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.level.badge.VipUtils
import app.view.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.ShowNameListener
import com.lanlatix.alrivio.room.jaldevik.decor.applyAutoSizeText
import unitconvert.UnitConverter

class GuessNameDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatTextView>(
    R.id.id_guess_mic_seat_name_decor,
    dynamicLayers
), ShowNameListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The label is 12 scaled units high and as wide as its text.
        val size = UnitConverter.scaleIntToInt(12)
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            size
        ).apply {
            // Placed between the avatar's bottom and the seat background's bottom, centred
            // horizontally on the background.
            topToBottom = R.id.id_guess_mic_seat_avatar_decor
            endToEnd = R.id.id_guess_mic_seat_background_decor
            startToStart = R.id.id_guess_mic_seat_background_decor
            bottomToBottom = R.id.id_guess_mic_seat_background_decor
        }
    }

    override fun showName(name: String, vipLevel: Int) {
        withView {
            val color = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white)
            it.text = name
            // vipLevel is handed on unchanged; its effect on the text is decided by VipUtils.
            VipUtils.bindVipNameStyle(vipLevel, it)
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            applyAutoSizeText(UnitConverter.intToFloat(10))
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFABD3E0))
            // Horizontal padding of 10 scaled units on each side adds 20 to the wrapped width.
            setPadding(
                UnitConverter.scaleIntToInt(10),
                0,
                UnitConverter.scaleIntToInt(10),
                0,
            )
            typeface = ResourceUtils.getFont(com.lanlatix.alrivio.R.font.ludo_regular)
        }
    }
}
