/*
 * Mounts the following page of the rooms tab in a host activity served by RoomListServer. Only
 * FollowRoomListFragment gets a view model. The test waits for a row, checks that the served room
 * shows by name, and checks that exactly one request was made for list type 1 at offset 0.
 */
package com.lanlatix.alrivio.room.roomlist.follow

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.room.binding.RoomListItemBinding
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.roomlist.RoomListServer
import com.lanlatix.alrivio.room.roomlist.viewmodel.FollowRoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowRoomListTest {

    @Test
    fun `the rooms tab's following page lists the followed rooms`() {
        RoomListServer().use { server ->
            val host = JobRoutes.host()
            // Any fragment other than the following page gets no view model.
            server.serve(host) { f ->
                if (f is FollowRoomListFragment) listOf(ViewModelProvider(f, ViewModelFactory())[FollowRoomListViewModel::class.java]) else emptyList()
            }
            // As the rooms tab's pager shows its first page.
            val page = FollowRoomListFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Waits on the list with a count of 1 before its rows are read.
            server.await(list, 1)

            // Exactly one row, matching the one room the server answers with.
            assertEquals(1, list.adapter!!.itemCount)
            val row = RoomListItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
            // "Night room" is the room name the RoomListServer answers with; the same name is
            // checked on the country page.
            assertEquals("Night room", row.tvRoomName.text.toString())
            // The first page of the followed rooms (list type 1).
            assertTrue(server.asked.single().contains("listType=1") && server.asked.single().contains("offset=0"))
        }
    }
}
