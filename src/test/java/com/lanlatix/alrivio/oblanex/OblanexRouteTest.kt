/*
 * Contains Robolectric tests for the Oblanex screens reached through the router. The first opens
 * the game route and expects the create page in the page container with its start button shown. It
 * then opens the guide and checks that the guide's start button launches the game with the guide
 * origin extra and finishes the guide. The second posts the single-match page to the view model
 * and expects a match fragment that holds one four-seat page. The third checks that the page's
 * view model gets the manager's game-over push while open and no longer gets it once the activity
 * is destroyed.
 */
package com.lanlatix.alrivio.oblanex

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameFrom
import com.lanlatix.alrivio.oblanex.data.OblanexGameOverNotify
import com.lanlatix.alrivio.oblanex.data.OblanexGamePage
import com.lanlatix.alrivio.oblanex.databinding.LayoutOblanex4pMatchBinding
import com.lanlatix.alrivio.oblanex.fragment.OblanexCreateFragment
import com.lanlatix.alrivio.oblanex.fragment.OblanexMatchFragment
import com.lanlatix.alrivio.oblanex.fragment.match.Match4PPage
import com.lanlatix.alrivio.oblanex.manager.OblanexManager
import com.lanlatix.alrivio.oblanex.manager.getOblanexManager
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OblanexRouteTest {
    @Test
    fun `the oblanex route opens the game page on its create page and the guide starts the game`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(Router.build(host, "/oblanex").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(OblanexActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(OblanexActivity::class.java, intent).setup().get()
        // Idling the main looper lets the activity's first page transaction commit before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Entered by the user (no extra): the create page is shown in the page container.
        val shown = page.supportFragmentManager.findFragmentById(R.id.fcv)
        assertTrue(shown is OblanexCreateFragment)
        // isShown is true only when the view and every ancestor are visible and attached, so the
        // button must really be on screen and not merely present.
        assertTrue(shown!!.requireView().findViewById<android.view.View>(R.id.btn_start).isShown)

        // The guide's start button opens the game from the guide and closes the guide.
        assertTrue(Router.build(host, "/oblanex/guide").start())
        val guide = Robolectric.buildActivity(OblanexGuideActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        guide.findViewById<android.view.View>(R.id.btn_start).performClick()
        val game = shadowOf(guide).nextStartedActivity
        assertEquals(OblanexActivity::class.java.name, game.component?.className)
        // A missing extra would give the default -1 and fail this check.
        assertEquals(OblanexGameFrom.START_GAME_FROM_GUIDE.from, game.getIntExtra("extra_game_from", -1))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun `the match page shows its four seats`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(Router.build(host, "/oblanex").start())
        val page = Robolectric.buildActivity(OblanexActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // As a match start shows it (OblanexCreateFragment on success).
        page.viewModel.postGamePage(OblanexGamePage.SINGLE_MATCH)
        shadowOf(Looper.getMainLooper()).idle()
        val match = page.supportFragmentManager.findFragmentById(R.id.fcv) as OblanexMatchFragment
        // single() throws unless the match fragment holds exactly one child fragment.
        val seats = match.childFragmentManager.fragments.single() as Match4PPage
        // The four seats are counted as the direct children of the four-player layout's root.
        assertEquals(4, LayoutOblanex4pMatchBinding.bind(seats.requireView()).root.childCount)
    }

    @Test
    fun `the game page hears the oblanex manager while it is open, and no more once closed`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(Router.build(host, "/oblanex").start())
        val opened = Robolectric.buildActivity(OblanexActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The view model is kept here so it can still be read after its activity is destroyed.
        val viewModel = opened.get().viewModel
        val manager = getOblanexManager() as OblanexManager

        // The server's game over (the manager's game end push) reaches the open page's game.
        val over = OblanexGameOverNotify(Game.OBLANEX.type, "g-1", 77L, emptyList())
        manager.onGameOver(over)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(over, viewModel.gameOverNotify.value)

        // The closed page's game hears no later game.
        opened.pause().stop().destroy()
        manager.onGameOver(over.copy(gameId = "g-2"))
        shadowOf(Looper.getMainLooper()).idle()
        // The value still holds "g-1" because the push for "g-2", sent after destroy, did not
        // reach this view model.
        assertEquals("g-1", viewModel.gameOverNotify.value?.gameId)
    }
}
