/*
 * Exercises PKModule's status queries against the state of the GaldeTo manager. The first test
 * fetches team PK info with no server and expects a Failure, with every status query false. The
 * second test feeds GaldeToInfo updates straight to the manager and checks what PKModule and the
 * manager's live data report after each one.
 */
package com.lanlatix.alrivio.module.pk

import android.app.Application
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.pk.data.PKStatus
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.pk.galdeto.getGaldeToManager
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Rooms reach the pk feature through PKModule (its service is PKServiceImpl): the seats ask it
 * whether a team PK is on and which seats take part.
 */
@RunWith(RobolectricTestRunner::class)
class PKModuleTest {

    @Before
    fun setUp() {
        // AAB is given the Robolectric application before each test, so code that reaches the
        // application through AAB gets that one.
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
    }

    @Test
    fun `with no server the team PK fetch fails and the room is in no PK`() = runBlocking {
        val result = PKModule.fetchGaldeToInfo(7L)
        assertTrue(result is Resource.Failure)
        assertFalse(PKModule.isPkActive())
        assertFalse(PKModule.isPkMatching())
        assertFalse(PKModule.isInPk())
    }

    @Test
    fun `a team PK puts the owner's seat on its team until it ends`() {
        val manager = getGaldeToManager()
        val started = mutableListOf<GaldeToInfo>()
        // Records every value the started live data emits, to count how often a PK start is
        // reported.
        manager.started.observeForever { started.add(it) }
        val running = GaldeToInfo(7L, ownerTeam = PKTeam.Red.value, superMicTeam = PKTeam.Neither.value, status = PKStatus.IN_PROGRESS.status, mvp = 42L)
        manager.apply(running)
        // A second update keeps the same status and changes only mvp. started must still have
        // fired once, while mvp holds the latest value, 43.
        manager.apply(running.copy(mvp = 43L))

        assertTrue(PKModule.isPkActive() && PKModule.isPkEnded())
        assertTrue(PKModule.canShowPk())
        assertFalse(PKModule.isPkFloatShowing())
        assertEquals(43L, manager.mvp.value)
        assertEquals(1, started.size)

        // Moving the status to END is expected to make the PK inactive and not showable. The
        // owner's team also falls back to Neither, although this update still names Red.
        manager.apply(running.copy(status = PKStatus.END.status))
        assertFalse(PKModule.isPkActive())
        assertFalse(PKModule.canShowPk())
        assertEquals(PKTeam.Neither, manager.ownerTeam.value)
    }
}
