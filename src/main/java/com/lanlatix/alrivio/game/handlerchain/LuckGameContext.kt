/*
 * Mutable state passed through LuckGameHandlerChain.handle; the version and show configs start
 * null and are var, so they can be set later.
 */
package com.lanlatix.alrivio.game.handlerchain

import com.lanlatix.alrivio.config.GameVersionConfig
import com.lanlatix.alrivio.module.game.LuckyGameType
import app.redpacket2.GameShowConfig

data class LuckGameContext(
    val gameType: LuckyGameType,
    var gameVersionConfig: GameVersionConfig? = null,
    var showConfig: GameShowConfig? = null,
    val extraParams: MutableMap<String, String> = mutableMapOf(),
    val callback: (() -> Unit)? = null
)
