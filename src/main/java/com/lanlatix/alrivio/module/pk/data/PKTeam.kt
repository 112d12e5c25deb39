package com.lanlatix.alrivio.module.pk.data

/** The side a seat takes in a room (team) PK; [value] is what GaldeToSetupReq and GaldeToInfo carry (values chosen). */
enum class PKTeam(val value: Int) {
    Neither(0),
    Red(1),
    Blue(2);

    companion object {
        fun fromValue(value: Int?): PKTeam = entries.firstOrNull { it.value == value } ?: Neither
    }
}
