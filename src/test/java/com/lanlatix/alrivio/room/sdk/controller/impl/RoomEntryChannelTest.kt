/*
 * Runs the app against a local server process and checks how entering rooms drives the voice
 * engine. A Robolectric shadow stands in for Agora's engine: it records each joined channel's name
 * and token, and the audio frame observer it is given. The test signs up by phone, opens the app
 * socket, creates the user's own room and sets it to guess-game mode. It then joins room 100001
 * and then the user's own room. The channel state events and the engine's records must show the
 * first channel left, the second joined, and frames registered only for the guess room.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import android.os.Looper
import app.room.CreateRoomReq
import app.room.api2.RoomApi
import app.room.listener.RoomStateListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.JoinRoomRequest
import com.lanlatix.frame.room.data.LeaveRoomReason
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.RtcEngine
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The shadow is installed for every test in this class, replacing the named engine
 * implementation's methods.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RoomEntryChannelTest.VoiceSdk::class])
class RoomEntryChannelTest {

    /** Agora's engine (a device): it keeps the channels it is asked to join and the frame observer it is given. */
    @Implements(className = "io.agora.rtc.internal.RtcEngineImpl", isInAndroidSdk = false)
    class VoiceSdk {
        /**
         * Returns 0, Agora's success code, so the app carries on as though the channel was joined.
         */
        @Implementation
        fun joinChannel(token: String?, channelName: String?, optionalInfo: String?, optionalUid: Int): Int {
            joined += "$channelName" to token
            return 0
        }

        /**
         * Keeps the latest observer; null means none was registered since the test reset it.
         */
        @Implementation
        fun registerAudioFrameObserver(observer: IAudioFrameObserver?): Int {
            frames = observer
            return 0
        }

        companion object {
            /**
             * Static, so the test reads what any engine instance recorded. A thread-safe list and
             * a volatile field let the test thread read what calls on other threads wrote.
             */
            val joined = CopyOnWriteArrayList<Pair<String, String?>>()
            @Volatile var frames: IAudioFrameObserver? = null
        }
    }

    /**
     * Fails with an IllegalStateException naming what was awaited after 30 seconds of real time.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // Each round runs the main looper's pending work, then sleeps 20 ms so background threads
        // can make progress.
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs the app's suspending call off the main thread (its answers may need the main looper) and gives its result. */
    private fun <T> call(what: String, block: suspend () -> T): T {
        val result = CompletableFuture<T>()
        // Failures are kept in the future rather than lost on the thread, and result.get()
        // rethrows them wrapped in an ExecutionException.
        thread { runCatching { runBlocking { block() } }.fold({ result.complete(it) }, { result.completeExceptionally(it) }) }
        // The test thread keeps pumping the main looper while the call runs; blocking in get() at
        // once would stall any answer that needs the main looper.
        await(what) { result.isDone }
        return result.get()
    }

    @Test
    fun `entering a room joins its voice channel with the join answer's token, and a guess room's with its recorded frames`() {
        // The voice SDK keeps one engine per process: one that an earlier test made (without this device) goes first.
        RtcEngine.destroy()
        // Clears records that an earlier test in the same process may have left.
        VoiceSdk.joined.clear()
        VoiceSdk.frames = null
        // use closes the server process when the block ends, even on failure.
        ServerProcess.start().use { server ->
            val session = wpRoomService().roomSession
            val channels = CopyOnWriteArrayList<String>()
            val listener = object : RoomStateListener {
                // Each change is recorded as the new state and the room id, the form the
                // assertions compare against.
                override fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
                    channels += "$toState ${flowStateInfo.roomId}"
                }
            }
            try {
                // Signed up by phone (as VerifyCodeActivity does), the app's socket open.
                val phone = "+12025550191"
                val login = LoginViewModel()
                val sent = mutableListOf<Any?>()
                // The code must have been sent before registering with it; observeForever needs no
                // lifecycle owner.
                login.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER).observeForever { sent += it }
                await("the code") { sent.isNotEmpty() }
                val signedIn = mutableListOf<Any?>()
                login.registerResult.observeForever { signedIn += it }
                // The code is read from the local server for this phone number.
                login.phoneVerifyCodeRegister(phone, server.codeFor(phone), "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
                await("the sign-in") { signedIn.isNotEmpty() }
                assertTrue("$signedIn", signedIn.single() is Resource.Success<*>)
                val net = NetworkService.innerService as NetworkService
                // The connection state is private, so it is read through reflection to know when
                // the socket is connected.
                val socketState = NetworkService::class.java.getDeclaredField("connectState").apply { isAccessible = true }
                net.connect()
                await("the socket") { socketState.get(net) == ISocket.ConnectState.CONNECTED }
                // The user's own room, made a guess room as the room's mode picker asks it.
                val me = loginManager.getUid()
                val rooms = App.instance.networkService.create(RoomApi::class.java)
                // Room creation goes through the app's own network service, now that the user is
                // signed in and the socket is open.
                assertTrue(call("the room") { rooms.createRoom(CreateRoomReq("Guess", "")) } is Resource.Success)
                // The request puts the user's own room, whose id is the user's uid, into the
                // guess-game mic mode.
                val guess = RoomMicModeInfo.buildRoomMicModeReq(me, RoomMicMode.ROOM_MIC_GUESS_GAME.modeId, null)
                assertTrue(call("the mode") { rooms.setRoomMicMode(guess) } is Resource.Success)

                // Added only now, so the recorded channel events start with the first room entry.
                session.addListener(listener)
                // Room 1 (a chat room), entered as EnterRoomUriInterceptor enters it: its channel, with no frames.
                assertTrue(call("Room 1") { session.requestRoomJoin(JoinRoomRequest(100001L)) } is Resource.Success)
                await("Room 1's channel") { "CHANNEL_IN 100001" in channels }
                // The engine was asked to join once, for channel 100001, with a non-empty token.
                assertEquals("100001", VoiceSdk.joined.single().first)
                assertTrue(VoiceSdk.joined.single().second!!.isNotEmpty())
                // A chat room registers no audio frame observer.
                assertNull(VoiceSdk.frames)

                // Then the guess room: Room 1's channel is left, the guess room's joined with the recorded frames.
                assertTrue(call("the guess room") { session.requestRoomJoin(JoinRoomRequest(me)) } is Resource.Success)
                await("the guess room's channel") { "CHANNEL_IN $me" in channels }
                // The exact order shows room 100001's channel was left before the guess room's was
                // joined.
                assertEquals(listOf("CHANNEL_IN 100001", "CHANNEL_LEAVE 100001", "CHANNEL_IN $me"), channels)
                assertEquals(listOf("100001", "$me"), VoiceSdk.joined.map { it.first })
                // Entering the guess room registered an audio frame observer with the engine.
                assertNotNull(VoiceSdk.frames)
            } finally {
                // Leaves the room, logs out and destroys the engine even after a failure, so the
                // next test starts with no room, no session and a fresh engine.
                call("the leave") { session.tryLeaveRoom(LeaveRoomReason.INITIATIVE) }
                session.removeListener(listener)
                loginManager.logout(false)
                RtcEngine.destroy()
            }
        }
    }
}
