package com.lanlatix.alrivio.room.guessgame

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.asr.listener.RecognitionListener
import app.asr.model.AccessCertificate
import app.room.CreateRoomReq
import app.room.api2.RoomApi
import app.sink.StreamSink
import asr.AsrService
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.guessgame.manager.GuessGameManager
import com.lanlatix.alrivio.guessgame.manager.guessGameManager
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.room.data.JoinRoomRequest
import com.lanlatix.frame.room.data.LeaveRoomReason
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.RtcEngine
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GuessRoomRecordedAudioTest.VoiceSdk::class])
class GuessRoomRecordedAudioTest {

    /** Agora's engine (a device): it keeps the frame observer it is given, as its native side would. */
    @Implements(className = "io.agora.rtc.internal.RtcEngineImpl", isInAndroidSdk = false)
    class VoiceSdk {
        @Implementation
        fun registerAudioFrameObserver(observer: IAudioFrameObserver?): Int {
            registered = observer
            return 0
        }

        companion object {
            @Volatile var registered: IAudioFrameObserver? = null
        }
    }

    /** Waits for [what]: the join and the frames run on the app's shared threads, which a loaded machine holds up. */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the app's suspending call off the main thread (its answers may need the main looper) and gives its result. */
    private fun <T> call(what: String, block: suspend () -> T): T {
        val result = CompletableFuture<T>()
        thread { runCatching { runBlocking { block() } }.fold({ result.complete(it) }, { result.completeExceptionally(it) }) }
        await(what) { result.isDone }
        return result.get()
    }

    /** A call of the other player straight to the server (signed in by [token]): its answer, which must succeed. */
    private fun post(token: String?, path: String, body: String): JsonObject {
        val request = Request.Builder().url("http://localhost:${ServerProcess.PORT}/$path")
            .post(body.toRequestBody("application/json".toMediaType())).apply { token?.let { header("token", it) } }.build()
        val answer = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals("$path: $answer", 0, answer["code"].asInt)
        return answer
    }

    @Test
    fun `a guess room's recorded frames reach speech recognition with the grab answer's credentials while the player may speak, and a chat room asks for none`() {
        // The voice SDK keeps one engine per process: one that an earlier test made (without this device) goes first.
        RtcEngine.destroy()
        VoiceSdk.registered = null
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The guess game manager is one per process: it starts as in a new process, with no view model of an earlier
        // test's page listening, subscribed to pushes by this test's page (an earlier test's subscription went to that
        // test's app), and taking mic pushes from the first, which an earlier test's server may have numbered past
        // this one's.
        val manager = guessGameManager as GuessGameManager
        manager.listeners.toList().forEach { manager.removeListener(it) }
        manager.unSubscribeNotify()
        val pushes = GuessGameManager::class.java.getDeclaredField("micSeatsPush").apply { isAccessible = true }.get(manager)
        pushes.javaClass.getDeclaredField("localVersion").apply { isAccessible = true }.setLong(pushes, 0L)
        val session = wpRoomService().roomSession
        val seats = wpRoomService().micController
        val app = App.instance
        val asr = app.javaClass.getDeclaredField("asrService\$delegate").apply { isAccessible = true }
        val appAsr = asr.get(app)
        val sent = mutableListOf<ByteArray>()
        val opened = CopyOnWriteArrayList<Pair<String, AccessCertificate>>()
        asr.set(app, lazyOf(AsrService {
            object : StreamSink {
                override fun connect(path: String, certificate: AccessCertificate, roomId: String, listener: RecognitionListener) {
                    opened += path to certificate
                    listener.onStartRecord()
                }
                override fun send(data: ByteArray) { synchronized(sent) { sent += data } }
                override fun flush() {}
                override fun release() {}
            }
        }))
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ServerProcess.start().use { server ->
            try {
                // Signed up by phone (as VerifyCodeActivity does), the app's socket open.
                val phone = "+12025550193"
                val login = LoginViewModel()
                val codes = mutableListOf<Any?>()
                login.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER).observeForever { codes += it }
                await("the code") { codes.isNotEmpty() }
                val signedIn = mutableListOf<Any?>()
                login.registerResult.observeForever { signedIn += it }
                login.phoneVerifyCodeRegister(phone, server.codeFor(phone), "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
                await("the sign-in") { signedIn.isNotEmpty() }
                val net = NetworkService.innerService as NetworkService
                val socketState = NetworkService::class.java.getDeclaredField("connectState").apply { isAccessible = true }
                net.connect()
                await("the socket") { socketState.get(net) == ISocket.ConnectState.CONNECTED }
                // The user's own room made a guess room, entered: its channel is joined with the recorded frames.
                val me = loginManager.getUid()
                val rooms = App.instance.networkService.create(RoomApi::class.java)
                assertTrue(call("the room") { rooms.createRoom(CreateRoomReq("Guess", "")) } is Resource.Success)
                val guess = RoomMicModeInfo.buildRoomMicModeReq(me, RoomMicMode.ROOM_MIC_GUESS_GAME.modeId, null)
                assertTrue(call("the mode") { rooms.setRoomMicMode(guess) } is Resource.Success)
                assertTrue(call("the guess room") { session.requestRoomJoin(JoinRoomRequest(me)) } is Resource.Success)
                await("the engine's frame observer") { VoiceSdk.registered != null }
                room.get().supportFragmentManager.beginTransaction().add(android.R.id.content, GuessGameRoomFragment()).commitNow()
                val game = GuessGameModule.getGuessGameViewModel(room.get()) as GuessGameViewModel

                // The user and another player (Moderator, a seed user) take seats and get ready: the game starts.
                assertTrue(call("the seat") { guessGameManager.joinGameSeat(0) } is Resource.Success)
                assertTrue(call("the ready") { guessGameManager.readyGameOp(true) } is Resource.Success)
                val other = post(null, "account/phonelogin", """{"phoneNumber":"+12015550101","code":"secret1"}""")["data"].asJsonObject["token"].asString
                post(other, "gamePlatform/guess/player/join", """{"roomId":$me,"jaldeVik":0}""")
                post(other, "gamePlatform/guess/readyGame", """{"roomId":$me,"op":1}""")
                await("the rush") { guessGameManager.getStage() == GuessGameStage.ANSWER_RUSH }

                // The user's grab, as the grab button sends it: the first grabber's answer carries the recognizer's
                // credentials, and the answering turn opens the recognition with them; then the player may speak.
                val grab = call("the grab") { guessGameManager.grabAnswer() }
                val credentials = checkNotNull((grab as Resource.Success).value.credentialInfo) { "the first grab's answer has no credentials" }
                await("the recognition") { opened.isNotEmpty() }
                assertEquals(credentials.recognizer, opened.single().first)
                assertEquals(credentials.token, opened.single().second.token)
                shadowOf(Looper.getMainLooper()).idle()
                val spoken = ByteArray(2048) { 1 }
                VoiceSdk.registered!!.onRecordFrame(spoken, 1024, 2, 1, 16000)
                await("the spoken frame") { synchronized(sent) { sent.isNotEmpty() } }
                assertEquals(listOf(spoken.toList()), sent.map { it.toList() })

                // A new answering stage: until the recognition opens again, a frame is dropped.
                game.onStageChanged(GuessGameStage.ANSWERING)
                shadowOf(Looper.getMainLooper()).idle()
                val unheard = ByteArray(2048) { 2 }
                VoiceSdk.registered!!.onRecordFrame(unheard, 1024, 2, 1, 16000)
                await("the unheard frame") { game.getAudioData().value?.toList() == unheard.toList() }
                assertEquals(1, sent.size)

                // Another room, a chat room (Room 1): its channel is joined with no frame observer.
                assertTrue(call("Room 1") { session.requestRoomJoin(JoinRoomRequest(100001L)) } is Resource.Success)
                await("no frame observer") { VoiceSdk.registered == null && seats.getRoomType() != RoomType.GUESS }
            } finally {
                call("the leave") { session.tryLeaveRoom(LeaveRoomReason.INITIATIVE) }
                room.pause().stop().destroy()
                shadowOf(Looper.getMainLooper()).idle()
                asr.set(app, appAsr)
                loginManager.logout(false)
                RtcEngine.destroy()
            }
        }
    }
}
