/*
 * Plays a flag raising effect for two raisers in a view hosted by an activity. It checks that the
 * ranking panel shows its title and one row per raiser. It also checks that the close button hides
 * the panel and reports completion exactly once to the effect callback.
 */
package com.lanlatix.alrivio.room.nationalday

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.gift.data.GiftType
import com.lanlatix.alrivio.module.operation.nationalday.effect.FlagRaisingEffectInfo
import com.lanlatix.alrivio.module.operation.nationalday.effect.FlagRaisingEffectView
import com.lanlatix.alrivio.module.room.data.FlagRaisingNotify
import com.lanlatix.alrivio.module.room.data.FlagUserInfo
import effectcallback.EffectCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlagRaisingEffectViewTest {

    @Test
    fun `a flag raising shows its ranking until closed, then tells the gift layer it ended`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = FlagRaisingEffectView(host)
        // Setting the view as the content attaches it to a window, so it can inflate, lay out and
        // handle clicks as it would on screen.
        host.setContentView(view)
        // This counts onComplete calls, so a callback fired twice would show up as 2 instead of
        // passing unnoticed.
        var completed = 0
        val users = listOf(
            FlagUserInfo(1L, "Ann", "", null, "", 3),
            FlagUserInfo(2L, "Bob", "", null, "", 1),
        )
        // As NationalDayComp queues it once the effect file is downloaded (a file with no svga/mp4 ending plays no animation).
        val info = FlagRaisingEffectInfo("/tmp/flag.webp", true, FlagRaisingNotify("", users, GiftType.FLAG.type), "p")
        view.play(info, object : EffectCallback {
            override fun onComplete() {
                completed++
            }
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The effect view's first child is the ranking panel. It must be visible once the effect
        // plays.
        assertEquals(View.VISIBLE, view.getChildAt(0).visibility)
        assertEquals("Flag raisers", view.findViewById<AppCompatTextView>(R.id.rank_title_tv).text.toString())
        val rank = view.findViewById<RecyclerView>(R.id.rank_rv)
        // There is one adapter row for each FlagUserInfo passed in, so two users give two rows.
        assertEquals(2, rank.adapter!!.itemCount)

        view.findViewById<View>(R.id.close_btn).performClick()
        assertEquals(1, completed)
        // The close click both hides the panel and fires onComplete, and it does so synchronously,
        // with no idle needed.
        assertEquals(View.GONE, view.getChildAt(0).visibility)
    }
}
