package com.lanlatix.alrivio.theme.data

/**
 * Maps ThemeInfo.type integers, where FREE matches the default type 0.
 */
enum class ThemeType(
    val type: Int
) {
    FREE(0),
    ACTIVITY(1),
    PAY(2),
    /** A seat decoration theme (CHOSEN value). */
    DECORATION(3)
}
