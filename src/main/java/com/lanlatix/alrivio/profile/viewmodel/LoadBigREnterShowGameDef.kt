/*
 * Loads the game-show config for one decor type, passing its value as a one-element id list.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.redpacket2.GameShowConfig

internal suspend fun loadBigREnterShowGameDef(bigREnterType: DecorType): Map<Int, GameShowConfig> {
    return GameModule.loadDecorConfigsByIds(listOf(bigREnterType.value))
}
