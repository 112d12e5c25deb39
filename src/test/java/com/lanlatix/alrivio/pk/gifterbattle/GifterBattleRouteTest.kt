/*
 * Opens each gifter battle dialog from its router path on a Robolectric FragmentActivity: the
 * result route with and without results, the create route with starting allowed, and the rank
 * route. Each test shows the fragment from Router.getFragment, runs the main looper, and reads
 * views or child fragments.
 */
package com.lanlatix.alrivio.pk.gifterbattle

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.gifterbattle.dialog.GifterBattleDialog
import com.lanlatix.alrivio.profile.data.UserInfo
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
class GifterBattleRouteTest {
    /**
     * Initializes Firebase on the Robolectric application, then builds a set-up FragmentActivity
     * to host the dialogs.
     */
    private fun host(): FragmentActivity {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun `the result route lists the ranking and equal coins share a rank`() {
        val host = host()
        // The coins are 100, 100 and 50, passed in with ranks 1, 2 and 3; the dialog is expected
        // to rewrite these ranks.
        val results = arrayListOf(
            GifterBattleRankUserInfo(UserInfo.createCacheBean(1L, "one"), 100L, 1),
            GifterBattleRankUserInfo(UserInfo.createCacheBean(2L, "two"), 100L, 2),
            GifterBattleRankUserInfo(UserInfo.createCacheBean(3L, "three"), 50L, 3),
        )
        // The list goes in under extra_results, the key the result dialog reads.
        val args = Bundle().apply { putParcelableArrayList("extra_results", results) }
        val dialog = Router.getFragment("/pk/gifter_battle/result", args) as BaseDialogFragment
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.rv_gifter_battle_result).visibility)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.cl_empty).visibility)
        // The second player has the first one's coins, so the same place; the third keeps its own.
        assertEquals(listOf(1, 1, 3), results.map { it.rank })
    }

    @Test
    fun `the result route without results shows the empty state`() {
        val host = host()
        // With no arguments the results list is empty, so only the empty layout shows.
        val dialog = Router.getFragment("/pk/gifter_battle/result") as BaseDialogFragment
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.cl_empty).visibility)
    }

    @Test
    fun `the create route opens the battle dialog ready to start`() {
        val host = host()
        // extra_can_start set to true must show the start text with the common_start string.
        val args = Bundle().apply { putBoolean("extra_can_start", true) }
        val dialog = Router.getFragment("/pk/gifter_battle/create", args) as BaseDialogFragment
        assertTrue(dialog is GifterBattleDialog)
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val start = dialog.requireView().findViewById<TextView>(R.id.tv_start)
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(host.getString(com.lanlatix.alrivio.R.string.common_start), start.text.toString())
        // 40s starts selected; tapping the custom time tag (last) selects it alone and opens the time picker.
        val tags = dialog.requireView().findViewById<ViewGroup>(R.id.tl_select_time)
        // The last tag is the custom time; the picker is found below as a child fragment under its
        // tag.
        tags.getChildAt(tags.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.childFragmentManager.findFragmentByTag("GifterBattleSelectTimeDialog") != null)
    }

    @Test
    fun `the rank route opens on the room ranking`() {
        val host = host()
        val dialog = Router.getFragment("/pk/gifter_battle/rank") as BaseDialogFragment
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // Two range tabs (room, all); the room ranking is the one shown.
        val tabs = dialog.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.type_tab_layout)
        // Exactly two tabs, with the first one selected.
        assertEquals(2, tabs.tabCount)
        assertEquals(0, tabs.selectedTabPosition)
        // Only one non-hidden child fragment may remain, the range page for the selected tab.
        val shown = dialog.childFragmentManager.fragments.filter { !it.isHidden }
        assertEquals(1, shown.size)
        assertTrue(shown[0] is GifterBattleRankRangeFragment)
    }
}
