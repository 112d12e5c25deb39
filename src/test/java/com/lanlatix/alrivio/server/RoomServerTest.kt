package com.lanlatix.alrivio.server

import android.os.Looper
import android.text.Editable
import androidx.lifecycle.LiveData
import app.chat.message.ChatMessage
import app.chat.message.TextContent
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.manager.AtMeMessage
import com.lanlatix.alrivio.room.chat.manager.ChatMessageManager
import com.lanlatix.alrivio.room.chat.manager.ChatMessageView
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.roomlist.viewmodel.PopularRoomListViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.room.data.JoinRoomRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/** The voice-room jobs through the app's own room, chat, gift and wallet code against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RoomServerTest {

    /** Lets the main looper and the network threads run until [done] holds (up to 20 s). */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Runs the app's suspending call off the main thread (its answers may need the main looper) and gives its result. */
    private fun <T> call(what: String, block: suspend () -> T): T {
        val result = CompletableFuture<T>()
        thread { runCatching { runBlocking { block() } }.fold({ result.complete(it) }, { result.completeExceptionally(it) }) }
        await(what) { result.isDone }
        return result.get()
    }

    private fun <T> LiveData<T>.collect(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list.add(it) } }

    /** The phone sign-up as VerifyCodeActivity does it, with the code read from the server's log. */
    private fun signIn(server: ServerProcess, phone: String) {
        val vm = LoginViewModel()
        val sent = vm.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER).collect()
        await("the code") { sent.isNotEmpty() }
        val results = vm.registerResult.collect()
        vm.phoneVerifyCodeRegister(phone, server.codeFor(phone), "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
        await("the sign-in") { results.isNotEmpty() }
        assertTrue(results.single() is Resource.Success)
    }

    @Test
    fun `a signed-in user lists the rooms, enters one, takes a seat, chats and sends a gift that costs coins`() {
        ServerProcess.start().use { server ->
            try {
                signIn(server, "+12025550150")
                val me = loginManager.getUid()

                // The popular list's first load (the Rooms tab), as PopularRoomListFragment asks it.
                val lists = PopularRoomListViewModel()
                val pages = lists.countryRoomList.collect()
                lists.loadRoomList(true, "")
                await("the room list") { pages.isNotEmpty() }
                val rooms = (pages.single().second as Resource.Success).data.roomList
                assertTrue(rooms.isNotEmpty())
                val roomId = (rooms.first() as RoomListItemData).roomInfo.roomId

                // The app's socket opens after the sign-in; a request sent before it is open is refused (1003).
                val net = NetworkService.innerService as NetworkService
                val socketState = NetworkService::class.java.getDeclaredField("connectState").apply { isAccessible = true }
                net.connect()
                await("the socket") { socketState.get(net) == ISocket.ConnectState.CONNECTED }

                // Entering as EnterRoomUriInterceptor does: JOINROOM over the app's socket and room/info.
                // The room's chat list as the room page shows it: a chat manager of this app start (the shared one was made
                // by an earlier test in this JVM, on the room service that test installed).
                val chat = ChatMessageViewModel()
                val shown = mutableListOf<ChatMessage>()
                ChatMessageManager().addListener(object : ChatMessageView {
                    override fun showMessages(messages: List<ChatMessage>) { shown += messages }
                    override fun appendMessages(messages: List<ChatMessage>) { shown += messages }
                    override fun showAtMeMessage(atMeMessage: AtMeMessage?) {}
                    override fun insertMessage(position: Int, message: ChatMessage) { shown += message }
                    override fun setInputText(inputText: Editable?) {}
                })
                val session = wpRoomService().roomSession
                val entry = EnterRoomInfo(roomId, JoinRoomFrom.HOME_TAB.from)
                val joined = call("the join") { session.requestRoomJoin(JoinRoomRequest(entry.roomId, entry.from, entry.password)) }
                assertTrue("$joined", joined is Resource.Success)
                assertEquals(roomId, session.getCurrentRoomId())

                // The seats: MIC_GET_REQUEST gives the room's 8 seats, then a seat taken comes back as MIC_PUSH.
                val seats = wpRoomService().micController
                val got = call("the seats") { seats.updateMicSettings(false, true) }
                assertTrue("$got", got is Resource.Success)
                await("the seats") { seats.getJaldeVik(MicIndex.MIC_8).micIndex == MicIndex.MIC_8.index }
                val taken = call("the seat") { seats.requestMicOperate(MicOperate.MIC_ON, MicIndex.MIC_2, me) }
                assertTrue("$taken", taken is Resource.Success)
                await("MIC_PUSH") { seats.getJaldeVikByUid(me)?.micIndex == MicIndex.MIC_2.index }

                // A public chat message as ChatInputDialog sends it comes back to the room as TEXT_BROADCAST.
                val sent = chat.sendChatMessage(ChatMessage.factory.create(MessageType.TEXT, TextContent("Hello room"))).collect()
                await("the send") { sent.isNotEmpty() }
                assertTrue("${sent.single()}", sent.single() is Resource.Success)
                await("TEXT_BROADCAST") {
                    shown.any { it.sendUid == me && (it.content as? TextContent)?.text == "Hello room" }
                }

                // A gift from the panel (GiftManager.queryGiftResult) to the owner: the sender's coins go down by its price.
                val before = (call("the balance") { walletManager.queryBalance(Currency.Coin) } as Resource.Success).data
                val gift = (call("the gift") { getGiftManager().getGiftById(1L) } as Resource.Success).data
                val owner = session.getRoomDetail()!!.ownerUid
                val answer = call("the send") { getGiftManager().queryGiftResult(GiftComboData(setOf(owner), gift, 2, FromScene.IN_ROOM.scene)) }
                assertTrue("$answer", answer is Resource.Success)
                val spent = (answer as Resource.Success).data.data!!.giftCoinValue
                assertEquals(gift.price * 2L, spent)
                val after = (call("the balance") { walletManager.queryBalance(Currency.Coin) } as Resource.Success).data
                assertEquals(before - spent, after)
            } finally {
                // The session lives in a singleton that outlasts the test: the next tests start signed out.
                loginManager.logout(false)
            }
        }
    }
}
