package com.lanlatix.alrivio.commonui.widget.data

/**
 * The colour themes of the common dialogs and buttons; [value] is what a dialog builder's
 * themeColor takes (WHITE is the default look).
 */
enum class CommonThemeColor(val value: Int) {
    WHITE(0),
    RED(1),
    PINK(2),
    GREEN(3)
}
