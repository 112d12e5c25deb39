/*
 * Draws a small number badge that sits over the top-start corner of the avatar decor. As a
 * GuessPlayerListener it shows whatever number setProgress receives and swaps its background
 * drawable while loading.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.room.R as RoomR
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import app.view.ResourceUtils
import unitconvert.scale

class GuessNumberDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AppCompatTextView>(RoomR.id.id_guess_mic_seat_number_decor, dynamicLayers), GuessPlayerListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The box is a fixed 18 by 18 scaled units. Its end is tied to the avatar's start and its
        // bottom to the avatar's top, so the negative margins below are what pull it over the
        // avatar's corner.
        return ConstraintLayout.LayoutParams(18.scale, 18.scale).apply {
            endToStart = RoomR.id.id_guess_mic_seat_avatar_decor
            bottomToTop = RoomR.id.id_guess_mic_seat_avatar_decor
            marginEnd = (-12).scale
            bottomMargin = (-10).scale
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            setBackgroundResource(R.drawable.room_game_num_normal_bg)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            typeface = ResourceUtils.getFont(R.font.ludo_semibold)
            // With font padding off, the 11sp glyphs centre inside the small 18-unit box instead
            // of being pushed down by ascent padding.
            includeFontPadding = false
            gravity = Gravity.CENTER
        }
    }

    override fun setLoading(loading: Boolean) {
        // Loading picks the select background and not loading picks the normal one. The text stays
        // as it is in both cases.
        if (loading) {
            withView {
                it.setBackgroundResource(R.drawable.room_game_num_select_bg)
            }
        } else {
            withView {
                it.setBackgroundResource(R.drawable.room_game_num_normal_bg)
            }
        }
    }

    override fun setProgress(number: Int) {
        withView {
            // The Int is written as plain decimal text, so zero and negative numbers are shown
            // exactly as received.
            it.text = "$number"
        }
    }
}
