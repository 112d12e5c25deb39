/*
 * Mounts the popular room list page in a host activity, with a RoomListServer that offers two
 * countries. It waits until the page has added its country pages as child fragments. It then
 * checks that the first of them is the all-countries page and that it lists the served room. The
 * serve lambda decides which view models each fragment gets: the popular page gets its secondary
 * view model, each country page a popular list view model, and any other fragment none.
 */
package com.lanlatix.alrivio.room.roomlist.country

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.room.binding.RoomListItemBinding
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.roomlist.RoomListServer
import com.lanlatix.alrivio.room.roomlist.popular.PopularRoomListFragment
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListSecondaryViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountryRoomListTest {

    @Test
    fun `the popular page's country row shows the country pages, each listing its rooms`() {
        // The empty code comes first, so the first country page should be the all-countries one;
        // use closes the server when the block ends, even on failure.
        RoomListServer(countries = listOf("", "SA")).use { server ->
            val host = JobRoutes.host()
            // The lambda runs per fragment and returns the view models for it; fragments of any
            // other type get an empty list.
            server.serve(host) { f ->
                when (f) {
                    is PopularRoomListFragment -> listOf(ViewModelProvider(f, ViewModelFactory())[PopularRoomListSecondaryViewModel::class.java])
                    is CountryRoomListFragment -> listOf(ViewModelProvider(f, ViewModelFactory())[PopularRoomListViewModel::class.java])
                    else -> emptyList()
                }
            }
            // As the rooms tab's pager shows its popular page.
            val popular = PopularRoomListFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, popular).commitNow()
            // Polls for up to 20 seconds of real time. Each round advances the paused main looper
            // by 20 ms, so delayed posts also run, then reads the child fragments again.
            val end = System.currentTimeMillis() + 20_000
            var pages: List<CountryRoomListFragment> = emptyList()
            // If no country page appears before the deadline, the loop ends with an empty list and
            // pages.first() throws.
            while (pages.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                pages = popular.childFragmentManager.fragments.filterIsInstance<CountryRoomListFragment>()
            }
            // The first country page ("/room/country_room_list") is the all-countries one.
            val all = pages.first()
            // The empty code matches the first entry of the countries the server was given.
            assertEquals("", all.countryCode)
            val list = all.requireView().findViewById<RecyclerView>(R.id.rv_room_list)
            // Waits on the list with a count of 1 before position 0 is read;
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, which
            // the !! below would turn into a failure.
            server.await(list, 1)
            val row = RoomListItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
            assertEquals("Night room", row.tvRoomName.text.toString())
        }
    }
}
