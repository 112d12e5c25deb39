/*
 * Robolectric tests that reach the mic PK setup and result dialogs through their router paths and
 * check what their views show. open() initialises Firebase, builds a fresh FragmentActivity on
 * each call, and gets the dialog from Router.getFragment. It then shows the dialog and idles the
 * main looper so the view exists before the test reads it.
 */
package com.lanlatix.alrivio.game.miccharmpk

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.data.NorsaRaDalviTec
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
class NorsaRaPKRouteTest {
    private fun open(route: String, args: Bundle): BaseDialogFragment {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = Router.getFragment(route, args) as BaseDialogFragment
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun `the mic PK setup offers the lengths and, to who may, the start`() {
        // The extra_can_start flag decides whether the confirm button is shown.
        val dialog = open("/game/mic_charm_pk/setting", Bundle().apply { putBoolean("extra_can_start", true) })
        assertTrue(dialog is NorsaRaPKFragment)
        val view = dialog.requireView()
        // No PK runs: 10, 20, 30 minutes and a picked time; the start button.
        assertEquals(4, view.findViewById<ViewGroup>(R.id.time_select_tags_layout).childCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_confirm).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.time_remain_cl).visibility)

        // Same route with an empty Bundle: without the flag, the start button is hidden.
        val viewer = open("/game/mic_charm_pk/setting", Bundle())
        assertEquals(View.GONE, viewer.requireView().findViewById<View>(R.id.btn_confirm).visibility)
    }

    @Test
    fun `the mic PK result shows the seats it is handed by place`() {
        // Handed in the order place 2, then place 1. The assertions below expect position 0 to
        // show place 1 ("one", 90), so the list is shown by place, not by input order.
        val results = arrayListOf(
            NorsaRaDalviTec(2, UserInfo.createCacheBean(2L, "two"), 30L),
            NorsaRaDalviTec(1, UserInfo.createCacheBean(1L, "one"), 90L),
        )
        val view = open("/game/mic_charm_pk/result", Bundle().apply { putParcelableArrayList("extra_results", results) }).requireView()
        val list = view.findViewById<RecyclerView>(R.id.result_list)
        // A RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("one", first.findViewById<android.widget.TextView>(R.id.name_tv).text.toString())
        // The third value of the seat, 90, is shown as plain text with no grouping or suffix.
        assertEquals("90", first.findViewById<android.widget.TextView>(R.id.diamonds_tv).text.toString())
    }
}
