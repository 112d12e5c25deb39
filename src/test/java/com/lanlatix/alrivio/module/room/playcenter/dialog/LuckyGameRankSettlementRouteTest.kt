/*
 * Checks that the lucky-game settlement dialog, opened by its router path, fills the podium and
 * the user's own row from a rank notification. A notification with ranks 1 and 3 and an own entry
 * at rank 9 is passed as the "extra_notify" argument, and the dialog is shown on a bare
 * FragmentActivity. The main looper is idled, and the test then reads the views through
 * TopRankBinding. Rank 2 has no entry, so its slot must show the placeholder.
 */
package com.lanlatix.alrivio.module.room.playcenter.dialog

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ui.binding.TopRankBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.room.playcenter.data.LuckyGameRankNotifyData
import com.lanlatix.alrivio.module.room.playcenter.data.LuckyGameUserRankData
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LuckyGameRankSettlementRouteTest {

    /**
     * Builds a rank entry from just a rank, a user and coins. The uid comes from the user, or is 0
     * for a null user, and every other field is zero or empty.
     */
    private fun rank(rank: Int, user: UserInfo?, coins: Long) =
        LuckyGameUserRankData(user?.uid ?: 0, 0, 0, 0, "", "", user, coins, rank, "", 0)

    @Test
    fun `the settlement route shows the podium, placeholders for an empty place, and the user's own total`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val data = LuckyGameRankNotifyData(
            true, emptyList(), listOf(rank(1, UserInfo(5, 5, "Ann", "", 0), 1234567), rank(3, UserInfo(6, 6, "Bo", "", 0), 10)),
            rank(9, UserInfo(7, 7, "Me", "", 0), 2500), true, 0, 0, 0, 0, "lucky_fruit", emptyList(), emptyList(), 0,
        )
        // As PlayCenterManager's showLuckyGameRankSettlementDialog opens it.
        val dialog = Router.getFragment("/operation/lucky_game_rank_settlement_dialog") as BaseDialogFragment
        // The key must be "extra_notify" for the dialog to read the notification.
        dialog.arguments = bundleOf("extra_notify" to data)
        dialog.show(host.supportFragmentManager)
        // show() only queues the fragment transaction. Idling the main looper runs it, so
        // requireView() below finds a created and bound view.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = TopRankBinding.bind(dialog.requireView())
        assertEquals("Ann", binding.topRank1Name.text.toString())
        // 1234567 coins are shown with grouping separators, as "1,234,567".
        assertEquals("1,234,567", binding.tvRank1TotalCoins.text.toString())
        // Neither entry has rank 2, so the second place gets "--" instead of a name.
        assertEquals("--", binding.topRank2Name.text.toString())
        assertEquals("Bo", binding.topRank3Name.text.toString())
        // The own total comes from the separate own entry (rank 9, 2500 coins), not from the
        // podium list.
        assertEquals("2,500", binding.tvTotalCoins.text.toString())
        assertEquals("Me", binding.rankMineName.text.toString())
    }
}
