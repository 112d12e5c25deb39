/*
 * Opens PK result dialogs through the router and checks what they show, then feeds game PK pushes
 * into the game PK manager and checks what a view model receives. The open helper builds a fresh
 * host activity on each call, so each open in the game result test gets its own activity. The last
 * test reads the manager's private push subscriber by reflection and delivers a start notify and
 * then a finish notify. After each one it waits for the manager's dispatcher and then the main
 * looper, so that the view model's live data is up to date before the asserts run.
 */
package com.lanlatix.alrivio.pk.singlepk

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.pk.data.GameDalviTec
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKUserInfo
import com.lanlatix.alrivio.module.pk.data.UserPKContributeInfo
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.gamepk.manager.GamePKManager
import com.lanlatix.alrivio.pk.gamepk.manager.gamePKManager
import com.lanlatix.alrivio.pk.gamepk.viewmodel.GamePKViewModel
import com.lanlatix.alrivio.pk.singlepk.dialog.JoinedSingleDalviTecDialog
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertFalse
import pkdata.GamePKInfo
import pkdata.GamePKStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PkResultRouteTest {
    /**
     * Returns the root view of the shown dialog. The route must resolve to a BaseDialogFragment,
     * or the cast throws a ClassCastException.
     */
    private fun open(route: String, args: Bundle): View {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = Router.getFragment(route, args) as BaseDialogFragment
        dialog.show(host.supportFragmentManager)
        // Idling the main looper lets the show transaction and the dialog's view creation complete
        // before requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    private fun user(uid: Long, name: String) = UserInfo.createCacheBean(uid, name)

    /**
     * The left side has one sender with 5 and the right side has two senders with 20 and 10. The
     * two scores passed in decide which side wins.
     */
    private fun singlePk(leftScore: Long, rightScore: Long) = SinglePKInfo(
        pkId = "pk1", pkStatus = 2, pkCreator = user(1L, "left"),
        leftPKUserInfo = SinglePKUserInfo(user(1L, "left"), leftScore, 0, listOf(UserPKContributeInfo(user(11L, "a"), 5L))),
        rightPKUserInfo = SinglePKUserInfo(user(2L, "right"), rightScore, 0,
            listOf(UserPKContributeInfo(user(21L, "b"), 20L), UserPKContributeInfo(user(22L, "c"), 10L))),
    )

    @Test
    fun `the viewer's single PK result shows both sides, the winner's senders first`() {
        // The PK info is passed in the fragment arguments under the key that the result dialog
        // reads. Scores of 5 against 30 are used here.
        val view = open("/pk/looker_single_pk_result", Bundle().apply { putParcelable("extra_single_pk_info", singlePk(5L, 30L)) })
        assertEquals("left", view.findViewById<TextView>(R.id.left_name_tv).text.toString())
        assertEquals("right", view.findViewById<TextView>(R.id.right_name_tv).text.toString())
        // The right side won: its two senders stand in the winner list, the left one's in the loser list.
        assertEquals(2, view.findViewById<RecyclerView>(R.id.winner_contribution_rv).adapter!!.itemCount)
        assertEquals(1, view.findViewById<RecyclerView>(R.id.loser_contribution_rv).adapter!!.itemCount)
        // The winning side has senders, so the placeholder shown when there is no MVP stays
        // hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.winner_no_mvp_cl).visibility)
    }

    @Test
    fun `the owner's single PK result opens from its route`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Checks only the type of fragment the route gives. The dialog is never shown.
        assertTrue(Router.getFragment("/pk/joined_single_pk_result") is JoinedSingleDalviTecDialog)
    }

    @Test
    fun `the game PK result lists the players by place, or tells there is none`() {
        // The players are listed out of place order, so the first row must still show the player
        // in place one to pass.
        val results = arrayListOf(
            GameDalviTec(2, user(2L, "second"), 50L),
            GameDalviTec(1, user(1L, "first"), 80L),
        )
        val view = open("/pk/game_pk/result", Bundle().apply { putParcelableArrayList("extra_results", results) })
        val list = view.findViewById<RecyclerView>(R.id.rv_result)
        // A RecyclerView creates no rows until it is measured and laid out. Without this step,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("first", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("80", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_diamonds).text.toString())

        // This open has no extra_results list, and the dialog shows its empty view.
        val empty = open("/pk/game_pk/result", Bundle())
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun `a game PK's finish notify ranks by score the players the server named, and ends the PK`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The cast to the concrete GamePKManager allows reflection on its declared fields and
        // access to its coroutine context.
        val manager = gamePKManager as GamePKManager
        @Suppress("UNCHECKED_CAST")
        val push = GamePKManager::class.java.getDeclaredField("gamePkInfoNotify").apply { isAccessible = true }.get(manager) as UriSubscriber<GamePKInfo>
        fun notify(state: Int, status: GamePKStatus? = null) {
            push.onReceive(GamePKInfo("g1", GamePKType.LUCKY_FRUIT.value, status, state = state, leftTime = 120L))
            // An empty block is dispatched to the manager's interceptor, and the test waits for
            // it. Work queued there earlier gets to run first. Idling the main looper afterwards
            // runs anything that was posted to the main thread.
            runBlocking { withContext(manager.coroutineContext[ContinuationInterceptor]!!) {} }
            shadowOf(Looper.getMainLooper()).idle()
        }
        val pk = GamePKViewModel()
        val ranked = mutableListOf<List<GameDalviTec>>()
        // observeForever needs no lifecycle owner. Every value posted to pkHistory is collected,
        // so single() can check that the finish notify produced exactly one ranking.
        pk.pkHistory.observeForever { ranked += it }
        try {
            notify(GamePKStatus.GAME_PK_STATUS_START)
            // The start notify's leftTime of 120 turns into a remaining time just under 120000,
            // which allows for the time that has passed since the push.
            assertTrue(pk.pkEnabled.value == true && manager.getPKRemainTime() in 119_000L..120_000L)
            // Scores of three players; the server's users name two of them.
            notify(GamePKStatus.GAME_PK_STATUS_FINISH, GamePKStatus(false, 0L,
                scoreMap = mapOf(1L to 50L, 2L to 80L, 3L to 30L), userMap = mapOf(1L to user(1L, "a"), 3L to user(3L, "c"))))
            // Player 2 scored 80 but has no entry in userMap, so it is left out. Players 1 and 3
            // take places 1 and 2 with 50 and 30.
            assertEquals(listOf(Triple(1, 1L, 50L), Triple(2, 3L, 30L)), ranked.single().map { Triple(it.rank, it.user.uid, it.diamonds) })
            assertFalse(pk.pkEnabled.value!! || manager.isPKRunning())
        } finally {
            // Runs even when an assertion fails, so the manager is always told the room was left.
            manager.onRoomLeave(0L)
        }
    }
}
