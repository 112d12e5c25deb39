/*
 * Checks that the popular page shows the banner config and the entrances row, and that the rank
 * entrance starts RankActivity. The operation service's lazy HTTP service is replaced through
 * reflection with a LocalApi. That LocalApi answers getBannerConfig with one banner of type 1 and
 * records each call as a method name and an argument list. The saved delegate is put back in
 * finally. Room data comes from a RoomListServer with only the all-countries entry.
 */
package com.lanlatix.alrivio.room.roomlist.popular

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.activity.config.ActivityApi
import app.room.binding.RoomListEntrancesBinding
import app.room.binding.RoomTopBannerBinding
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.OperationServiceImpl
import com.lanlatix.alrivio.rank.RankActivity
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.roomlist.RoomListServer
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListSecondaryViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopularRoomListTest {

    @Test
    fun `the popular page shows the home top banners and the entrances, and the rank entrance opens the ranks`() {
        // The cast reaches the implementation's private field; it throws ClassCastException if the
        // module returns a different service type.
        val service = OperationModule.getService() as OperationServiceImpl
        val api = OperationServiceImpl::class.java.getDeclaredField("operationHttpService\$delegate").apply { isAccessible = true }
        // Kept so the real HTTP service can be restored after the test.
        val saved = api.get(service)
        val asked = mutableListOf<Pair<String, List<Any?>>>()
        api.set(service, lazyOf(LocalApi.of(ActivityApi::class.java, mapOf("getBannerConfig" to
            """{"configs":{"1":[{"id":1,"imgUrl":"b.png","jumpUrl":"web/banner_1","startTime":0,"endTime":0}]}}"""), calls = asked)))
        try {
            RoomListServer(countries = listOf("")).use { server ->
                val host = JobRoutes.host()
                server.serve(host) { f ->
                    if (f is PopularRoomListFragment) listOf(ViewModelProvider(f, ViewModelFactory())[PopularRoomListSecondaryViewModel::class.java]) else emptyList()
                }
                val popular = PopularRoomListFragment()
                host.supportFragmentManager.beginTransaction().add(android.R.id.content, popular).commitNow()
                val list = popular.requireView().findViewById<RecyclerView>(R.id.rv_room_list)
                // Waits for a count of 3 on the list; the banner row is read at position 0 and the
                // entrances row at position 1.
                server.await(list, 3)
                // Exactly one banner call, whose single argument asks for type 1. That is the key
                // under which the answer's configs hold the banner.
                assertEquals("BannerConfigReq(types=[1], version=1)", asked.single().second.single().toString())
                // realCount is 1 for the one config in the answer.
                assertEquals(1, RoomTopBannerBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).banner.realCount)
                RoomListEntrancesBinding.bind(list.findViewHolderForAdapterPosition(1)!!.itemView).rankEntrance.root.performClick()
                // The click starts an activity rather than showing one; the shadow's next started
                // intent must name RankActivity. A missing component gives a null name and the
                // assertion fails.
                assertEquals(RankActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
            }
        } finally {
            // Restores the saved delegate even if an assertion failed.
            api.set(service, saved)
        }
    }
}
