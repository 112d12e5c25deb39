package com.lanlatix.alrivio.commonui.ext

import android.graphics.Typeface
import android.widget.TextView

/** Makes the text bold, keeping its font family. */
fun TextView.applyBold() {
    setTypeface(typeface, Typeface.BOLD)
}

/** The game seat badges' common text look, as their sibling decors set it: the game font, no font padding, centred. */
fun TextView.applyCommonStyle() {
    typeface = app.view.ResourceUtils.getFont(com.lanlatix.alrivio.R.font.ludo_semibold)
    includeFontPadding = false
    gravity = android.view.Gravity.CENTER
}
