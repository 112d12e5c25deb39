package com.lanlatix.alrivio.room.chatroom

import android.os.Looper
import android.view.View
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import com.lanlatix.frame.base.Resource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The chat room page of room 77 (its owner's uid is 77) as RoomActivity shows it once the room is joined:
 * the room module answers that room, the room SDK is the app's ([sdk] may answer more), its mic mode and layout [micMode]
 * (none: a normal room). [leave] puts the room module back.
 */
class JoinedChatRoom(micMode: Pair<RoomMicMode, RoomMicMode>? = null, sdk: (RoomSdkService) -> RoomSdkService = { it }) {
    private val inert = RoomModule.createService()
    val activity: BaseActivity
    val page: ChatRoomPageFragment

    init {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RoomSdkService.install(sdk(RoomSdkServiceImpl(App.instance.mediaService, AppSupplier().getStatReporter())))
        val joined = object : IRoomService by inert {
            override fun getService(): IRoomService = this
            override fun getRoomId(): Long = 77L
            override fun getOwnerUid(): Long = 77L
            override fun getRoomIdResult(): Resource<Long> = Resource.Success(77L)
            override fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>? = micMode
        }
        RoomModule.service = joined
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val room = ChatRoomFragment.newInstance(-1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, room).commitNow()
        // The page's comps load 300 to 600 ms after they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page = room.childFragmentManager.findFragmentByTag(ChatRoomPage.CHAT.tag) as ChatRoomPageFragment
    }

    /** Idles the main looper, laying the screen out, until [read] gives a value (answers arrive off the main thread); 10 s at most. */
    fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "nothing came within 10 s" }
        }
    }

    /**
     * Runs the main looper one task at a time until [read] gives a value; 10 s at most. For a view that a device
     * (a video player) may take away again in a later task.
     */
    fun <T : Any> step(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "nothing came within 10 s" }
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
    }

    fun leave() {
        RoomModule.service = inert
    }
}
