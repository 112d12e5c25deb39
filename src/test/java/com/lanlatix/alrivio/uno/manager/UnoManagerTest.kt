package com.lanlatix.alrivio.uno.manager

import android.os.Looper
import app.zalvovo.GamePlayersInfo
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.testService
import org.junit.Assert.assertEquals
import com.lanlatix.frame.network.util.runOnNetThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uno.callback.UnoView

/** The UNO table's seats as the game socket's player-change pushes set them. */
@RunWith(RobolectricTestRunner::class)
class UnoManagerTest {

    /** [json] as the game socket delivers a notify under [uri]; the manager's serial thread and the main thread run it. */
    private fun notify(uri: String, json: String) {
        val network = App.instance.networkService
        val dispatch = network.javaClass.getDeclaredMethod("dispatchNotify", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
        // On the socket's thread, after the subscriptions the managers made there.
        val done = CountDownLatch(1)
        runOnNetThread(Runnable { dispatch.invoke(network, uri, json, "ok"); done.countDown() })
        done.await(5, TimeUnit.SECONDS)
        shadowOf((unoManager as UnoManager).handler.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun change(seqId: Long, game: Game, vararg uids: Long) =
        """{"seqId":$seqId,"configInfo":{"game":${game.type},"gameType":1,"playerCount":4},
           "gamePlayerInfoList":[${uids.joinToString { """{"playerId":$it,"creatorUid":${uids[0]}}""" }}]}"""

    @Test
    fun `a player change seats the user first and fills the table with empty seats, an older change or another game's is dropped`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val inert = AccountModule.createService()
        AccountModule.testService = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun getUid(): Long = 1001L
        }
        val manager = unoManager as UnoManager
        val seats = mutableListOf<GamePlayersInfo>()
        val view = object : UnoView {
            override fun setGamePlayersInfo(payersInfo: GamePlayersInfo) {
                seats += payersInfo
            }
        }
        manager.addListener(view)
        // Matching starts (as the create page does): the match pushes are listened to.
        manager.reset()
        // Above any sequence an earlier test's pushes left (the manager keeps the highest one).
        val seq = System.currentTimeMillis()
        try {
            notify("GAME_LUDO_PLAYER_CHANGE", change(seq + 2, Game.UNO, 2001L, 1001L))
            assertEquals(listOf(1001L, 2001L, 0L, 0L), seats.single().players.map { it.playerId })
            assertEquals(2, seats.single().validPlayersCount)
            assertEquals(2001L, seats.single().creatorUid)

            notify("GAME_LUDO_PLAYER_CHANGE", change(seq + 1, Game.UNO, 2001L, 3001L, 1001L))
            notify("GAME_LUDO_PLAYER_CHANGE", change(seq + 3, Game.LUDO, 2001L, 3001L, 1001L))
            assertEquals(1, seats.size)
        } finally {
            manager.removeListener(view)
            manager.stop()
            AccountModule.testService = inert
        }
    }
}
