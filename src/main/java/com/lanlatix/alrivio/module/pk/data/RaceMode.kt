package com.lanlatix.alrivio.module.pk.data

/** The gifter battle race: sports cars or motorbikes; [mode] is the battle's race mode (values chosen). */
enum class RaceMode(val mode: Int) {
    SPORTS_CAR(1),
    MOTOR(2);

    companion object {
        fun fromValue(mode: Int?): RaceMode? = entries.firstOrNull { it.mode == mode }
        fun valueFrom(mode: Int?): RaceMode? = fromValue(mode)
        fun fromMode(mode: Int?): RaceMode? = fromValue(mode)
    }
}
