/*
 * Coroutine that onMatch launches for each guess-answer match notice. When the current room owner
 * uid equals the notice's roomId it only logs; otherwise it dispatches onPlayerLeft with that
 * roomId.
 */
package com.lanlatix.alrivio.guessgame.manager

import com.lanlatix.alrivio.module.room.RoomModule
import app.guessgame.result.GuessMatchNotify
import kotlinx.coroutines.CoroutineScope
import app.log.Logger

internal class HandleMatch(
    private val notify: GuessMatchNotify,
    private val manager: GuessGameManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Already in the matched room: only log it
        if (RoomModule.getOwnerUid() == notify.roomId) {
            Logger.e("tag_guess_game_flow", "onMatch, roomIdJoined:" + notify.roomId)
            return
        }
        manager.dispatch(GuessGameManagerOnMatch11(notify))
    }
}
