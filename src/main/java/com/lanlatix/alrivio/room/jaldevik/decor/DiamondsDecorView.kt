/*
 * Shows a seat's diamond count as a small single-line label under the seat name, centred
 * horizontally on the avatar. setDiamondsDecorVisibility shows or hides the label and resets it to
 * zero when shown. setDiamondsAmount then writes later values.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import app.view.ResourceUtils
import unitconvert.dpOfInt

class DiamondsDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<AppCompatTextView>(R.id.id_mic_seat_diamonds_decor, dynamicLayers), DiamondsDecorListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            endToEnd = R.id.id_mic_seat_avatar_decor
            startToStart = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_name_decor
            topMargin = ScreenUtils.dp2px(2f)
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // The size is converted from 9sp to pixels here and applied as COMPLEX_UNIT_PX, so the
            // system does not scale it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp2px(9f).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(2.dpOfInt, 0, 2.dpOfInt, 0)
            compoundDrawablePadding = ScreenUtils.dp2px(1f)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_jaldevik_diamond_ic, 0, 0, 0)
            setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_99FFFFFF))
            // The label starts GONE until setDiamondsDecorVisibility is called with View.VISIBLE.
            visibility = View.GONE
        }
    }

    override fun setDiamondsDecorVisibility(visibility: Int) {
        // Any value other than View.VISIBLE, including INVISIBLE, takes the hide branch.
        if (visibility == View.VISIBLE) {
            show()
            withView {
                // Showing resets the text to "0", so an amount from an earlier show is not
                // displayed until setDiamondsAmount is called again.
                setDiamondsAmount(0)
            }
        } else {
            hide()
        }
    }

    override fun setDiamondsAmount(amount: Long) {
        // When getView returns null the amount is dropped; a value such as 1500 is shown as "1500"
        // with no grouping.
        getView()?.text = amount.toString()
    }
}
