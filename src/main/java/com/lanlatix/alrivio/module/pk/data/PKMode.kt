package com.lanlatix.alrivio.module.pk.data

/** How a room PK is played; rooms offer team PK only. */
enum class PKMode {
    TEAM
}
