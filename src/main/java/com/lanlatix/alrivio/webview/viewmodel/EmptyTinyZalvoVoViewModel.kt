/*
 * Supplies a view model whose room, player, round-id, game-event and exit callbacks all ignore
 * their input, so a screen can run without any game handling.
 */
package com.lanlatix.alrivio.webview.viewmodel

import app.zalvovo.GameRoomData
import app.zalvovo.NodeViewData
import com.lanlatix.alrivio.zalvovo.data.GameRecoverFailData

class EmptyTinyZalvoVoViewModel : BaseTinyCocosWebGameViewModel() {

    override fun setRoomListener(data: NodeViewData) {

    }

    override fun setPlayerListener(data: GameRoomData) {

    }

    override fun setRoundId(roundId: Long) {
    }

    override fun onGameEvent(data: GameRecoverFailData) {

    }

    override fun onGameExit() {

    }
}
