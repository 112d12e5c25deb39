package com.lanlatix.alrivio.module.skin.data

/** The app skin's colour theme; [value] is the skin's theme code (values chosen). */
enum class SkinTheme(val value: Int) {
    Light(0),
    DARK(1);

    companion object {
        /** An unknown or missing code is Light, the default look. */
        fun fromValue(value: Int?): SkinTheme = entries.firstOrNull { it.value == value } ?: Light
    }
}
