/*
 * Drives MediaService through a MediaConfig whose createEngine logs "create TYPE" and returns a
 * reflective proxy engine. Each proxy logs every call it gets, except getRtcType, into the shared
 * calls list. Tests compare that log with the engine calls they expect. When the service makes a
 * call from its own thread, a test polls the log for that one entry instead. The joining tests
 * also play the engine's part, feeding the service its callbacks (join success, speaking,
 * connection state) in the order an engine would send them.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState
import media.rtc.RtcChannelInfo
import media.rtc.RtcEngine2
import media.rtc.RtcEventListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/** MediaService's engine switch and its music-state gate, on engines that record the calls made. */
@RunWith(RobolectricTestRunner::class)
class MediaServiceTest {
    /**
     * Engine calls in arrival order; proxies may append from the service's thread, so reads that
     * can race them lock on it.
     */
    private val calls = mutableListOf<String>()

    /**
     * java.lang.reflect.Proxy routes every RtcEngine2 method, whatever its signature, to the one
     * handler below.
     */
    private fun engine(type: RtcType): RtcEngine2 =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RtcEngine2::class.java)) { _, method, args ->
            if (method.name == "getRtcType") return@newProxyInstance type
            // Records e.g. "AGORA_RTC.muteRemoteAudioStream(5,true)", or just "AGORA_RTC.destroy"
            // when args is null for a method without arguments.
            synchronized(calls) { calls += "$type.${method.name}" + (args?.joinToString(",", "(", ")") ?: "") }
            // A proxy returning null for a primitive int result throws NullPointerException, so
            // int methods answer 0 and all others null.
            if (method.returnType == Int::class.javaPrimitiveType) 0 else null
        } as RtcEngine2

    private val service = MediaService(object : MediaConfig {
        override fun getContext() = RuntimeEnvironment.getApplication()
        // Every token fetch succeeds with "t", whatever the channel or type.
        override suspend fun fetchToken(channelId: String, rtcType: RtcType): Resource<String> = Resource.Success("t")
        override fun isEffectDisabled() = false
        // Logged before the engine exists, so each creation shows just ahead of that engine's
        // first call.
        override fun createEngine(rtcType: RtcType, callback: RtcEventListener): RtcEngine2 {
            calls += "create $rtcType"
            return engine(rtcType)
        }
    })

    @Test
    fun `a new rtc type destroys the old engine and builds one of that type at the next call`() {
        // The expected list shows the service starts with an AGORA_RTC engine, built at its first
        // engine call.
        service.muteLocalAudioStream(true)
        service.muteLocalAudioStream(false)
        // After the switch the old engine is destroyed before a T_RTC one is created, and only the
        // T_RTC one gets later calls.
        service.setRtcType(RtcType.T_RTC)
        service.muteLocalAudioStream(true)
        assertEquals(
            listOf(
                "create AGORA_RTC", "AGORA_RTC.muteLocalAudioStream(true)", "AGORA_RTC.muteLocalAudioStream(false)",
                "AGORA_RTC.destroy", "create T_RTC", "T_RTC.muteLocalAudioStream(true)",
            ),
            calls,
        )
    }

    @Test
    fun `music calls reach the engine only in the states that allow them`() {
        // With no mixing state reported yet, stop and resume never reach the engine and the
        // duration reads 0.
        service.stopMusic()
        service.resumeMusic()
        assertEquals(0, service.getMusicDuration())
        val channel = RtcChannelInfo(RtcType.AGORA_RTC, "", 0)
        // Once PLAY is reported, a resume is dropped as already playing while a pause goes
        // through; the PAUSE report below reverses this.
        service.onAudioMixingStateChanged(channel, MediaMusicPlayState.PLAY, MediaMusicReason.STARTED_BY_USER)
        service.resumeMusic()
        service.pauseMusic()
        service.onAudioMixingStateChanged(channel, MediaMusicPlayState.PAUSE, MediaMusicReason.PAUSED_BY_USER)
        service.pauseMusic()
        service.resumeMusic()
        // Of the six music calls, one pause and one resume pass the gate.
        assertEquals(listOf("create AGORA_RTC", "AGORA_RTC.pauseMusic", "AGORA_RTC.resumeMusic"), calls)
    }

    @Test
    fun `ghost mic - a speaker on no business mic is muted, and heard again once on a mic`() {
        // Join c1 as uid 9 with audio, then report the join as the engine would before any
        // speaking events arrive.
        runBlocking { service.joinChannel("c1", "t", 9L, audio = true, video = false, callback = null) }
        service.onJoinChannelSuccess(RtcChannelInfo(RtcType.AGORA_RTC, "c1", 9L), 0)
        // Only uid 7 sits on a business mic at first.
        service.updateGhostMicUids(setOf(7L))
        service.onUserSpeakingChanged(7L, true)
        // Uid 5 speaks without a mic, so its remote audio gets muted and it reads as muted.
        service.onUserSpeakingChanged(5L, true)
        awaitCall("AGORA_RTC.muteRemoteAudioStream(5,true)")
        assertEquals(true, service.isRemoteAudioMuted(5L))
        // Putting 5 on a mic undoes the mute with a false call.
        service.updateGhostMicUids(setOf(7L, 5L))
        awaitCall("AGORA_RTC.muteRemoteAudioStream(5,false)")
        assertEquals(false, service.isRemoteAudioMuted(5L))
        // Uid 7 was on a mic throughout, so no mute call of either kind names it.
        assertEquals(emptyList<String>(), calls.filter { "muteRemoteAudioStream(7," in it })
    }

    @Test
    fun `a failed connection rejoins the channel with the audio it was joined with`() {
        runBlocking { service.joinChannel("c1", "t", 9L, audio = true, video = false, callback = null) }
        // A FAILED state makes the service leave the channel and join it again.
        service.onConnectionStateChanged(RtcChannelInfo(RtcType.AGORA_RTC, "c1", 9L), ConnectionState.FAILED, ConnectionReason.INTERRUPTED)
        awaitCall("AGORA_RTC.leaveChannel")
        val end = System.currentTimeMillis() + 10_000
        // Polls up to ten seconds for a second joinChannel record: the original join plus the
        // rejoin.
        while (synchronized(calls) { calls.count { it.startsWith("AGORA_RTC.joinChannel") } } < 2 && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(true, service.isLocalAudioEnabled())
        // A single null argument logs as "(null)"; the last recording observer set must not be
        // null, so the rejoin kept audio on.
        assertEquals(false, synchronized(calls) { calls.last { it.startsWith("AGORA_RTC.setRecordAudioObserver") } }.endsWith("(null)"))
    }

    /** The ghost mic checks run on the media service's serial thread: wait there for [call]. */
    private fun awaitCall(call: String) {
        // Never counted down: it only serves as a ten-millisecond timed wait between polls.
        val tick = CountDownLatch(1)
        val end = System.currentTimeMillis() + 10_000
        // Checks under the lock on calls and gives up after ten seconds, so the assertion below
        // reports the missing call.
        while (synchronized(calls) { call !in calls } && System.currentTimeMillis() < end) tick.await(10, TimeUnit.MILLISECONDS)
        assertEquals(true, synchronized(calls) { call in calls })
    }
}
