/*
 * Tests RoomGiftComp, which turns gift notices from the shared GiftViewModel into room effects and
 * lines, in two ways. The first builds the comp on a bare activity with chat-room effect layers
 * and a proxy room service from `room`. It emits notices with the gift-effect decor switch off and
 * then on, and checks whether the effect layer appears. The second runs a joined room against a
 * local server and a stubbed profile service and pushes a combo send through onGiftNotify. It then
 * checks the server request, the notice that comes back, and the profile lookup of sender and
 * receiver.
 */
package com.lanlatix.alrivio.room.gift.view

import android.os.Looper
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomLayerFactory
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomViewIds
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.testService
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.storage.file.WeFile
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomGiftCompTest {

    /** A room whose calls answer empty values, with every room feature (gift effects) switched on. */
    private fun room(type: Class<*>): Any? = when {
        // This is the same reflective empty-value proxy as `quiet`, except that
        // isRoomFeatureEnabled answers true. Every feature check therefore passes, whichever
        // feature is asked about.
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "equals" -> false
                "hashCode" -> 0
                "toString" -> type.name
                "isRoomFeatureEnabled" -> true
                else -> room(method.returnType)
            }
        }
        // Primitive return types need a value, because a proxy handler that returns null for a
        // primitive return type throws NullPointerException.
        type == java.lang.Boolean.TYPE -> false
        type == Integer.TYPE -> 0
        type == java.lang.Long.TYPE -> 0L
        type == String::class.java -> ""
        type.isEnum -> type.enumConstants.first()
        type == List::class.java || type == Collection::class.java -> emptyList<Any>()
        type == Set::class.java -> emptySet<Any>()
        type == Map::class.java -> emptyMap<Any, Any>()
        else -> null
    }

    /**
     * Builds a UserInfo from JSON that holds just uid, name and an empty url.
     */
    private fun user(uid: Long, name: String) = Gson().fromJson("""{"uid":$uid,"name":"$name","url":""}""", UserInfo::class.java)

    @Test
    fun `a sent gift's mp4 effect goes to the room's effect layer, unless the user switched gift effects off`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        RoomSdkService.install(room(RoomSdkService::class.java) as RoomSdkService)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = ConstraintLayout(host)
        host.setContentView(root)
        // As the chat room page lays out its effect layers.
        val layers = DynamicLayers(host, root, ChatRoomViewIds.effectViewIds, ChatRoomLayerFactory())
        val comp = RoomGiftComp(host, layers, root) { null }
        // create() runs before anything is emitted, and the looper idle lets its start-up work
        // finish first.
        comp.create()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        // The file holds 16 zero bytes in the cache directory. The test checks which layer the
        // effect is routed to, not its playback.
        val effect = File(app.cacheDir, "rose.mp4").apply { writeBytes(ByteArray(16)) }
        val gift = GiftInfo(id = 9, name = "Rose").apply { effectSaveResource = EffectSaveResource(WeFile(effect), EffectAnimType.MP4.type) }
        // Each emit uses a different timeMillis (1, then 2), so the two notices are not equal
        // values.
        val notify = { time: Long -> SendGiftNotify(senderUid = 1, receiverUids = listOf(2L), giftInfo = gift, count = 1, timeMillis = time,
            userInfoMap = mapOf(1L to user(1, "Ann"), 2L to user(2, "Bob"))) }
        val gifts = GiftModule.getViewModel(host) as GiftViewModel

        // The user's own switch is off: the notice shows, the animation is dropped.
        comp.applyDecorConfig(mapOf(DecorType.GIFT_EFFECT to CommonSwitchDecor(DecorType.GIFT_EFFECT, false)))
        gifts.giftListData.emit(notify(1L))
        looper.idle()
        // The full-screen effect layer is made only when an effect is handed to it.
        val effectLayer = { root.findViewById<ViewGroup?>(R.id.id_chat_room_gift_effect_view) }
        // Null means the full-screen effect layer was never created for the first notice.
        assertNull(effectLayer())

        comp.applyDecorConfig(mapOf(DecorType.GIFT_EFFECT to CommonSwitchDecor(DecorType.GIFT_EFFECT, true)))
        gifts.giftListData.emit(notify(2L))
        looper.idle()
        // With the switch on, the second notice's MP4 effect creates the layer as a
        // DynamicGiftEffectLayout.
        assertTrue(effectLayer() is DynamicGiftEffectLayout)
        // Destroying the comp and idling runs its teardown within this test.
        comp.destroy()
        looper.idle()
    }

    @Test
    fun `in a joined room, the user's combo send goes to the server and comes back to the room as who sent what to whom`() {
        // The user (Ann, 7) sends to Omar (5); their profiles as the profile service gives them.
        val people = mapOf(7L to UserInfo(uid = 7L, name = "Ann"), 5L to UserInfo(uid = 5L, name = "Omar"))
        // A thread-safe list is used because fetchUserInfos is a suspend call that may run off the
        // test thread while the test reads the list.
        val looked = CopyOnWriteArrayList<Set<Long>>()
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 7L
            override suspend fun fetchUserInfo(uid: Long, refresh: Boolean, attrs: Set<UserAttr>?, scene: GetProfileScene): Resource<UserInfo> =
                people[uid]?.let { Resource.Success(it) } ?: Resource.Failure(DownloadError())
            // Each batch of uids asked for is recorded, and only the known profiles among them are
            // returned.
            override suspend fun fetchUserInfos(uids: Set<Long>, refresh: Boolean, attrs: Set<UserAttr>?): Resource<Map<Long, UserInfo>> =
                Resource.Success(people.filterKeys { it in uids }).also { looked += uids }
        }
        // The app's server is not here: the gift (id 9) and the send, as the server answers them.
        val rose = """{"resourceId":9,"price":99,"name":"Rose","iconUrl":"","type":1,"status":1}"""
        // The config lookup returns the Rose JSON, and the send answers with code 0 and a
        // giftCoinValue of 99.
        val server = LocalApiServer().serve("/config/getGiftConfigById", """{"code":0,"data":$rose}""")
            .serve("/gift/send", """{"code":0,"data":{"giftCoinValue":99}}""").install()
        val room = JoinedChatRoom()
        try {
            // As the panel's combo button sends it: the second send of one combo, on the room's gift view model.
            val gifts = GiftModule.getViewModel(room.activity) as GiftViewModel
            // The data holds receivers {5}, the Rose parsed from the same JSON, a count of 1, the
            // IN_ROOM scene and a combo key. comboIndex is set to 2 after construction to mark the
            // second step.
            gifts.onGiftNotify(GiftComboData(setOf(5L), Gson().fromJson(rose, GiftInfo::class.java), 1, FromScene.IN_ROOM.scene, "combo-ann-1")
                .apply { comboIndex = 2 })
            // await waits for the view model's first non-null notice.
            val sent = room.await { gifts.giftListData.value }
            assertTrue(server.asked.toString(), "/gift/send" in server.asked)
            // Sender 7 to 5, the combo's second step, two shown.
            assertEquals("7 -> [5] combo 2 x2", "${sent.senderUid} -> ${sent.receiverUids} combo ${sent.comboCount} x${sent.displayCount}")
            // The view model's user info must resolve to Ann, the self uid 7.
            assertEquals("Rose" to "Ann", sent.giftInfo.name to room.await { gifts.userInfo.value }.name)
            // The room's gift notices look up who sent it to whom.
            room.await { looked.firstOrNull { it == setOf(5L, 7L) } }
        } finally {
            room.leave()
            server.close()
            ProfileModule.testService = inert
        }
    }
}
