/*
 * Checks the room settings screens for the signed-in owner, using an owner room faked through the
 * room SDK. enterOwnRoom builds reflective proxies for the room session, info API, mic controller
 * and member controller, installs them behind RoomSdkService, signs in as self and overrides the
 * profile service. Each test adds a fragment to a Robolectric FragmentActivity, drains the main
 * looper, and then reads the views through their bindings. The three owner tests reset
 * ProfileModule.testService in finally, and signOut restores the uid after every test. The
 * admin-list test needs none of this setup.
 */
package com.lanlatix.alrivio.room.attr.info

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.room.binding.AdminListBinding
import app.room.binding.InviteModeBinding
import app.room.binding.ReportTabBinding
import app.room.binding.RoomCardBinding
import app.room.binding.RoomSettingsBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.room.admin.RoomAdminListFragment
import com.lanlatix.alrivio.room.attr.setting.RoomOnMicModeSwitchFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.theme.CydeLiaPanelFragment
import com.lanlatix.frame.base.CommonError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.MemberRoomRole
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomSettingFragmentTest {

    /** An implementation of [T] answering [answer] by method name and arguments (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * The uid the tests sign in as. It is also the room's ownerUid and the id that getMemberRole
     * maps to OWNER.
     */
    private val self = 1001L

    /**
     * Holds the uid that was signed in before enterOwnRoom, so signOut can put it back.
     */
    private var uidBefore = 0L

    /**
     * In room 77, "Sunset Lounge", owned by the signed-in user, with 3 members online: the room SDK
     * as the room screens read it. Returns the profile service to restore.
     */
    private fun enterOwnRoom(configs: MutableList<Pair<Any?, Any?>> = mutableListOf()): IProfileService {
        // BaseFragment.onResume logs to Crashlytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The detail object that getRoomDetail returns. The screens read the name "Sunset Lounge"
        // and the id 77 from it.
        val room = RoomInfo().apply { roomId = 77L; roomName = "Sunset Lounge"; ownerUid = self }
        val session = answering<app.room.control.RoomSession<*>> { name, _ ->
            when (name) {
                "getRoomDetail" -> room
                "getCurrentRoomId" -> 77L
                "getRoomIdFlow" -> Resource.Failure(CommonError("offline"))
                else -> null
            }
        }
        // Reports the on-mic mode as Open. It records every sendRoomCommand call and answers
        // Resource.Success, so the UI treats the command as accepted.
        val info = answering<app.room.control.RoomInfoApi<*>> { name, args ->
            when (name) {
                "getOnMicMode" -> RoomOnMicMode.Open
                "sendRoomCommand" -> { configs.add(args!![0] to args[1]); Resource.Success(Any()) }
                else -> null
            }
        }
        val mic = answering<app.room.control.JaldeVikController<*>> { name, _ ->
            when (name) {
                "getMicLayout" -> RoomMicMode.ROOM_MIC_8_LAYOUT
                "getCurrentMicMode" -> RoomMicMode.ROOM_MIC_NORMAL
                else -> null
            }
        }
        // Role depends on the argument: self gets OWNER, and any other uid gets AUDIENCE.
        // getOnlineCount answers 3, which the info bar shows as "3".
        val members = answering<app.room.control.RoomMemberController<*>> { name, args ->
            when (name) {
                "getMemberRole" -> if (args!![0] == self) MemberRoomRole.OWNER else MemberRoomRole.AUDIENCE
                "getRoomOwnerId" -> self
                "getOnlineCount" -> 3L
                else -> null
            }
        }
        // The proxy's type is inferred from install's parameter. Controller getters not listed
        // here answer null.
        RoomSdkService.install(answering { name, _ ->
            when (name) {
                "getRoomSession" -> session
                "getRoomInfoApi" -> info
                "getMicController" -> mic
                "getMemberController" -> members
                else -> null
            }
        })
        // The app's start reads the profile module on its own threads (socket, stats, lucky game), and
        // such a read can swap the real profile service in over the one set below: signed in as the
        // owner, both answer the same self.
        uidBefore = loginManager.getUid()
        // Has to run before the profile override, so that both the login manager and the
        // overridden service report self.
        loginManager.setUid(self)
        val inert = ProfileModule.createService()
        // Delegates everything to the inert service, but reports self as the user and returns
        // itself from getService. Callers that unwrap the service therefore still get the
        // override.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = self
        }
        // Returns the unwrapped service, not the override. Tests put it back in finally so that
        // later code does not see self.
        return inert
    }

    /**
     * JUnit runs this after every test, whether the test passed or failed.
     */
    @After
    fun signOut() = loginManager.setUid(uidBefore)

    @Test
    fun `the owner's room settings show the room's name and id, and the theme entry opens the theme panel`() {
        val inert = enterOwnRoom()
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val page = RoomSettingFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // Runs the work that view setup posts to the main looper, so the texts are filled in
            // before they are read.
            shadowOf(Looper.getMainLooper()).idle()
            val binding = RoomSettingsBinding.bind(page.requireView())
            assertEquals("Sunset Lounge", binding.tvRoomName.text.toString())
            // Only checks that 77 appears in the text, so any label around the id still passes.
            assertTrue(binding.tvRoomId.text.toString().contains("77"))
            // The owner's tools: the theme, lock and admin entries.
            assertEquals(View.VISIBLE, binding.themeItem.visibility)
            assertEquals(View.VISIBLE, binding.roomAdminItem.visibility)

            binding.themeItem.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Clicking the theme item is expected to add the theme panel to the activity's own
            // fragment manager, not to the child manager.
            assertTrue(host.supportFragmentManager.fragments.any { it is CydeLiaPanelFragment })
        } finally {
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `the room's info bar shows the room's name and a tap opens its details with the owner's settings page`() {
        val inert = enterOwnRoom()
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val bar = RoomInfoFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, bar).commitNow()
            val binding = RoomCardBinding.bind(bar.requireView())
            assertEquals("Sunset Lounge", binding.roomName.text.toString())
            // The member count is the 3 from getOnlineCount, turned into a string.
            assertEquals("3", binding.roomMemberNum.text.toString())

            binding.root.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails if the click added no details fragment, or more than one.
            val details = bar.childFragmentManager.fragments.filterIsInstance<RoomDetailInfoFragment>().single()
            // The owner's pages: the settings, then the online users.
            val pages = ReportTabBinding.bind(details.requireView()).vpContent.adapter as BaseFragmentPagerAdapter
            // The owner sees exactly two pages. Pages are built on demand through createFragment,
            // so each index is checked by its type.
            assertEquals(2, pages.itemCount)
            assertTrue(pages.createFragment(0) is RoomSettingFragment)
            assertTrue(pages.createFragment(1) is RoomOnlineUserFragment)
        } finally {
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `the settings' on-mic mode row opens the mode switch, and choosing invite sets the room's on-mic mode config`() {
        val configs = mutableListOf<Pair<Any?, Any?>>()
        val inert = enterOwnRoom(configs)
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val page = RoomSettingFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // Clicks the row straight after commitNow. The switch fragment shows up as a child of
            // the settings page once the looper is drained.
            RoomSettingsBinding.bind(page.requireView()).onMicModeLayout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val switch = page.childFragmentManager.fragments.filterIsInstance<RoomOnMicModeSwitchFragment>().single()

            InviteModeBinding.bind(switch.requireView()).inviteModeLayout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // A single command is expected: the config key's value paired with "0". A second send,
            // or a different key, fails the test.
            assertEquals(listOf<Pair<Any?, Any?>>(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value to "0"), configs)
            // Taken by the server: the switch closes.
            assertTrue(page.childFragmentManager.fragments.none { it is RoomOnMicModeSwitchFragment })
        } finally {
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `the room's admin list opens the user search with the admin limit in its tip`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the settings' admin row opens it.
        val admins = RoomAdminListFragment()
        // Shown on the activity's fragment manager. No room SDK or login is faked for this test.
        admins.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        AdminListBinding.bind(admins.requireView()).btnAdd.performClick()
        // btnAdd is expected to start an activity right away, without draining the looper, and the
        // tip extra must match this exact text.
        assertEquals("Add admin tip 20", shadowOf(host).nextStartedActivity.getStringExtra("extra_tip"))
    }
}
