package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.game.LuckyGameType

/**
 * Accepts only types whose index is null.
 */
val LuckyGameEntranceFilter = { type: LuckyGameType -> type.index == null }
