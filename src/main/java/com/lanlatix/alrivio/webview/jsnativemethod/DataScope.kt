/*
 * Lists data scopes with their text values.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

enum class DataScope(val value: String) {

    /**
     * 用户
     */
    USER("user"),

    /**
     * 设备
     */
    DEVICE("device")
    ;

    companion object {
        /**
         * Any text matching no value falls back to USER, so "device" gives DEVICE and "x" gives
         * USER.
         */
        fun fromValue(value: String): DataScope {
            return values().firstOrNull { it.value == value } ?: USER
        }
    }
}
