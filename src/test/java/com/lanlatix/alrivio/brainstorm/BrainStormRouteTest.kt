/*
 * Two Robolectric tests of the brain storm feature. The first routes "/brainstorm/page" from a
 * host activity, builds BrainStormActivity from the recorded intent, and expects the create page
 * with a visible start button, and also expects the game result route to find its dialog. The
 * second feeds a new BrainStormManager game info for a question round, then a game over, then a
 * new game, waiting on isPlaying between the steps, and checks that a listener hears the game info
 * of both games in order. The cocos room manager's socket service is swapped for an empty LocalApi
 * and restored afterwards.
 */
package com.lanlatix.alrivio.brainstorm

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import app.brainstorm.BrainStormCallback
import app.room.api.RoomApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.brainstorm.dialog.BrainStormGameResultDialog
import com.lanlatix.alrivio.brainstorm.manager.BrainStormManager
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameInfo
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameOver
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameStage
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormRound
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class BrainStormRouteTest {
    @Test
    fun `the brain storm route opens its create page and the game finds its result dialog`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Robolectric records the started intent instead of launching it, so it is taken from the
        // host and used to build the activity.
        assertTrue(Router.build(host, "/brainstorm/page").start())
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BrainStormActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(BrainStormActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Entered by the user (no extra): the create page with its start button.
        val shown = page.supportFragmentManager.findFragmentById(R.id.fcv)
        // The fragment in the fcv container has to be the create page.
        assertTrue(shown is BrainStormCreateFragment)
        assertTrue(shown!!.requireView().findViewById<android.view.View>(R.id.btn_start).isShown)

        // findFragment is checked only for the dialog class the game result route gives.
        assertTrue(Router.findFragment("/brainstorm/game_result") is BrainStormGameResultDialog)
    }

    @Test
    fun `a game after the last one ended starts from its first game info`() {
        // The game's socket room answers at once (a failed join), as no socket is here.
        val rooms = cocosRoomManager.javaClass.getDeclaredField("cocosRoomSocketService\$delegate").apply { isAccessible = true }
        // Kept to be restored in finally, since cocosRoomManager is shared between tests.
        val original = rooms.get(cocosRoomManager)
        rooms.set(cocosRoomManager, lazyOf(LocalApi.of(RoomApi::class.java, emptyMap())))
        try {
            val manager = BrainStormManager()
            // A copy-on-write list, so appends from whatever thread runs the callback do not
            // conflict with the test reading its size.
            val started = CopyOnWriteArrayList<String>()
            manager.addListener(object : BrainStormCallback {
                override fun onGameInfo(gameInfo: BrainStormGameInfo) { started += gameInfo.gameId }
                override fun onGameRoundEnd(round: BrainStormRound) {}
                override fun onGameRoundStart(round: BrainStormRound) {}
            })
            val round = BrainStormGameStage.QUESTION_ROUND.stage
            // The first question round of game g1 should make the manager start playing and report
            // g1's game info.
            manager.onGameInfoUpdated(BrainStormGameInfo(gameId = "g1", gameStage = round, round = 1))
            LocalApi.idleUntil { manager.isPlaying() }
            // A game over for g1 with empty game-over data should end play; the test waits until
            // isPlaying turns false.
            manager.onGameInfoUpdated(BrainStormGameInfo(gameId = "g1", gameStage = BrainStormGameStage.GAME_OVER.stage, gameOverData = BrainStormGameOver()))
            LocalApi.idleUntil { !manager.isPlaying() }
            // g2 has the same stage and round number as g1 and differs only in its id, so the
            // manager has to accept a first round again after a game over.
            manager.onGameInfoUpdated(BrainStormGameInfo(gameId = "g2", gameStage = round, round = 1))
            LocalApi.idleUntil { started.size == 2 }

            // Exactly one game info per game, g1 before g2, and no repeat of g1.
            assertEquals(listOf("g1", "g2"), started)
        } finally {
            rooms.set(cocosRoomManager, original)
        }
    }
}
