/*
 * Checks that the room summary page keeps a member's follow state once the follow view model
 * reports it. The test fakes the room SDK with method-name proxies: one member, 2002 "Omar", in
 * room 77. It adds the page to an activity, sends a state change through the activity-scoped
 * FollowViewModel, drains the looper, and asks the page through isFollowed.
 */
package com.lanlatix.alrivio.room.attr.info

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.room.control.RoomInfoApi
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.MemberRoomRole
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomSummaryFragmentTest {

    /** An implementation of [T] answering [answer] by method name (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun `a member's follow state, once told, is kept for the summary's follow tap`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // fetchUserList gives back one cached user, and getMemberRole answers AUDIENCE for any
        // uid.
        val members = answering<RoomMemberController<*>> { name ->
            when (name) {
                "fetchUserList" -> Resource.Success(listOf(UserInfo.createCacheBean(2002L, "Omar")))
                "getMemberRole" -> MemberRoomRole.AUDIENCE
                else -> null
            }
        }
        val session = answering<RoomSession<*>> { name -> if (name == "getCurrentRoomId") 77L else null }
        RoomSdkService.install(answering { name ->
            when (name) {
                "getMemberController" -> members
                "getRoomSession" -> session
                "getRoomInfoApi" -> answering<RoomInfoApi<*>> { null }
                else -> null
            }
        })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = RoomSummaryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The follow service tells the page's follow view model that Omar is followed (as after a check or a follow).
        (FollowModule.getFollowViewModel(host) as FollowViewModel).onStateChanged(2002L, true)
        // Delivers the state change that was posted to the main looper before the page is queried.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFollowed(2002L))
    }
}
