/*
 * Opens the room's "/youtube" fragment and its add-video and video-list pages in Robolectric
 * hosts. Each YoutubeViewModel gets the local socket and HTTP objects swapped into its lazy
 * delegate fields, and RoomModule.service is replaced by a dynamic proxy for room 5. Control runs
 * from the fragment's room-info request to the player web view's bridge callbacks. From there the
 * page loads the video by script and reports state changes, each of which ends in a
 * syncVideoRoomStatus request recorded in synced. setUp swaps the room service in and tearDown
 * restores it, so tests leave the module as they found it.
 */
package com.lanlatix.alrivio.youtube

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.net.ApiResponse
import app.room.GetMicSeatsReq
import app.room.mic.RoomYoutubeInfoRes
import app.room.mic.SyncVideoRoomStatusReq
import app.youtube.binding.PlayerContainerBinding
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.youtube.data.RoomVideoPlayStatus
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoListReq
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoListRes
import com.lanlatix.alrivio.youtube.view.YouTubePlayerWebView
import com.lanlatix.alrivio.youtube.view.YoutubeBridge
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeVideoListViewModel
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import videolink.VideoLinkBridge
import videoroom.VideoRoomSocketService
import youtubeapi.YoutubeHttpService
import java.lang.reflect.Proxy

/** The room's video page ("/youtube", as the video room's seat template shows it), on local stand-ins of the server. */
@RunWith(RobolectricTestRunner::class)
class YoutubeRouteTest {
    /**
     * JUnit builds a new instance per test, so both recording lists start empty in each test.
     */
    private val roomInfoAsked = mutableListOf<GetMicSeatsReq>()
    private val synced = mutableListOf<SyncVideoRoomStatusReq>()

    /**
     * Wraps the data JSON in a response with code 0 and parses it with Gson; reified T lets the
     * anonymous TypeToken capture the full ApiResponse<T> type, so data is parsed into T.
     */
    private inline fun <reified T> reply(data: String): Resource.Success<ApiResponse<T>> =
        Resource.Success(Gson().fromJson("""{"code":0,"data":$data}""", object : TypeToken<ApiResponse<T>>() {}.type))

    // The app's server is not here: these answer for it. Room 5 is in video mode, playing video "abc" at 30 s.
    private val socket = object : VideoRoomSocketService {
        // Room 5 plays videoId "abc" at progress 30; these are the two arguments of the loadVideo
        // call the first test expects.
        override suspend fun getRoomInfo(req: GetMicSeatsReq): Resource<ApiResponse<RoomYoutubeInfoRes?>> {
            roomInfoAsked += req
            return reply("""{"micInfo":{"micModeInfo":{"mode":{"roomId":5,"micMode":1,"videoInfo":
                {"videoInfo":{"videoId":"abc","videoName":"Song"},"videoPlayTs":1000,"serverTs":1000,"videoProgress":30,"videoStatus":1}}}}}""")
        }
    }
    /**
     * The list holds v1 and v2 in that order, so adapter position 1 is v2.
     */
    private val http = object : YoutubeHttpService {
        override suspend fun fetchVideoList(req: YoutubeVideoListReq) =
            reply<YoutubeVideoListRes>("""{"videoList":[{"videoId":"v1","videoName":"One"},{"videoId":"v2","videoName":"Two"}]}""")
        // Each sync request is recorded; the tests use single() to require exactly one.
        override suspend fun syncVideoRoomStatus(req: SyncVideoRoomStatusReq): Resource<ApiResponse<Any?>> {
            synced += req
            return reply("{}")
        }
    }

    // The room module's service (pending) stands in: the user is in room 5 with the mic on.
    private val rooms = RoomModule.service
    // It is its own getService(), so RoomModule keeps it rather than looking up the built RoomServiceImpl.
    private val room = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IRoomService::class.java)) { self, method, _ ->
        when (method.name) {
            "getService" -> self
            "getOwnerUid", "getRoomId" -> 5L
            "isMicEnabled" -> true
            else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    } as IRoomService

    /**
     * Registered without recursion, so it sees only fragments added directly to that manager. It
     * fetches the YoutubeViewModel from the fragment's own store and replaces the fields Kotlin
     * generates for the lazy properties with lazyOf, so later reads get the local objects.
     */
    private val injectServer = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            val viewModel = ViewModelProvider(f)[YoutubeViewModel::class.java]
            for ((field, value) in listOf("videoRoomSocketService" to socket, "youtubeHttpService" to http)) {
                YoutubeViewModel::class.java.getDeclaredField("$field\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(value))
            }
        }
    }

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RoomModule.service = room
    }

    @After
    fun tearDown() {
        RoomModule.service = rooms
    }

    @Test
    fun `the video page plays the room's video once the player is ready and tells the room it plays`() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = controller.get()
        // Registered before the fragment is added, so the swap happens in onFragmentCreated.
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(injectServer, false)
        val fragment = Router.getFragment("/youtube") as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Opening asks the room's video; the player page is still loading, so the owner is asked to choose one.
        assertEquals(listOf(GetMicSeatsReq(5)), roomInfoAsked)
        // Bound on the fragment's root view to reach the player container and its first child.
        val binding = PlayerContainerBinding.bind(fragment.requireView())
        val selectText = binding.root.findViewById<android.widget.TextView>(R.id.select_video_tv)
        assertEquals(View.VISIBLE, binding.root.findViewById<View>(R.id.select_video_cl).visibility)
        assertEquals(host.getString(R.string.youtube_select_a_video), selectText.text.toString())

        // The page's IFrame API reports through the JS bridge (no network here).
        val player = binding.playerContainer.getChildAt(0) as YouTubePlayerWebView
        // The shadow returns the object the player registered under "YoutubeInterface", so its
        // callbacks can be called by hand.
        val bridge = shadowOf(player).getJavascriptInterface("YoutubeInterface") as YoutubeBridge
        // onReady makes the page load the room's video: the expected script passes the video id
        // and the progress from the room info.
        bridge.onReady()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:loadVideo('abc', 30)", shadowOf(player).lastLoadedUrl)

        // Reporting PLAYING sends one sync for room 5 with the current video and the playing
        // status.
        bridge.onStateChange("PLAYING")
        shadowOf(Looper.getMainLooper()).idle()
        val sync = synced.single()
        assertEquals(5L, sync.roomId)
        assertEquals("abc", sync.videoInfo.videoData?.videoId)
        assertEquals(RoomVideoPlayStatus.PLAYING.status, sync.videoInfo.getVideoStatus())
        // Destroying the host ends the fragment and its view model work.
        controller.destroy()
    }

    @Test
    fun `a room info answer without micInfo leaves the video unset`() {
        // A fresh view model with only the socket replaced; its answer carries empty data with no
        // micInfo.
        val viewModel = YoutubeViewModel()
        val noMic = object : VideoRoomSocketService {
            override suspend fun getRoomInfo(req: GetMicSeatsReq) = reply<RoomYoutubeInfoRes?>("{}")
        }
        YoutubeViewModel::class.java.getDeclaredField("videoRoomSocketService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(noMic))
        // A coroutine's uncaught exception ends the app on a device; here it reaches the thread's handler.
        val uncaught = mutableListOf<Throwable>()
        // The thread's own handler is saved and put back in finally, so the collector does not
        // outlive this call.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            viewModel.syncVideoInfo(5)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // No exception reached the handler and no video was set.
        assertEquals(emptyList<Throwable>(), uncaught)
        assertEquals(null, viewModel.currentVideoInfo)
    }

    /** Opens "/youtube" and its "select video" (the add-video page, "/add_youtube"), as the room's owner does. */
    private fun openAddVideoPage(): Pair<Fragment, AddYoutubeVideoFragment> {
        // Each call builds a new host and registers the swap, so every test gets its own player
        // and view models.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(injectServer, false)
        val player = Router.getFragment("/youtube") as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, player).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the select area opens AddYoutubeVideoFragment in the player's child manager;
        // single() requires exactly one.
        player.requireView().findViewById<View>(R.id.select_video_cl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return player to player.childFragmentManager.fragments.filterIsInstance<AddYoutubeVideoFragment>().single()
    }

    @Test
    fun `a video link tapped on the add-video page plays that video in the room`() {
        val (player, page) = openAddVideoPage()
        val webView = page.requireView().findViewById<android.webkit.WebView>(R.id.web_view)
        // The add-video page starts on the mobile site.
        assertEquals("https://m.youtube.com/", shadowOf(webView).lastLoadedUrl)

        (shadowOf(webView).getJavascriptInterface("VideoLinkInterface") as VideoLinkBridge)
            .onLinkClick("https://m.youtube.com/watch?v=dQw4w9WgXcQ&t=3")
        shadowOf(Looper.getMainLooper()).idle()
        val sync = synced.single()
        assertEquals("dQw4w9WgXcQ", sync.videoInfo.videoData?.videoId)
        assertEquals(RoomVideoPlayStatus.PLAYING.status, sync.videoInfo.getVideoStatus())
        assertEquals("dQw4w9WgXcQ", ViewModelProvider(player)[YoutubeViewModel::class.java].currentVideoInfo?.videoData?.videoId)
        // Once a video is chosen the add-video page is removed, leaving the player's child manager
        // empty.
        assertEquals(emptyList<Fragment>(), player.childFragmentManager.fragments)
    }

    @Test
    fun `a pasted youtu be link on the manual page plays its video id`() {
        val (_, page) = openAddVideoPage()
        page.requireView().findViewById<View>(R.id.paste_line_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val manual = page.childFragmentManager.fragments.filterIsInstance<ManualAddYoutubeVideoFragment>().single()
        val link = manual.requireView()
        link.findViewById<android.widget.EditText>(R.id.edit_text).setText("not a link")
        // Text that is not a link sends no sync.
        link.findViewById<View>(R.id.add_btn).performClick()
        assertEquals(emptyList<SyncVideoRoomStatusReq>(), synced)

        // The spaces around the link and its si query are dropped; the id is the path segment
        // after the host.
        link.findViewById<android.widget.EditText>(R.id.edit_text).setText(" https://youtu.be/dQw4w9WgXcQ?si=abc ")
        link.findViewById<View>(R.id.add_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("dQw4w9WgXcQ", synced.single().videoInfo.videoData?.videoId)
    }

    @Test
    fun `the video list page shows the server's videos and adds the one chosen`() {
        val (player, _) = openAddVideoPage()
        // The first registration does not reach child managers, so the list fragment shown in the
        // player's child manager needs its own, which swaps its view model's HTTP service.
        player.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f !is YoutubeVideoListFragment) return
                YoutubeVideoListViewModel::class.java.getDeclaredField("youtubeHttpService\$delegate").apply { isAccessible = true }
                    .set(ViewModelProvider(f)[YoutubeVideoListViewModel::class.java], lazyOf(http))
            }
        }, false)
        (Router.findFragment("/youtube_video_list") as YoutubeVideoListFragment).show(player.childFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val list = player.childFragmentManager.fragments.filterIsInstance<YoutubeVideoListFragment>().single().requireView()
        val rv = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_video_list)
        assertEquals(2, rv.adapter?.itemCount)

        // Measuring and laying out at 800 by 800 makes the RecyclerView bind its rows; without a
        // layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 800, 800)
        // Position 1 selects v2, and the add button then sends it as the single sync.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.findViewById<View>(R.id.add_video_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("v2", synced.single().videoInfo.videoData?.videoId)
    }
}
