package com.lanlatix.alrivio.update

import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.frame.util.AppInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {

    @Test
    fun `a force-update config naming a newer version starts Play's immediate update on the open page`() {
        JobRoutes.host() // the page in front
        val newer = AppInfo.getVersionCode() + 1
        // Play's in-app update service is the library's own stand-in, offering the newer version.
        val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(newer) }
        val manager = UpdateManager()
        UpdateManager::class.java.getDeclaredField("appUpdateManager\$delegate").apply { isAccessible = true }.set(manager, lazyOf(play))
        try {
            // The global config manager hands GLOBAL_FORCE_UPDATE to its callbacks when it arrives.
            manager.onConfigLoaded(GlobalConfigType.GLOBAL_FORCE_UPDATE, listOf(newer.toString()))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(play.isImmediateFlowVisible)
        } finally {
            getGlobalConfigManager().removeConfigCallback(GlobalConfigType.GLOBAL_FORCE_UPDATE, manager)
        }
    }

    /** The other branch: with no newer force version Play's update is only offered (flexible), and not again within three days. */
    @Test
    fun `an update with no newer force version is offered flexibly, once in three days`() {
        val host = JobRoutes.host()
        val current = AppInfo.getVersionCode()
        val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(current + 1) }
        getGlobalConfigManager().clear() // no newer force version that an earlier test's configs left cached
        val manager = UpdateManager()
        UpdateManager::class.java.getDeclaredField("appUpdateManager\$delegate").apply { isAccessible = true }.set(manager, lazyOf(play))
        try {
            manager.onConfigLoaded(GlobalConfigType.GLOBAL_FORCE_UPDATE, listOf(current.toString()))
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(play.isImmediateFlowVisible)
            assertTrue(play.isConfirmationDialogVisible)

            play.userRejectsUpdate()
            manager.checkUpdate(host)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(play.isConfirmationDialogVisible)
        } finally {
            getGlobalConfigManager().removeConfigCallback(GlobalConfigType.GLOBAL_FORCE_UPDATE, manager)
        }
    }
}
