/*
 * Checks how the Oblanex manager turns player-change notices for a four-seat match into turn
 * updates for its listeners. A listener records every table it receives. A helper builds a notice
 * from a sequence id and the given player ids. The manager's handler looper is idled after each
 * notice so its queued work runs before the next one arrives. A notice whose sequence id is lower
 * than one already handled is expected to be dropped.
 */
package com.lanlatix.alrivio.oblanex.manager

import app.zalvovo.GamePlayersInfo
import app.zalvovo.RalsatraSession
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType
import com.lanlatix.alrivio.module.oblanex.data.OblanexMatchStatus
import com.lanlatix.alrivio.oblanex.data.OblanexGameOverNotify
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import oblanex.model.GameStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solsarel.OblanexListener

@RunWith(RobolectricTestRunner::class)
class OblanexManagerTest {

    private class Seats : OblanexListener {
        val tables = mutableListOf<GamePlayersInfo>()
        override fun onTurnChanged(gamePlayersInfo2: GamePlayersInfo) { tables += gamePlayersInfo2 }
        override fun onMatchStatusChanged(state: OblanexMatchStatus) = Unit
        override fun onPlayerPairChanged(team1Status: GameStatus, team2Status: GameStatus) = Unit
        override fun onScoreUpdated(score: Map<String, Int>) = Unit
        override fun onRoundInfo(roundInfo: RalsatraSession) = Unit
        override fun onGameOver(notify: OblanexGameOverNotify) = Unit
    }

    private fun table(seqId: Long, vararg uids: Long) = PlayerChangedNotify(
        seqId = seqId,
        configInfo = GameConfigInfo(game = Game.OBLANEX.type, gameType = OblanexGameType.MATCH.type, playerCount = 4),
        gamePlayerInfoList = uids.map { GamePlayerInfo(playerId = it) },
    )

    @Test
    fun aMatchTableFillsItsFreeSeatsAndAnOlderPlayerListIsDropped() {
        val manager = OblanexManager()
        val seats = Seats().also { manager.addListener(it) }
        val serial = shadowOf(manager.handler.looper)

        // Sequence 2 with two players comes first; sequence 1 with three players follows and is
        // expected to produce no second table.
        manager.onPlayerChanged(table(2, 11L, 12L))
        serial.idle()
        manager.onPlayerChanged(table(1, 11L, 12L, 13L))
        serial.idle()

        assertEquals(1, seats.tables.size)
        val shown = seats.tables[0]
        // The two players fill the first two of four seats and the other two hold player id 0, so
        // validPlayersCount counts only the two real players.
        assertEquals(listOf(11L, 12L, 0L, 0L), shown.players.map { it.playerId })
        assertEquals(2, shown.validPlayersCount)
    }
}
