package com.lanlatix.alrivio.module.game.data

/**
 * The sport the lucky sports game (UEFA) is configured for; `configTypes` is its decor's
 * subConfigType (the tree gives no strings: "football" and "cricket" were chosen).
 */
enum class UefaType(val configTypes: String) {
    FOOTBALL("football"),
    CRICKET("cricket");

    companion object {
        /** Null for a null or unknown subConfigType. */
        fun fromValue(configTypes: String?): UefaType? = entries.find { it.configTypes == configTypes }
    }
}
