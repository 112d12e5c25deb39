package com.lanlatix.alrivio.room

import android.os.Looper
import androidx.fragment.app.Fragment
import app.net.ApiResponse
import app.room.api2.RoomSocketApi
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.chatroom.ChatRoomFragment
import com.lanlatix.alrivio.room.chatroom.ChatRoomPage
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.sdk.controller.impl.WPJoinController
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.media.MediaService2
import com.lanlatix.frame.media.rtc.RtcRole
import java.lang.reflect.Proxy
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A room joined as the "/room" route's interceptor leaves it once the server let the user in, and its page. */
object JoinedRoom {
    /** Room 77, "Sunset Lounge", owned by [ownerUid]: the room SDK (over [media]) and its session holding its details. */
    fun join(ownerUid: Long = 0L, media: MediaService2 = App.instance.mediaService): WPJoinController {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RoomSdkService.install(RoomSdkServiceImpl(media, AppSupplier().getStatReporter()))
        val session = wpRoomService().roomSession as WPJoinController
        // The SDK starts by leaving any room still recorded (onInit, on its own thread): that runs first.
        runBlocking { withContext(session.coroutineContext[ContinuationInterceptor]!!) {} }
        session.setJoinedRoomInfo(RoomInfo().apply { roomId = 77L; roomName = "Sunset Lounge"; this.ownerUid = ownerUid })
        return session
    }

    /** The room page of the joined room, shown. */
    fun open(): ActivityController<RoomActivity> {
        val room = Robolectric.buildActivity(RoomActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(room.get().isFinishing)
        return room
    }

    /** The chat room page's part under [tag] ("tag_room_bottom_bar", "tag_room_chat_message", ...). */
    fun part(room: RoomActivity, tag: String): Fragment {
        val chatRoom = room.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().single()
        return chatRoom.childFragmentManager.findFragmentByTag(ChatRoomPage.CHAT.tag)!!.childFragmentManager.findFragmentByTag(tag)!!
    }

    /**
     * The room server's socket as [owner]'s lazy [field] reaches it: each request is added to [sent]
     * (its name and request) and answered as the server takes it (code 0).
     */
    fun serverSocket(owner: Any, field: String, sent: MutableList<Pair<String, Any?>>) {
        val socket = Proxy.newProxyInstance(RoomSocketApi::class.java.classLoader, arrayOf(RoomSocketApi::class.java)) { _, method, args ->
            sent += method.name to args?.firstOrNull()
            Resource.Success(ApiResponse<Any?>())
        } as RoomSocketApi
        owner.javaClass.getDeclaredField("$field\$delegate").apply { isAccessible = true }.set(owner, lazyOf(socket))
    }

    /**
     * The app's media service for a test whose user takes a seat: the RTC engine is a device (its native code does not
     * load here), so the speaker role and the local mic that a seat switches go nowhere.
     */
    fun seatedMedia(): MediaService2 = object : MediaService2 by App.instance.mediaService {
        override fun setClientRole(role: RtcRole) {}
        override fun muteLocalAudioStream(mute: Boolean) {}
    }

    /** Out of the room again, so later tests find none joined. */
    fun leave() {
        (wpRoomService().roomSession as WPJoinController).setJoinedRoomInfo(null)
    }
}
