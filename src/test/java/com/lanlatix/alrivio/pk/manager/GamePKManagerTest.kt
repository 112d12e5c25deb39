/*
 * Drives GamePKManager and GifterBattleManager against LocalApi replies put in place of their lazy
 * HTTP services, inside runBlocking so the suspend calls finish on the test thread. The game PK
 * test checks a refused start, a running PK's remaining time, and a close that calls the server
 * only once. The gifter battle tests check which fetched replies count as an active battle, and
 * that a refused start leaves the stored last race mode alone.
 */
package com.lanlatix.alrivio.pk.manager

import app.pk.api.GiftPkApi
import app.pk.api.NorsaRaPkApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.game.data.GamePlayConflictError
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.lanlatix.alrivio.pk.data.InPKing
import com.lanlatix.alrivio.pk.datasource.local.GifterBattleLocalService
import com.lanlatix.alrivio.pk.gamepk.manager.GamePKManager
import com.lanlatix.alrivio.pk.gifterbattle.manager.GifterBattleManager
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's game PK and gifter battle as the server's replies set them (the managers fed their api's answers). */
@RunWith(RobolectricTestRunner::class)
class GamePKManagerTest {

    /**
     * Replaces the target's by-lazy field, named with the $delegate suffix, by lazyOf a LocalApi.
     * Every call appends its method name to asked, and the same list can be passed across swaps so
     * the names add up.
     */
    private fun <T> answer(target: Any, field: String, api: Class<T>, asked: MutableList<String>, vararg replies: Pair<String, String>) =
        target.javaClass.getDeclaredField("$field\$delegate").apply { isAccessible = true }
            .set(target, lazyOf(LocalApi.of(api, mapOf(*replies), asked)))

    @Test
    fun `a game PK runs from its start reply for its left time and its finish ends it`() = runBlocking {
        val manager = GamePKManager()
        val asked = mutableListOf<String>()
        // The reply given for startPk makes startGamePK return a Failure holding
        // GamePlayConflictError, and no PK counts as running.
        answer(manager, "gamePKHttpService", NorsaRaPkApi::class.java, asked, "startPk" to "!3001")
        assertTrue((manager.startGamePK(1L, 300_000L, 8) as Resource.Failure).error is GamePlayConflictError)
        assertFalse(manager.isPKRunning())

        answer(manager, "gamePKHttpService", NorsaRaPkApi::class.java, asked,
            "startPk" to """{"pkGameId":"p1","type":8,"state":1,"leftTime":120}""",
            "closePk" to """{"pkGameId":"p1","type":8,"state":3}""")
        // The PK runs for 120 seconds, so right after the start the remaining time is just under
        // or at 120000 ms.
        manager.startGamePK(1L, 120_000L, 8)
        assertTrue(manager.isPKRunning())
        // The range leaves 1000 ms for the time spent between the start and this read.
        assertTrue(manager.getPKRemainTime() in 119_000L..120_000L)

        manager.closeGamePK()
        assertFalse(manager.isPKRunning())
        assertEquals(0L, manager.getPKRemainTime())
        // Nothing running: closing again asks the server nothing.
        manager.closeGamePK()
        // The refused and the accepted start each reached the server, but only the first close
        // did.
        assertEquals(listOf("startPk", "startPk", "closePk"), asked)
    }

    @Test
    fun `a gifter battle is only taken while running and a refused start keeps the last race mode`() = runBlocking {
        val manager = GifterBattleManager()
        val asked = mutableListOf<String>()
        answer(manager, "gifterBattleHttpService", GiftPkApi::class.java, asked, "getGiftPkInfo" to """{"pkGameId":"p2","type":8}""")
        // This reply has no status, so fetchBattleInfo returns a Failure holding
        // CommonDataNullError and no battle is taken.
        assertTrue((manager.fetchBattleInfo(1L) as Resource.Failure).error is CommonDataNullError)
        assertFalse(manager.isBattleActive())

        answer(manager, "gifterBattleHttpService", GiftPkApi::class.java, asked,
            "getGiftPkInfo" to """{"pkGameId":"p3","type":14,"raceMode":2,"endTime":90000,"status":{"isRunning":true,"remainingTime":30000}}""",
            "startGiftPk" to "!3073")
        manager.fetchBattleInfo(1L)
        assertTrue(manager.isBattleActive())
        assertEquals(RaceMode.MOTOR, manager.getRaceMode())

        GifterBattleLocalService.setLastSelectedRaceMode(RaceMode.MOTOR.mode)
        // The startGiftPk reply makes startBattle fail with InPKing, and the stored last mode
        // stays MOTOR instead of SPORTS_CAR.
        assertTrue((manager.startBattle(1L, 60_000L, RaceMode.SPORTS_CAR) as Resource.Failure).error is InPKing)
        assertEquals(RaceMode.MOTOR.mode, GifterBattleLocalService.getLastSelectedRaceMode())
    }

    @Test
    fun `a gifter battle fetched without a status is not taken as active`() = runBlocking {
        val manager = GifterBattleManager()
        // Even with a parsed reply, a missing status leaves the battle inactive.
        answer(manager, "gifterBattleHttpService", GiftPkApi::class.java, mutableListOf(), "getGiftPkInfo" to """{"pkGameId":"p4","type":14}""")
        manager.fetchBattleInfo(1L)
        assertFalse(manager.isBattleActive())
    }
}
