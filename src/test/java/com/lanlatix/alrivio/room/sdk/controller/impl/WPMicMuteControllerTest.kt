/*
 * Tests the mic mute controller on its own and through the room device view model, recording each
 * boolean sent to the media service's muteLocalAudioStream and muteAllRemoteAudioStreams and
 * comparing the whole sequence at the end. The first test builds the controller over dynamic
 * proxies. The other two join a room through JoinedRoom with a media service that delegates to the
 * app's and overrides only the recorded calls. They leave the room in finally so the next test
 * starts with no joined room.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import android.os.Handler
import android.os.Looper
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.media.MediaService2
import com.lanlatix.frame.room.data.MicMuteReason
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import room.service.access.RoomServiceProvider

@RunWith(RobolectricTestRunner::class)
class WPMicMuteControllerTest {

    /**
     * Builds a java.lang.reflect.Proxy that implements interface T and passes each call's method
     * name and arguments to answer, whose result becomes the return value; null stands for both no
     * result and an absent service. It only works for interfaces, as Proxy cannot stand in for a
     * class.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    @Test
    fun aLockedSeatKeepsTheMicOff() {
        val localMuted = mutableListOf<Boolean>()
        val media = answering<MediaService2> { name, args ->
            if (name == "muteLocalAudioStream") localMuted.add(args!![0] as Boolean)
            null
        }
        // The provider answers only getMediaService; every other lookup on it returns null.
        val ctx = answering<RoomServiceProvider> { name, _ -> if (name == "getMediaService") media else null }
        val mic = WPMicMuteController(ctx, Handler(Looper.getMainLooper()))

        // Before any lock, a user unmute (false) succeeds and sends muteLocalAudioStream(false),
        // the first recorded entry.
        assertTrue(mic.muteMic(false, MicMuteReason.USER_INITIATIVE) is Resource.Success)
        assertTrue(mic.isMicOn())

        // Locking the seat turns the mic off, which sends true as the second entry.
        mic.setMicLocked(true)
        assertFalse(mic.isMicOn())
        // With the seat locked, a user unmute returns Failure and sends nothing more, so the list
        // stays [false, true].
        assertTrue(mic.muteMic(false, MicMuteReason.USER_INITIATIVE) is Resource.Failure)
        assertFalse(mic.isMicOn())
        assertEquals(listOf(false, true), localMuted)
    }

    @Test
    fun `the bottom bar's mic button opens a muted mic and mutes an open one`() {
        val localMuted = mutableListOf<Boolean>()
        JoinedRoom.join(media = object : MediaService2 by App.instance.mediaService {
            override fun muteLocalAudioStream(mute: Boolean) { localMuted += mute }
        })
        try {
            val device = RoomDeviceViewModel()
            // As RoomBottomOperateFragment's icon and switchMic read it.
            fun click() = device.setMicMuteWithReason(!device.isMicMuted(), MicMuteReason.USER_INITIATIVE)
            // A freshly joined room starts with the mic muted.
            assertTrue(device.isMicMuted())
            assertTrue(click() is Resource.Success)
            assertFalse(device.isMicMuted())
            click()
            assertTrue(device.isMicMuted())
            // Two clicks give unmute and then mute, so exactly false and then true reach the media
            // service.
            assertEquals(listOf(false, true), localMuted)
        } finally {
            JoinedRoom.leave()
        }
    }

    @Test
    fun `the bottom bar's speaker button turns the room's sound off and on and leaves the own mic as it is`() {
        val localMuted = mutableListOf<Boolean>()
        val remoteMuted = mutableListOf<Boolean>()
        JoinedRoom.join(media = object : MediaService2 by App.instance.mediaService {
            override fun muteLocalAudioStream(mute: Boolean) { localMuted += mute }
            override fun muteAllRemoteAudioStreams(mute: Boolean) { remoteMuted += mute }
        })
        try {
            val device = RoomDeviceViewModel()
            assertFalse(device.isSpeakerMuted())
            // Speaker toggles go only to muteAllRemoteAudioStreams; the empty localMuted below
            // shows the own mic was never touched.
            device.toggleSpeakerMuted()
            assertTrue(device.isSpeakerMuted())
            device.toggleSpeakerMuted()
            assertFalse(device.isSpeakerMuted())
            assertEquals(listOf(true, false), remoteMuted)
            assertEquals(emptyList<Boolean>(), localMuted)
        } finally {
            JoinedRoom.leave()
        }
    }
}
