package com.lanlatix.frame.aab

import android.app.Application
import com.lanlatix.alrivio.module.account.AccountModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A caller waiting for a module's install learns its outcome: true once installed, false on an error. */
@RunWith(RobolectricTestRunner::class)
class BaseDynamicModuleTest {

    @Test
    fun `waiting for an install ends with its outcome`() = runBlocking {
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
        val failed = async(start = CoroutineStart.UNDISPATCHED) { AccountModule.waitForInstall() }
        AccountModule.onError(-2)
        assertFalse(failed.await())

        val installed = async(start = CoroutineStart.UNDISPATCHED) { AccountModule.waitForInstall() }
        AccountModule.onComplete()
        assertTrue(installed.await())
        assertTrue(AccountModule.waitForInstall())
    }
}
