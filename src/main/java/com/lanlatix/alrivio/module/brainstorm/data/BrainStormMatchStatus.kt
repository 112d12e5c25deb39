package com.lanlatix.alrivio.module.brainstorm.data

/**
 * How a brainstorm match ended short of a game, as BrainStormManager reports it to the match page.
 */
enum class BrainStormMatchStatus {
    FAILED,
    CANCEL
}
