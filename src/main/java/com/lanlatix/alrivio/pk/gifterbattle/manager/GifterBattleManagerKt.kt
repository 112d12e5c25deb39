/*
 * Creates one GifterBattleManager lazily on first use and hands it out as GifterBattleService.
 */
package com.lanlatix.alrivio.pk.gifterbattle.manager

private val gifterBattleManager = lazy { GifterBattleManager() }

fun getGifterBattleManager(): GifterBattleService = gifterBattleManager.value
