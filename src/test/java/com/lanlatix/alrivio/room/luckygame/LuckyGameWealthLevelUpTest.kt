package com.lanlatix.alrivio.room.luckygame

import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.anchor.manager.getAnchorManager
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AnchorMessageType
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.sdk.controller.impl.WPLuckyGameController
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.FlowStateInfo
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The own room's lucky games after a wealth level-up, in the same visit. */
@RunWith(RobolectricTestRunner::class)
class LuckyGameWealthLevelUpTest {

    /** Runs the app's suspending call off the main thread (its answer may need the main looper) and gives its result. */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching { runBlocking { block() } } }
        LocalApi.idleUntil { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun `a wealth level-up in the own room opens its lucky games without entering it again`() {
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        ServerProcess.start().use {
            var lucky: WPLuckyGameController? = null
            val members = luckyGamePermissionManager.javaClass.getDeclaredField("memberController\$delegate").apply { isAccessible = true }
            val firstMembers = members.get(luckyGamePermissionManager)
            val anchor = getAnchorManager()
            val handling = anchor.javaClass.getDeclaredField("isHandlingMessage").apply { isAccessible = true }
            try {
                // Signed out first: the lucky-game permission an earlier test's room left goes with the logout.
                loginManager.logout(false)
                var signedIn = false
                thread { runBlocking { loginManager.loginWithCode("+12015550101", "secret1", "US") }; signedIn = true }
                LocalApi.idleUntil { signedIn && WealthLevelModule.isReady() }
                val me = loginManager.getUid()
                // The own room entered (wealth 0, below the lucky-game level 1): its join checks the permission.
                JoinedRoom.join(ownerUid = me)
                // The permission manager keeps the member controller of the first room SDK it met: this room's, not an
                // earlier test's.
                members.set(luckyGamePermissionManager, lazyOf(wpRoomService().memberController))
                lucky = wpRoomService().luckyGame as WPLuckyGameController
                lucky.onRoomJoined(FlowStateInfo(77L))
                LocalApi.idleUntil { luckyGamePermissionManager.isPermissionGranted }
                assertTrue(luckyGamePermissionManager.isPermissionGranted)
                assertFalse(luckyGamePermissionManager.isOwnerWealthQualified)

                // 600 coins of gifts (Gift 3, 200, three times) take the user to wealth level 1; the server keeps the
                // level change, which home hands on as it loads its anchor messages.
                // The level-up's own push waits in the anchor message queue, as behind a message that shows, so its
                // reply can't take the message from the list before home fetches it.
                handling.setBoolean(anchor, true)
                val gift = (call { getGiftManager().getGiftById(3L) } as Resource.Success).data
                assertTrue(call { getGiftManager().queryGiftResult(GiftComboData(setOf(me), gift, 3, FromScene.IN_ROOM.scene)) } is Resource.Success)
                Robolectric.buildActivity(BaseActivity::class.java).setup()
                val messages = (call { AnchorModule.fetchMessages() } as Resource.Success).data
                AnchorModule.onMessageFailed(messages.single { it.messageType == AnchorMessageType.WEALTHY_LEVEL_CHANGE_NOTIFY.type })
                LocalApi.idleUntil { luckyGamePermissionManager.isOwnerWealthQualified }
                assertTrue("lucky games open after the level-up", luckyGamePermissionManager.isOwnerWealthQualified)
            } finally {
                lucky?.onRoomLeft(FlowStateInfo(77L))
                JoinedRoom.leave()
                loginManager.logout(false)
                members.set(luckyGamePermissionManager, firstMembers)
                handling.setBoolean(anchor, false)
                (anchor.javaClass.getDeclaredField("pendingMessages").apply { isAccessible = true }.get(anchor) as MutableList<*>).clear()
            }
        }
    }
}
