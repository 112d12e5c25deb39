package com.lanlatix.alrivio.module.pk.data

/**
 * The car colour of a gifter battle racer ([value] is GifterBattleUserPkInfo.color); [colorStr] names
 * the colour in the race's effect files (gifter_battle_<colorStr>_<modeStr>.svga, the winner videos).
 * Values and names chosen.
 */
enum class CarColor(val value: Int, val colorStr: String) {
    RED(1, "red"),
    BLUE(2, "blue"),
    GREEN(3, "green"),
    YELLOW(4, "yellow");

    companion object {
        fun fromValue(value: Int?): CarColor? = entries.firstOrNull { it.value == value }
    }
}
