/*
 * Holds the chat room's current page and offers two events with no payload, which the exit and
 * chat-page fire methods emit to observers.
 */
package app.chatroom.viewmodel

import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.room.chatroom.ChatRoomPage

class ChatRoomViewModel: BaseViewModel() {
    val chatPageEvent = ObservableDataImpl<Unit>()
    val exitEvent = ObservableDataImpl<Unit>()

    var chatRoomPage: ChatRoomPage = ChatRoomPage.CHAT

    fun fireExitEvent() {
        emit(exitEvent, Unit)
    }

    fun fireChatPageEvent() {
        emit(chatPageEvent, Unit)
    }
}
