/*
 * Checks that the games tab from gameTabBuilder is a WeldaDexFragment whose list shows one card
 * per Game. The fragment is added to a plain FragmentActivity with commitNow, and the items are
 * set directly on its MultiTypeAdapter. The RecyclerView is then measured and laid out by hand at
 * 1080x1920, so its children exist without a window pass.
 */
package com.lanlatix.alrivio.game

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.tab.gameTabBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GameTabTest {
    @Test
    fun `the games tab is the game list, a card a game`() {
        // The fragments log to Crashlytics on resume; the platform's FirebaseInitProvider is not run here.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = gameTabBuilder()
        assertTrue(tab is WeldaDexFragment)
        // commitNow runs the transaction at once, so requireView on the next line has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_game_list)
        (list.adapter as MultiTypeAdapter).apply {
            items = listOf(Game.UNO, Game.OKEY101)
            notifyDataSetChanged()
        }
        // Zero specs are UNSPECIFIED; the layout call then gives the list bounds so its layout
        // manager creates child views.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        assertEquals(2, list.childCount)
        // Children follow the item order, so the second card is Okey 101.
        assertEquals("Okey 101", list.getChildAt(1).findViewById<TextView>(R.id.tv_name).text.toString())
    }
}
