package com.lanlatix.alrivio.module.operation.roomactivity.data

/** Where the room stands in the World Cup team support (worked out from the room's global config). */
enum class WorldCupSupportStatus {
    /** The room supports a team (its entry is in the support config). */
    SUPPORTED_TEAM,

    /** The room has not reached the level that lets it support a team. */
    UN_REACH_SUPPORT_TEAM,

    /** The room may support a team but has not chosen one. */
    UN_SUPPORT_TEAM,
}
