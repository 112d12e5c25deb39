package com.lanlatix.alrivio.guessgame.manager

import android.os.Looper
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswersRoundData
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuessGameManagerTest {

    private fun round(gameId: String, stage: GuessGameStage, round: Int) = GuessGameInfo(
        gameId = gameId, gameStage = stage.stage, round = round, roundCountDownSec = 10,
        roundEndMill = 20_000, currentServerMs = 12_400, currentRoundData = GuessAnswersRoundData(round = round),
    )

    @Test
    fun pushedRoundsReachTheViewModelOfTheTrackedGameOnly() {
        val manager = guessGameManager as GuessGameManager
        val viewModel = GuessGameViewModel()
        val serial = shadowOf(manager.handler.looper)
        fun push(info: GuessGameInfo) {
            manager.onGetGameInfo(info)
            serial.idle()
            shadowOf(Looper.getMainLooper()).idle()
        }

        push(round("g1", GuessGameStage.ROUND_START, 1))
        assertEquals(GuessGameStage.ROUND_START, viewModel.getStage().value)
        // 7.6 s left by the server clock of the push: rounded, under the round's 10 s.
        assertEquals(8, viewModel.getInfoData().value?.roundCountDownSec)
        assertTrue(viewModel.isGameRunning())

        // Another game's push is dropped while g1 is tracked.
        push(round("g2", GuessGameStage.ANSWERING, 2))
        assertEquals(GuessGameStage.ROUND_START, manager.getStage())

        push(round("g1", GuessGameStage.ANSWERING, 2))
        assertEquals(GuessGameStage.ANSWERING, viewModel.getStage().value)
        assertEquals(2, viewModel.getGameInfoData().value?.round)
    }
}
