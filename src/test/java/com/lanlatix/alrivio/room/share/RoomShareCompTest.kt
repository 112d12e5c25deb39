/*
 * Opens a joined chat room page with a fake profile (self uid 7, short id 300) and a room session
 * whose detail is room 77 with a cover. It clicks the share button and checks the
 * ShareToFriendsDialog's arguments: the deeplink's room_id and inviter_sid query parameters and
 * the image url. The profile test service is put back and the room left in finally.
 */
package com.lanlatix.alrivio.room.share

import com.lanlatix.alrivio.testService
import android.net.Uri
import android.os.Looper
import app.room.control.RoomSession
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.share.ui.ShareToFriendsDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomShareCompTest {

    @Test
    fun `the room's share button opens the share sheet with the room's invite link and cover`() {
        // The module's own service, used as the delegate for every call not overridden and
        // restored afterwards.
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            // getService returns the wrapper itself, so callers that reach the profile through
            // getService get the overridden self user too.
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
            override fun getSelfUserInfo(): UserInfo = UserInfo(uid = 7L, shortId = 300L, name = "Rana")
        }
        // The room joined: room 77, "Night talk", with its cover picture.
        val detail = RoomInfo().apply { roomId = 77L; roomName = "Night talk"; roomCover = "https://img.example/room77.png" }
        // The lambda receives the room's SDK service and returns a wrapper that changes only
        // getRoomDetail on its room session.
        val room = JoinedChatRoom { sdk ->
            object : RoomSdkService by sdk {
                override val roomSession = object : RoomSession<app.room.listener.RoomStateListener> by sdk.roomSession {
                    override fun getRoomDetail(): RoomInfo = detail
                }
            }
        }
        try {
            room.page.requireView().findViewById<RoomShareImageView>(R.id.share_btn).performClick()
            // Idles the main looper so work the click posts, including showing the sheet, runs
            // before the lookup.
            shadowOf(Looper.getMainLooper()).idle()

            // single() fails if there is no sheet or more than one.
            val sheet = room.page.childFragmentManager.fragments.filterIsInstance<ShareToFriendsDialog>().single()
            val link = Uri.parse(sheet.requireArguments().getString("extra_share_deeplink"))
            assertEquals("77", link.getQueryParameter("room_id"))
            // The inviter is identified by the short id 300, not the uid 7.
            assertEquals("300", link.getQueryParameter("inviter_sid"))
            assertEquals("https://img.example/room77.png", sheet.requireArguments().getString("extra_share_image_url"))
        } finally {
            room.leave()
            ProfileModule.testService = inert
        }
    }
}
