package com.lanlatix.alrivio.module.pk

import android.app.Application
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * While no PK service is found, rooms call PKModule as they always do: they are in no PK and the
 * team PK fetch fails like a request (so the seats keep their usual template).
 */
@RunWith(RobolectricTestRunner::class)
class PKModuleTest {

    @Test
    fun `without the pk service a room is in no PK and the team PK fetch fails`() = runBlocking {
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
        assertFalse(PKModule.isPkMatching())
        assertFalse(PKModule.isInPk())
        val result = PKModule.fetchGaldeToInfo(7L)
        assertTrue(result is Resource.Failure && result.error is AABModuleNotInitError)
    }
}
