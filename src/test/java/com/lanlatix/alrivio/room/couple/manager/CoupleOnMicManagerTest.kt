/*
 * Tests the couple on-mic feature through fakes. The first test joins a room with seated media and
 * replaces the couple and profile modules with objects that delegate to their inert services. It
 * then feeds seats to the mic controller and advances the main looper by a minute to trigger a
 * report. The second test swaps the couple manager's lazy HTTP service to check the request that
 * report becomes. The third checks the effect paths for each couple level. Each test puts back any
 * module, field or room state it changed in a finally block.
 */
package com.lanlatix.alrivio.room.couple.manager

import android.os.Looper
import app.backpack.CpAndFriendInfo
import app.eldevia.data.MicSeatsInfo
import app.torlavel.CpResources
import app.torlavel.ReportIntimacyOnMicTimeReq
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import couple.api.IntimacyApi
import org.robolectric.RuntimeEnvironment
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.ICoupleService
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.testService
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoupleOnMicManagerTest {
    /** Until the tasks already queued on [scope]'s thread have run. */
    private fun drain(scope: Any) = runBlocking { withContext((scope as CoroutineScope).coroutineContext[ContinuationInterceptor]!!) {} }

    @Test
    fun `a couple seated with the user is reported after each minute on the mic`() {
        JoinedRoom.join(media = JoinedRoom.seatedMedia())
        // Every uid list the manager passes to queryCoupleStatus, in call order. It is compared
        // with an empty list before the minute and with one list after it.
        val queried = mutableListOf<List<Long>>()
        val coupleInert = CoupleModule.createService()
        val profileInert = ProfileModule.createService()
        CoupleModule.testService = object : ICoupleService by coupleInert {
            override fun getService(): ICoupleService = this
            override suspend fun fetchCoupleInfo(uid: Long): Resource<CpAndFriendInfo> = Resource.Failure(CommonDataNullError())
            // The user's only couple uid is 2002, so of the seated users only 2002 counts as a
            // partner.
            override suspend fun fetchCoupleUids(): Set<Long> = setOf(2002L)
            override suspend fun queryCoupleStatus(uids: List<Long>, uid: Long): Resource<*> {
                queried += uids
                return Resource.Success(Any())
            }
        }
        ProfileModule.testService = object : IProfileService by profileInert {
            override fun getService(): IProfileService = this
            // Makes 1001 the current user, the same uid as seat 1's micUid below.
            override fun getSelfUserId(): Long = 1001L
        }
        // The cast gives the concrete manager, which the test calls directly and passes to drain
        // as a coroutine scope.
        val manager = coupleOnMicManager as CoupleOnMicManager
        try {
            // The check starts: the user has a couple, so the manager hears the seats from now on.
            manager.startCheck()
            // The check's coroutine must finish first, so the manager is already listening when
            // the seats arrive.
            drain(manager)
            // The server's seats: the user since 1000 ms, the partner since 500 ms, a stranger.
            val seats = wpRoomService().micController
            seats.handleMicSeatsInfo(77L, MicSeatsInfo(micVersion = 1L, micInfo = mapOf(
                1 to JaldeVikInfo(micUid = 1001L, micOnTs = 1000L),
                2 to JaldeVikInfo(micUid = 2002L, micOnTs = 500L),
                3 to JaldeVikInfo(micUid = 3003L, micOnTs = 200L),
            )))
            // The seat update is handled on the mic controller's scope and then on the manager's,
            // so both are drained in that order.
            drain(seats)
            drain(manager)
            // No report goes out as soon as the seats arrive; a report waits for a minute on the
            // mic.
            assertEquals(emptyList<List<Long>>(), queried)
            // A minute on the mic: the partner who sat there by then, not the stranger.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            // Drains the report that the timer started on the manager's scope before queried is
            // read.
            drain(manager)
            // There is a single report, and it holds only 2002: 1001 is the user and 3003 is not a
            // couple uid.
            assertEquals(listOf(listOf(2002L)), queried)
        } finally {
            // Leaving stops the check (no next round left waiting).
            manager.onRoomLeave(77L)
            JoinedRoom.leave()
            // Puts the inert services back, so later tests see the modules' defaults.
            CoupleModule.testService = coupleInert
            ProfileModule.testService = profileInert
        }
    }

    @Test
    fun `the minute on the mic goes to the server as the partners' on-mic time`() {
        // Gives AAB the Robolectric application before the couple module is used.
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): android.app.Application = RuntimeEnvironment.getApplication()
        })
        // A by-lazy property is stored in a field whose name ends in $delegate. Setting that field
        // to lazyOf(...) swaps the HTTP service without changing coupleManager's code.
        val field = coupleManager.javaClass.getDeclaredField("coupleHttpService\$delegate").apply { isAccessible = true }
        val api = field.get(coupleManager)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // LocalApi answers reportIntimacyOnMicTime with the JSON null and records each call's
        // method name and arguments in calls.
        field.set(coupleManager, lazyOf(LocalApi.of(IntimacyApi::class.java, mapOf("reportIntimacyOnMicTime" to "null"), calls = calls)))
        try {
            // What CoupleOnMicManager sends each minute: the partners seated with the user, and 60 (seconds).
            val result = runBlocking { CoupleModule.queryCoupleStatus(listOf(2002L), 60) }
            // The query counts as a success even though the server's answer body is null.
            assertEquals(true, result is Resource.Success)
            // There is exactly one call, and it passes the partner list and the 60 unchanged in a
            // ReportIntimacyOnMicTimeReq.
            assertEquals(listOf("reportIntimacyOnMicTime" to listOf<Any?>(ReportIntimacyOnMicTimeReq(listOf(2002L), 60))), calls)
        } finally {
            // Restores the original lazy service on the shared coupleManager, even when an
            // assertion failed.
            field.set(coupleManager, api)
        }
    }

    @Test
    fun `a couple on the mic gets its level's effects`() {
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): android.app.Application = RuntimeEnvironment.getApplication()
        })
        // Every expected path starts with the same base path, so the test checks only what comes
        // after it.
        val base = CpResources.getBasePath()
        // What the seat templates, the seat's CP effect and the gift headline play for a couple of level 5 (3).
        assertEquals("${base}mic/mic_parallel_lv2.tcmp4", CoupleModule.getIntimacyText(5))
        // formatIntimacy also takes the gender, and the male value selects the male file for level
        // 5.
        assertEquals("${base}mic/mic_parallel_male_lv2.tcmp4", CoupleModule.formatIntimacy(5, Gender.MALE.gender))
        assertEquals("${base}headline/headline_send_gift_global_cp_3.tcmp4", CoupleModule.getCoupleTip(3))
    }
}
