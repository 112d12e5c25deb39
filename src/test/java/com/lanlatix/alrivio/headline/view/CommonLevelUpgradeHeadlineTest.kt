/*
 * Parses a level change notify from JSON with Gson and binds it to a CommonLevelUpgradeHeadline
 * built on the host that JobRoutes.host() returns. It checks that the content names the user and
 * that tapping the go button starts UserProfileActivity for that user.
 */
package com.lanlatix.alrivio.headline.view

import android.os.Looper
import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonLevelUpgradeHeadlineTest {

    @Test
    fun `a level-up headline names the user and its go button opens the user's profile`() {
        val host = JobRoutes.host()
        // The userInfo uid 77 and name "Mona" are the values the name check and the extra_uid
        // check expect.
        val notify = Gson().fromJson(
            """{"seqId":1,"broadcastUri":"","commonLevelChangeNotify":{"changeType":1,"currentLevel":5,"labelUrl":"",
              "levelType":1,"nextLevel":6,"objectId":"","medalUrl":"","targetUid":0,"userInfo":{"uid":77,"name":"Mona"}}}""",
            GlobalRoomBroadcastNotify::class.java,
        )
        val headline = CommonLevelUpgradeHeadline(host)
        headline.updateUI(notify)
        assertEquals(true, headline.binding.tvContent.text.contains("Mona"))

        // The button drops taps within its debounce time of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        headline.binding.btnGo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The intent is read from the host, the context the headline was built with.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, intent.component?.className)
        assertEquals(77L, intent.getLongExtra("extra_uid", 0))
    }
}
