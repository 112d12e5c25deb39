/*
 * Maps theme states to integer codes; ThemeInfo.isInUse compares against IN_USE.
 */
package com.lanlatix.alrivio.theme.data

enum class ThemeStatus(
    val status: Int
) {
    NO_IN_USE(0),
    IN_USE(1),
    UNABLE(-1)
}
