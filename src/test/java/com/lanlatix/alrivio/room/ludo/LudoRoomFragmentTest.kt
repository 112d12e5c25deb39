package com.lanlatix.alrivio.room.ludo

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import com.lanlatix.alrivio.ludo.mode.LudoGameModeSelectFragment
import com.lanlatix.alrivio.ludo.mode.LudoGamePlayerNumSelectFragment
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentLudoRoomBinding
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedLooper
import com.cocos.lib.JsbBridge

@RunWith(RobolectricTestRunner::class)
class LudoRoomFragmentTest {

    /** Opens a ludo room page whose game is being created, as RoomActivity does. */
    private fun openRoom(): Pair<ActivityController<BaseActivity>, LudoRoomFragment> {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The ludo feature is in the base APK: LudoModule hands out the room's ludo view model.
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
        RoomSdkService.install(RoomSdkServiceImpl(App.instance.mediaService, AppSupplier().getStatReporter()))
        // The room page hosts its game only in a live BaseActivity (RoomActivity).
        val room = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val host = room.get()
        // As RoomActivity opens a ludo room: no invites, the room's game info.
        val page = LudoRoomFragment.newInstance(-1, -1, LudoGameInfo(gameStatus = LudoGameStatus.Creating))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return room to page
    }

    @Test
    fun `a ludo room whose game is being created opens the mode page, and a chosen mode moves on to the player count`() {
        val (room, page) = openRoom()
        val host = room.get()
        val binding = FragmentLudoRoomBinding.bind(page.requireView())
        assertEquals(View.VISIBLE, binding.gameMatchingFl.visibility)
        assertEquals(View.GONE, binding.onlineMemberCl.visibility)
        assertTrue(page.childFragmentManager.findFragmentById(R.id.game_matching_fl) is LudoGameModeSelectFragment)

        // The mode page's next button hands the mode to the room's ludo view model.
        ViewModelProvider(host, LudoViewModelFactory())[LudoViewModel::class.java].setGameMode(LudoGameMode.Quick)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.childFragmentManager.findFragmentById(R.id.game_matching_fl) is LudoGamePlayerNumSelectFragment)

        // Leaving the room tears the page's game host down (the game engine is shared by every game page).
        room.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Web pages / JS bridge 30: the in-room ludo game's script calls the app through the engine's bridge. */
    @Test
    fun `the ludo game's onGameStart hides the matching area and shows the room's online members`() {
        val (room, page) = openRoom()
        val binding = FragmentLudoRoomBinding.bind(page.requireView())
        assertEquals(View.GONE, binding.onlineMemberCl.visibility)

        // The Cocos runtime hands the script's message to the bridge the room's LudoGame registered.
        JsbBridge::class.java.getDeclaredMethod("callByScript", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(null, "onGameStart", """{"callback_id":"","data":{}}""")
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        repeat(50) { if (binding.onlineMemberCl.visibility != View.VISIBLE) { looper.poll(100); looper.idle() } }
        assertEquals(View.VISIBLE, binding.onlineMemberCl.visibility)
        assertEquals(View.GONE, binding.gameMatchingFl.visibility)

        room.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
