/*
 * Shows the red packet result dialog for a rank-1 reward to this user under a tag, recreates the
 * host activity, and finds the restored dialog by the same tag. The title must still be the
 * congratulations string and the top nickname must still read "Me", so the dialog's content has to
 * come back after the activity is rebuilt. At the end the activity is paused, stopped and
 * destroyed.
 */
package com.lanlatix.alrivio.room.wedding.dialog

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.lanlatix.alrivio.module.room.data.RedPacketRankRewardInfo
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.room.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeddingRedPacketResultDialogTest {

    /** The result dialog is open when the screen turns (the activity is made again): the winner still sees the reward. */
    @Test
    fun `a winner's result survives the activity being made again`() {
        // FirebaseApp is initialized on the Robolectric application before any activity is built.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val self = ProfileModule.getSelfUserId()
        val notify = WeddingRedPacketRewardNotify(77L, 2, listOf(RedPacketRankRewardInfo(self, 1, null, "Me",
            listOf(RewardDetailData(num = 1, id = 1L, jumpId = 0L, status = 0)))))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The tag is the only handle used to find the dialog again after recreation.
        WeddingRedPacketResultDialog.create(notify).show(host.get().supportFragmentManager, "WeddingRedPacketOpened")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys the activity and builds a new one, whose FragmentManager restores the
        // dialog.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if the dialog was not restored under its tag.
        val view = host.get().supportFragmentManager.findFragmentByTag("WeddingRedPacketOpened")!!.requireView()
        assertEquals(host.get().getString(com.lanlatix.alrivio.R.string.common_congratulations), view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Me", view.findViewById<TextView>(R.id.tv_nick_top1).text.toString())
        // Takes the rebuilt activity through the rest of its lifecycle once the checks are done.
        host.pause().stop().destroy()
    }
}
