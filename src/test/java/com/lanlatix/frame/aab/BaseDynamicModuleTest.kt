package com.lanlatix.frame.aab

import android.app.Application
import com.lanlatix.alrivio.module.account.AccountModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Built as one APK, Play reports no installed modules, so each feature's classes are in the base:
 * a caller waiting for the install goes on at once, with no install request.
 */
@RunWith(RobolectricTestRunner::class)
class BaseDynamicModuleTest {

    @Test
    fun `a feature in the base APK counts as installed`() = runBlocking {
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
        assertTrue(AccountModule.isInstalled())
        assertTrue(AccountModule.waitForInstall())
    }
}
