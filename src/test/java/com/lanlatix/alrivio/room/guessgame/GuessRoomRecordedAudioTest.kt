package com.lanlatix.alrivio.room.guessgame

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.asr.listener.RecognitionListener
import app.asr.model.AccessCertificate
import app.guessgame.result.GameCredentialInfo
import app.guessgame.result.GuessAnswerGrabRes
import app.sink.StreamSink
import asr.AsrService
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.guessgame.manager.GuessGameManager
import com.lanlatix.alrivio.guessgame.manager.guessGameManager
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStageData
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.RoomState
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.RtcEngine
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun `a guess room's recorded frames reach speech recognition while the player may speak, and a chat room asks for none`() {
        // The voice SDK keeps one engine per process: one that an earlier test made (without this device) goes first.
        RtcEngine.destroy()
        val session = JoinedRoom.join()
        val seats = wpRoomService().micController
        val app = App.instance
        val asr = app.javaClass.getDeclaredField("asrService\$delegate").apply { isAccessible = true }
        val appAsr = asr.get(app)
        val round = GuessGameManager::class.java.getDeclaredField("mCurrentRound").apply { isAccessible = true }
        val gameRound = round.get(guessGameManager)
        val sent = mutableListOf<ByteArray>()
        val recognizing = AtomicBoolean()
        asr.set(app, lazyOf(AsrService {
            object : StreamSink {
                override fun connect(path: String, certificate: AccessCertificate, roomId: String, listener: RecognitionListener) {
                    listener.onStartRecord()
                    recognizing.set(true)
                }
                override fun send(data: ByteArray) { synchronized(sent) { sent += data } }
                override fun flush() {}
                override fun release() {}
            }
        }))
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            // Entered a guess room (its mic mode), its page shown, and its channel joined as WPJoinController joins it.
            session.notifyRoomStateChanged(RoomState.INIT, RoomState.ROOM_IN, FlowStateInfo(77L))
            seats.onMicModeChanged(RoomMicMode.ROOM_MIC_GUESS_GAME, RoomMicMode.ROOM_MIC_GUESS_GAME, null)
            room.get().supportFragmentManager.beginTransaction().add(android.R.id.content, GuessGameRoomFragment()).commitNow()
            session.joinChannel(JoinChannelReason.RTC_CHANGED, "token", seats.getRoomType() == RoomType.GUESS, null)
            await("the engine's frame observer") { VoiceSdk.registered != null }

            // The own player's answering turn: the speech recognition opens, then the player may speak.
            val game = GuessGameModule.getGuessGameViewModel(room.get()) as GuessGameViewModel
            val me = AccountModule.getUid()
            (guessGameManager as GuessGameManager).handleGrabAnswer(
                GuessAnswerGrabRes(true, 1, "g", GameCredentialInfo("t", "id", "key", "recognizer", "range", 0L))
            )
            game.onGameReset(GuessGameInfo(gameId = "g", stageCountDownSec = 10, currentStageData = GuessGameStageData(me)).apply {
                gamePlayers = listOf(GamePlayerInfo(playerId = me))
            })
            await("the recognition") { recognizing.get() }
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

            // Another room, a chat room: its channel is joined with no frame observer.
            session.setJoinedRoomInfo(RoomInfo().apply { roomId = 78L })
            seats.onMicModeChanged(RoomMicMode.ROOM_MIC_NORMAL, RoomMicMode.ROOM_MIC_NORMAL, null)
            session.joinChannel(JoinChannelReason.RTC_CHANGED, "token", seats.getRoomType() == RoomType.GUESS, null)
            await("no frame observer") { VoiceSdk.registered == null }
        } finally {
            runBlocking { session.leaveChannel(LeaveChannelReason.INITIATIVE) }
            session.notifyRoomStateChanged(RoomState.ROOM_IN, RoomState.ROOM_LEAVE, FlowStateInfo(77L))
            room.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            round.set(guessGameManager, gameRound)
            asr.set(app, appAsr)
            JoinedRoom.leave()
            RtcEngine.destroy()
        }
    }
}
