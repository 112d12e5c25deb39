package com.lanlatix.alrivio.wealthlevel

import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.module.profile.util.WealthPrivilegeChecker
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView
import com.lanlatix.alrivio.server.ServerProcess
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WealthLevelLoginTest {

    /**
     * A login loads the server's wealth levels for the signed-in user, which the chat input's colour button,
     * the red packet's cover rows, the profile's music, the wealth labels (also in a dialog, as the member card), the level-up headline and the lucky-game
     * lock read from WealthLevelModule.
     */
    @Test
    fun `a login loads the wealth levels for the signed-in user`() {
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        ServerProcess.start().use {
            try {
                var signedIn = false
                thread { runBlocking { loginManager.loginWithCode("+12015550101", "secret1", "US") }; signedIn = true }
                LocalApi.idleUntil { signedIn && WealthLevelModule.isReady() }
                assertTrue("wealth levels loaded at login", WealthLevelModule.isLevelEnabled())
                assertEquals("Wealth 1", WealthLevelModule.getLevelInfo(1)?.name)
                assertTrue(WealthLevelModule.getLevelLabelUrl(1).endsWith("/files/wealth_label_1.svga"))
                assertEquals(1L, WealthPrivilegeChecker.getMinLuckyGameRoom())
                // A dialog's views (the member card's) have the dialog's theme wrapper as context.
                val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
                val label = WealthLevelView(ContextThemeWrapper(activity, 0)).apply { loadLevel(1) }
                assertEquals("member card label shown", View.VISIBLE, label.visibility)
            } finally {
                loginManager.logout(false)
            }
        }
    }
}
