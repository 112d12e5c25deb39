/*
 * Text view that styles itself as a received badge: the shared received string, a check icon on
 * the left, small padding and a rounded background.
 */
package com.lanlatix.alrivio.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.alrivio.R
import app.view.ResourceUtils
import unitconvert.UnitConverter

class ReceivedLabel(
    context: Context,
    attrs: AttributeSet?
): AppCompatTextView(context, attrs) {
    /**
     * Runs after the superclass has applied XML attributes, so these settings replace any matching
     * ones from the layout.
     */
    init {
        // DIP rather than SP, so the size ignores the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setTextColor(ResourceUtils.getColor(R.color.color_99FFE7D4))
        text = ResourceUtils.getString(R.string.common_received)

        val drawLeft = ResourceUtils.getDrawable(com.lanlatix.alrivio.level.R.drawable.level_checked_ic)
        // setCompoundDrawables keeps the drawable's own bounds, so without setBounds the icon
        // would be drawn at zero size; a missing drawable just gives no icon.
        drawLeft?.setBounds(0, 0, UnitConverter.scaleIntToInt(10), UnitConverter.scaleIntToInt(10))
        compoundDrawablePadding = UnitConverter.scaleIntToInt(4)
        setCompoundDrawables(drawLeft, null, null, null)

        val padding = UnitConverter.scaleIntToInt(5)
        setPadding(padding, padding, padding, padding)
        background = ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.common_40000000_radius_25_bg)
        // Drops the font's extra top and bottom space so the padding alone sets the badge height.
        includeFontPadding = false
    }
}
