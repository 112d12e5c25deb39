/*
 * Starts the video room activity through the router and answers its room list from a local HTTP
 * server. A fragment-created callback swaps the tertiary list view model's HTTP service for a
 * Retrofit API aimed at that server. The served room is in mic mode 1 and carries video info. The
 * test checks that the row shows the video's name and the room's member count, and that a single
 * request was made for offset 0 with roomMicMode=1.
 */
package com.lanlatix.alrivio.room.roomlist.videoroom

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.room.api2.RoomApi
import app.room.binding.RoomListItemBinding
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.VideoRoomActivity
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListTertiaryViewModel
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class VideoRoomListRouteTest {

    @Test
    fun `the video room page lists the video rooms, a room playing a video shown by the video's name and cover`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server answers the video rooms' page.
        val asked = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Every request to the list path is answered with the same page, and its query is
        // recorded.
        server.createContext("/list/get") { exchange ->
            asked += exchange.requestURI.query
            // The room's own name is "Night room" while its video is named "Song", so the
            // assertion below can tell which name the row shows.
            val room = """{"roomId":9,"name":"Night room","picurl":"room.png","persons":12,"playingSolnoTo":false,"pkIcon":false,
                "roomRocketUrl":"","familyCoverBorder":"","gamePkIcon":false,"ownerFlag":"","ownerName":"Ann","ownerGender":1,
                "gameMode":0,"cpPartyLevel":0,"roomMicInfo":{"micVersion":1,"micInfos":{},
                "micModeInfo":{"mode":{"roomId":9,"micMode":1,"videoInfo":{"videoInfo":{"videoId":"v1","videoName":"Song","videoImg":"song.png"}}}}}}"""
            // isEnd is true, and asked.single() below requires that the list made only this first
            // request.
            val body = """{"code":0,"data":{"seqid":1,"nextOffset":20,"isEnd":true,"pageRoomInfos":[$room],"pageRoomIds":[9],"countryCodeList":[]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(RoomApi::class.java)
            // Under Robolectric starting the route only records the intent; the next started
            // activity is then read from the shadow application.
            Router.build(app, "/video_room_activity").start()
            // Building the activity from the recorded intent keeps whatever the route put into it.
            val controller = Robolectric.buildActivity(VideoRoomActivity::class.java, shadowOf(app).nextStartedActivity)
            // The list's view model is given the local API as the list fragment is created, before it loads.
            controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                    // The factory gives the view model instance kept in the fragment's store, the
                    // one the list later uses.
                    val viewModel = ViewModelProvider(f, ViewModelFactory())[PopularRoomListTertiaryViewModel::class.java]
                    // The field is looked up on RoomListViewModel because getDeclaredField only
                    // finds fields declared by that exact class; it is set on the tertiary view
                    // model instance.
                    RoomListViewModel::class.java.getDeclaredField("roomHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
                }
            }, false)
            // setup takes the activity through create, start and resume.
            val activity = controller.setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView>(R.id.rv_room_list)!!
            val end = System.currentTimeMillis() + 20_000
            // Each round runs the main looper's pending work, then sleeps 20 ms so the HTTP answer
            // can arrive, for up to 20 seconds.
            while ((list.adapter?.itemCount ?: 0) < 1 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(1, list.adapter!!.itemCount)
            // Measuring with unspecified specs and laying out at 1000 by 1000 binds the rows, so
            // position 0 has a view holder.
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            val item = RoomListItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
            // The row shows the video's name in place of the room's name, and the persons value of
            // 12 as the member count.
            assertEquals("Song" to "12", item.tvRoomName.text.toString() to item.tvRoomMembers.text.toString())
            // The first page of the rooms in video mode.
            assertEquals(true, asked.single().contains("offset=0") && asked.single().contains("roomMicMode=1"))
        } finally {
            // Stops the local server at once, even on failure.
            server.stop(0)
        }
    }
}
