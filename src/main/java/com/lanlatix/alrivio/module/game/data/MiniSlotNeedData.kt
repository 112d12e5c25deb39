package com.lanlatix.alrivio.module.game.data

/**
 * How much of the mini slot's config to load; `type` is the request's needAllData (the tree gives
 * no numbers: MIN_DATA 0, ALL_DATA 1 were chosen).
 */
enum class MiniSlotNeedData(val type: Int) {
    MIN_DATA(0),
    ALL_DATA(1),
}
