package gamestart

import app.zalvovo.GameStartParams
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo

/**
 * The start data of a game begun from its own settings before any room exists (LudoViewModel's
 * single match): the user's table [config] and the game round [gameId] ("" until the server names
 * one); room 0 and an empty room key stand for "no room yet" (CHOSEN).
 */
fun toGameStartParams(config: GameConfigInfo, gameId: String): GameStartParams =
    GameStartParams(0L, "", gameId, AccountModule.getUid(), config = config)
