package com.lanlatix.alrivio.module.pk.data

/**
 * The gifter battle race: sports cars or motorbikes; [mode] is the battle's race mode, [modeStr] names it in
 * the race's effect files (values and names chosen).
 */
enum class RaceMode(val mode: Int, val modeStr: String) {
    SPORTS_CAR(1, "car"),
    MOTOR(2, "motor");

    companion object {
        fun fromValue(mode: Int?): RaceMode? = entries.firstOrNull { it.mode == mode }
        fun valueFrom(mode: Int?): RaceMode? = fromValue(mode)
        fun fromMode(mode: Int?): RaceMode? = fromValue(mode)
    }
}
