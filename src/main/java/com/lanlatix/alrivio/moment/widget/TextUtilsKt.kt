/*
 * Holds one top-level helper that rewrites spaces in a string.
 */
package com.lanlatix.alrivio.moment.widget

/**
 * 替换字符串中的空格字符。
 */
fun replaceSpaces(str: String): String {
    return str.replace(" ", " ")
}
