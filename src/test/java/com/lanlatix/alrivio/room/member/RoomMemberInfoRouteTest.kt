/*
 * Opens the room member card through the router under Robolectric, with the real room SDK
 * installed. ProfileModule's service is swapped for a delegate that answers the user's own uid and
 * one cached member. The test checks that the card keeps the uid from the route's bundle and shows
 * that member's cached name. The swap is undone in finally so that later tests get the original
 * service back.
 */
package com.lanlatix.alrivio.room.member

import com.lanlatix.alrivio.testService
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.room.binding.FragmentRoomMemberInfoBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import com.lanlatix.alrivio.App
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomMemberInfoRouteTest {
    @Test
    fun `the member card route opens the card of the uid it is given`() {
        // BaseFragment.onResume logs to Crashlytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The room SDK as the room module installs it when it starts (RoomServiceImpl.init).
        RoomSdkService.install(RoomSdkServiceImpl(App.instance.mediaService, AppSupplier().getStatReporter()))
        // The member is in the profile cache (the card shows it before the server answers).
        val member = UserInfo.createCacheBean(2002L, "Omar")
        // The service made by createService answers every call the object below does not override,
        // and it is put back afterwards.
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            // getService returns the delegate itself. Without this override, the delegated call
            // would hand out the original service and skip these overrides.
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
            // Only uid 2002 is known; any other uid gives null.
            override fun getUserInfo(uid: Long): UserInfo? = member.takeIf { it.uid == uid }
        }
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // As a game's result dialog opens it.
            val card = Router.getFragment("/room/room_member_info", bundleOf("extra_uid" to member.uid)) as BottomDialogFragment
            card.show(activity.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(member.uid, (card as RoomMemberInfoFragment).uid)
            assertEquals("Omar", FragmentRoomMemberInfoBinding.bind(card.requireView()).name.text.toString())
        } finally {
            ProfileModule.testService = inert
        }
    }
}
