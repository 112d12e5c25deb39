package com.lanlatix.alrivio.webview.constant

/**
 * Status and navigation bar style a page asks for through the JS method setNavigationBarMode
 * (its `mode` field). DARK: light icons on a black navigation bar; LIGHT: dark icons; DEFAULT leaves
 * the host's style as it is.
 */
enum class NavigationBarMode(val value: Int) {
    DEFAULT(0),
    LIGHT(1),
    DARK(2);

    companion object {
        /** An unknown or missing mode keeps the host's style. */
        fun fromValue(value: Int): NavigationBarMode = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
