package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.game.LuckyGameType

/**
 * Accepts only types that have an index (their place among the play center's entrances).
 */
val LuckyGameEntranceFilter = { type: LuckyGameType -> type.index != null }
