/*
 * Runs RoomOnlineUserFragment in a bare FragmentActivity over a room SDK faked with proxies, and
 * checks the member list, the search, a kick and the kept follow state. The fake member controller
 * serves the user list and each member's role, and records the uid it is given through
 * fetchMemberInfo, the call a kick leads to here. The fake session reports room 77. In the first
 * test, the profile service is replaced so that the viewer's own uid is the one the controller
 * calls owner.
 */
package com.lanlatix.alrivio.room.attr.info

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.room.binding.ItemMemberDetailInfoBinding
import app.room.binding.MemberSearchBinding
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.MemberRoomRole
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomOnlineUserFragmentTest {

    /** An implementation of [T] answering [answer] by method name and arguments (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /** The list's diff runs on the adapter's pool and posts its result to the main looper. */
    private fun names(list: RecyclerView, expected: Int): List<String> {
        // The loop runs at most 50 rounds of idle plus a 20 ms sleep, about one second. The rows
        // are read whatever happens, so a timeout shows up as a failed comparison rather than an
        // error here.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount == expected) break
            Thread.sleep(20)
        }
        // Rows are read by child position, so the names come out in the order the list shows them,
        // which is the order fetchUserList returned.
        return (0 until list.childCount).map { ItemMemberDetailInfoBinding.bind(list.getChildAt(it)).name.text.toString() }
    }

    @Test
    fun `the owner's online list shows the room's members, a search narrows it, and a kick removes the row`() {
        // BaseFragment.onResume logs to Crashlytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val self = 1001L
        val room = listOf(UserInfo.createCacheBean(self, "Host"), UserInfo.createCacheBean(2002L, "Omar"),
            UserInfo.createCacheBean(3003L, "Lina"))
        val kicked = mutableListOf<Any?>()
        // The role depends on the first argument: only uid 1001 is OWNER, and every other uid is
        // AUDIENCE.
        val members = answering<RoomMemberController<*>> { name, args ->
            when (name) {
                "fetchUserList" -> Resource.Success(room)
                "getMemberRole" -> if (args!![0] == self) MemberRoomRole.OWNER else MemberRoomRole.AUDIENCE
                "fetchMemberInfo" -> { kicked.add(args!![0]); Resource.Success(Any()) }
                else -> null
            }
        }
        val session = answering<RoomSession<*>> { name, _ -> if (name == "getCurrentRoomId") 77L else null }
        RoomSdkService.install(answering { name, _ ->
            when (name) {
                "getMemberController" -> members
                "getRoomSession" -> session
                else -> null
            }
        })
        val inert = ProfileModule.createService()
        // Delegating to the real profile service keeps all its other calls. getService returns
        // this, so code that resolves the service through getService also sees the overridden self
        // id.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            // Making self equal to the uid that getMemberRole calls OWNER makes the viewer the
            // room's owner.
            override fun getSelfUserId(): Long = self
        }
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val page = RoomOnlineUserFragment()
            // commitNow attaches the fragment and creates its view synchronously, so requireView
            // on the next line has a view to return.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val binding = MemberSearchBinding.bind(page.requireView())
            assertEquals(listOf("Host", "Omar", "Lina"), names(binding.memberList, 3))

            binding.searchEditText.setText("lin")
            // The search runs on the enter key's ACTION_UP. The lowercase "lin" still keeps
            // "Lina", so matching here does not depend on case.
            binding.searchEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            assertEquals(listOf("Lina"), names(binding.memberList, 1))
            // Clearing the text brings back all three rows without another enter key event.
            binding.searchEditText.setText("")
            assertEquals(3, names(binding.memberList, 3).size)

            // The owner may kick everyone but the owner: Omar's row goes, the count follows.
            ItemMemberDetailInfoBinding.bind(binding.memberList.getChildAt(1)).kickOut.performClick()
            assertEquals(listOf("Host", "Lina"), names(binding.memberList, 2))
            // A single click on Omar's kick button gave fetchMemberInfo his uid, 2002, exactly
            // once.
            assertEquals(listOf<Any?>(2002L), kicked)
        } finally {
            // The real profile service is restored in finally so that later tests get it back.
            ProfileModule.testService = inert
        }
    }

    /**
     * A state pushed into the follow view model that FollowModule gives for the host activity is
     * stored by the page, which then answers isFollowed for that uid.
     */
    @Test
    fun `a member's follow state, once told, is kept for the list's follow tap`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val members = answering<RoomMemberController<*>> { name, _ ->
            when (name) {
                "fetchUserList" -> Resource.Success(listOf(UserInfo.createCacheBean(2002L, "Omar")))
                "getMemberRole" -> MemberRoomRole.AUDIENCE
                else -> null
            }
        }
        val session = answering<RoomSession<*>> { name, _ -> if (name == "getCurrentRoomId") 77L else null }
        RoomSdkService.install(answering { name, _ ->
            when (name) {
                "getMemberController" -> members
                "getRoomSession" -> session
                else -> null
            }
        })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = RoomOnlineUserFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The follow service tells the page's follow view model that Omar is followed (as after a check or a follow).
        (FollowModule.getFollowViewModel(host) as FollowViewModel).onStateChanged(2002L, true)
        // Idling the main looper runs any posted delivery of the change before the page is asked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFollowed(2002L))
    }
}
