/*
 * Tests the shared guessGameManager in three ways: pushed game info reaching a GuessGameViewModel,
 * game-over handling, and how getTodayEnergy maps errors. The manager does its work on its
 * handler's looper, so each push idles that looper and then the main looper. The round helper
 * builds info with a 10 s countdown that ends at 20 000 ms, taken when the server clock reads 12
 * 400 ms. The third test swaps the manager's lazy HTTP service for a LocalApi that answers
 * getTodayEnergy with a given reply, and puts it back in finally.
 */
package com.lanlatix.alrivio.guessgame.manager

import android.os.Looper
import app.guessgame.api.GuessGameApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.guessgame.data.GuessAnswerGameOverData
import com.lanlatix.alrivio.module.guessgame.data.GuessNoMatchingChanceError
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
        // The manager is shared, so a tracked game carries over between tests; the second test
        // clears it first and last.
        val manager = guessGameManager as GuessGameManager
        val viewModel = GuessGameViewModel()
        // Idling this shadow runs the work the manager posted to its own looper.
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

        // Same game, next round and stage: this push is expected to reach the view model.
        push(round("g1", GuessGameStage.ANSWERING, 2))
        assertEquals(GuessGameStage.ANSWERING, viewModel.getStage().value)
        assertEquals(2, viewModel.getGameInfoData().value?.round)
    }

    @Test
    fun gameOverEndsTheGameOnlyWhenItsResultCame() {
        val manager = guessGameManager as GuessGameManager
        val viewModel = GuessGameViewModel()
        fun idle() { shadowOf(manager.handler.looper).idle(); shadowOf(Looper.getMainLooper()).idle() }
        // Drops any game left from another test, so g3 can become the tracked game.
        manager.clearGameInfo()
        idle()
        manager.onGetGameInfo(round("g3", GuessGameStage.ROUND_START, 1))
        idle()

        // An over push without its result keeps the round, so the next one is not taken as handled.
        manager.onGetGameInfo(GuessGameInfo(gameId = "g3", gameStage = GuessGameStage.GAME_OVER.stage, round = 1))
        idle()
        assertEquals(GuessGameStage.ROUND_START, manager.getStage())
        assertNull(viewModel.getGameOverData().value)

        manager.onGetGameInfo(GuessGameInfo(gameId = "g3", gameStage = GuessGameStage.GAME_OVER.stage, round = 1)
            .apply { overData = GuessAnswerGameOverData(winners = listOf(7L)) })
        idle()
        assertEquals(GuessGameStage.GAME_OVER, viewModel.getStage().value)
        assertEquals(listOf(7L), viewModel.getGameOverData().value?.winners)
        // After the over push with its result, the manager no longer reports playing.
        assertFalse(manager.isPlaying())
        // Leaves the shared manager with no game for later tests.
        manager.clearGameInfo()
        idle()
    }

    @Test
    fun onlyTheNoChanceToMatchCodeGetsItsOwnErrorAndAnEmptyReplyFails() {
        val manager = guessGameManager as GuessGameManager
        val field = GuessGameManager::class.java.getDeclaredField("guessGameHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(manager)
        // Each call installs a new LocalApi that answers getTodayEnergy with reply, and expects a
        // Failure back.
        fun energy(reply: String) = runBlocking {
            field.set(manager, lazyOf(LocalApi.of(GuessGameApi::class.java, mapOf("getTodayEnergy" to reply))))
            manager.getTodayEnergy() as Resource.Failure
        }
        try {
            // 927 is the one code expected to get its own error type. 500 is expected to keep its
            // code on a general error, and a null reply to fail as empty data.
            assertTrue(energy("!927").error is GuessNoMatchingChanceError)
            assertEquals(500, energy("!500").error.serverCode)
            assertTrue(energy("null").error is CommonDataNullError)
        } finally {
            field.set(manager, original)
        }
    }
}
