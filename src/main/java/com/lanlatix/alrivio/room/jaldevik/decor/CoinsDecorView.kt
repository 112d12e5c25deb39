/*
 * Shows a coin total as single-line text with a gold icon, centred under the avatar and placed
 * below the name decor. The view is created GONE and appears only through setCoinsDecorVisibility,
 * which shows it with a fresh count of 0.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.dpToPx as dp2px
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import app.view.ResourceUtils.getColor as color
import com.lanlatix.frame.util.dpToPx
import unitconvert.dpToPxFloat
import unitconvert.dpToPxRounded

class CoinsDecorView(
    dynamicLayers: DecorDynamicLayers
): BaseDecorView<AppCompatTextView>(R.id.id_mic_seat_coins_decor , dynamicLayers), CoinsDecorListener {

    override fun setCoinsAmount(amount: Long) {
        // Does nothing if the view has not been created yet.
        getView()?.text = amount.toString()
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_name_decor
            // The margin scales with ratio. Example: ratio 1.5 gives 3dp converted to pixels.
            topMargin = (ratio * 2f).dp2px()
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // The size is converted to pixels first, so 9dp times ratio is applied in px units.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(ratio * 9f))
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(dpToPx(2), 0, dpToPx(2), 0)
            compoundDrawablePadding = dpToPxRounded(ratio * 1f)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.lanlatix.alrivio.R.drawable.common_gold_10_ic,
                0,
                0,
                0
            )
            setTextColor(color(com.lanlatix.alrivio.R.color.color_99FFFFFF))
            includeFontPadding = false
            // Starts hidden, so a freshly inflated view stays invisible until show.
            visibility = View.GONE
        }
    }

    override fun setCoinsDecorVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            show()
            withView {
                // Resets the display to 0 after showing, so a stale amount from before hiding is
                // not shown.
                setCoinsAmount(0L)
            }
        } else {
            hide()
        }
    }
}
