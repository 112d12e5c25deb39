/*
 * Lists the player load modes; fromType maps a type string back, returning null without match.
 */
package com.lanlatix.alrivio.youtube.data

enum class PlayerLoadType(val type: String) {
    // 官方源加载
    OFFICIAL_ORIGIN("OFFICIAL_ORIGIN"),

    // 资源内部加载
    ASSETS_HTML("ASSETS_HTML"),

    CUSTOM("CUSTOM");

    companion object {
        fun fromType(type: String): PlayerLoadType? = entries.find { it.type == type }
    }
}
