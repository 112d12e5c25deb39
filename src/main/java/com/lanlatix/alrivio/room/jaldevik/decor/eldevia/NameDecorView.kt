/*
 * Shows the seat label under the avatar. showName writes the name in white and applies VIP name
 * styling by level, while setSeatIndex replaces it with a dimmed empty-seat string. Each call
 * overwrites the other's text and color, so the last call decides what the seat shows. Both the
 * layout and auto-size change with whether ratio is below 1.0.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SeatIndexListener
import com.lanlatix.alrivio.room.jaldevik.decor.ShowNameListener
import com.lanlatix.alrivio.room.jaldevik.decor.applyAutoSizeText
import app.view.ResourceUtils
import unitconvert.UnitConverter
import app.level.badge.VipUtils

class NameDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<AppCompatTextView>(
    R.id.id_mic_seat_name_decor,
    dynamicLayers,
), ShowNameListener, SeatIndexListener {

    private val nameVisible: Boolean = true

    /**
     * isReady returns nameVisible, which is always true in this class.
     */
    override val isReady: Boolean get() = nameVisible

    /**
     * Below ratio 1.0 the label fills the parent's width with a fixed height of ratio × 15;
     * otherwise both sides wrap the text. It sits under the avatar, centered on it, with a top
     * margin of ratio × 6. For example, ratio 0.5 passes 7.5 and 3.0 to floatToInt.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            if (ratio < 1.0f) ConstraintLayout.LayoutParams.MATCH_PARENT else ConstraintLayout.LayoutParams.WRAP_CONTENT,
            if (ratio < 1.0f) UnitConverter.floatToInt(ratio * 15f) else ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            topMargin = UnitConverter.floatToInt(ratio *  6f)
        }
    }

    override fun showName(name: String, vipLevel: Int) {
        withView {
            it.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
            it.text = name
            VipUtils.bindVipNameStyle(vipLevel, it)
        }
    }

    override fun setSeatIndex(micIndex: Int?) {
        withView {
            it.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
            // Clearing the paint shader drops any gradient left on the text, so the empty-seat
            // string draws in the plain dimmed color.
            it.paint.shader = null
            it.text = ResourceUtils.getString(R.string.room_mic_grab_seat_empty_name)
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            applyAutoSizeText(UnitConverter.intToFloat(10))
            setPadding(
                UnitConverter.scaleIntToInt(2),
                0,
                UnitConverter.scaleIntToInt(2),
                0
            )
        }
    }

    override fun onViewReady(view: AppCompatTextView) {
        // Auto-size from 6 to 10 dip runs only when ratio is below 1.0, where the label has a
        // fixed height.
        if (ratio < 1.0f) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                6,
                10,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }
    }
}
