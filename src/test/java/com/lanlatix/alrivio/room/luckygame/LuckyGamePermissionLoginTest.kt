package com.lanlatix.alrivio.room.luckygame

import app.lottery.api.SlotConfigApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.game.GameServiceImpl
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.luckygame.permission.LuckyGamePermissionManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuckyGamePermissionLoginTest {
    @Test
    fun `a logout drops the user's lucky game show configs and a login loads them anew`() {
        // The manager as the app makes it (the one of an earlier test's app is joined to that app's login).
        val luckyGamePermissionManager = LuckyGamePermissionManager()
        val game = GameModule.getService() as GameServiceImpl
        val api = GameServiceImpl::class.java.getDeclaredField("gameHttpService\$delegate").apply { isAccessible = true }
        val original = api.get(game)
        api.set(game, lazyOf(LocalApi.of(SlotConfigApi::class.java, mapOf("showConfig" to """{"21": {"show": true}}"""))))
        try {
            loginManager.logout(false)
            assertFalse(luckyGamePermissionManager.isDecorConfigured(DecorType.LUCKY_FRUIT_ENTRY))
            AccountModule.onLoginSuccess()
            // The load runs on the frames' shared serial thread, which can wait seconds behind other tests' work.
            val deadline = System.currentTimeMillis() + 60_000
            while (!luckyGamePermissionManager.isDecorConfigured(DecorType.LUCKY_FRUIT_ENTRY) && System.currentTimeMillis() < deadline) {
                LocalApi.idleUntil { luckyGamePermissionManager.isDecorConfigured(DecorType.LUCKY_FRUIT_ENTRY) }
            }
            assertTrue(luckyGamePermissionManager.isDecorConfigured(DecorType.LUCKY_FRUIT_ENTRY))
        } finally {
            api.set(game, original)
            loginManager.logout(false)
            // The manager made here leaves the app's login and decorations, as no manager of the app's own does.
            loginManager.removeListener(luckyGamePermissionManager)
            ProfileModule.unregisterObserver(luckyGamePermissionManager)
            getGlobalConfigManager().removeConfigCallback(GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL, luckyGamePermissionManager)
        }
    }
}
