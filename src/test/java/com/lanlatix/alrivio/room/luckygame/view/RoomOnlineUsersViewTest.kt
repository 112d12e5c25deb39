/*
 * Binds two members to RoomOnlineUsersView and taps the second avatar, checking that the listener
 * receives only that member's uid.
 */
package com.lanlatix.alrivio.room.luckygame.view

import app.room.binding.RoomOnlineUsersBinding
import com.lanlatix.alrivio.room.member.manager.OnlineAudienceMemberData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomOnlineUsersViewTest {

    @Test
    fun `tapping a shown avatar reports that member's uid`() {
        val view = RoomOnlineUsersView(RuntimeEnvironment.getApplication())
        val clicked = mutableListOf<Long>()
        view.setOnUserClickListener { clicked.add(it) }
        view.bindUsers(listOf(OnlineAudienceMemberData(7L, null, null), OnlineAudienceMemberData(9L, null, null)))

        // Child 1 is the second avatar, uid 9, following the order given to bindUsers.
        RoomOnlineUsersBinding.bind(view).avatarsLayout.getChildAt(1).performClick()

        assertEquals(listOf(9L), clicked)
    }
}
