package com.lanlatix.alrivio.zalvovo.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.message.ChatMessage
import app.chat.message.QuickMessageContent
import app.chat.message.TextContent
import app.room.SendPublicMessageReq
import app.room.api2.RoomSocketApi
import app.zalvovo.QuickText
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.zalvovo.viewmodel.CocosPlayerViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import kotlinx.coroutines.launch

/**
 * The chat of a game page, shared by the page's chat components and fragments (activity scoped):
 * the messages of the round, how far the player has read them, the quick texts the player may send
 * and the quick texts to show as bubbles over the players.
 */
class ZalvoVoChatMessageViewModel : BaseViewModel(), CocosPlayerViewModel {

    private val roomSocketService: RoomSocketApi by lazy {
        App.instance.networkService.createSocketApi(RoomSocketApi::class.java)
    }

    private val messages = ArrayList<ChatMessage>()

    /** Each message gets the next seq, so the list helper can tell which ones were read. */
    private var nextSeq = 1L

    val messageList: LiveData<List<ChatMessage>> = MutableLiveData()

    /** Messages after [lastReadSeq]; the message button's dot shows while there are any. */
    val unreadCount: LiveData<Long> = MutableLiveData(0L)

    /** Each reset: an open chat panel closes. */
    val refreshSignal: ObservableLiveData<Unit> = ObservableDataImpl()

    /** The seq of the last message the player has seen in the list. */
    var lastReadSeq: Long = 0L
        set(value) {
            field = value
            unreadCount.emit(messages.count { it.position > value }.toLong(), false)
        }

    override val playerListLiveData: LiveData<List<QuickText>> = MutableLiveData()

    /** A quick text a player sent (its tag is the sender's uid), shown as a bubble over that player. */
    override val playerStateLiveData: ObservableLiveData<QuickText> = ObservableDataImpl()

    /**
     * A line sent to the game room (the player's own too) joins the chat with its sender; another
     * player's quick text also shows as a bubble over that player (one's own shows once sent).
     */
    private val textBroadcastListener = object : UriSubscriber<ChatMessage>() {
        override val uri: String = "TEXT_BROADCAST"

        override fun filter(data: ChatMessage?): Boolean = data != null && data.roomId == cocosRoomManager.getOwnerId()

        override fun onReceive(data: ChatMessage) {
            viewModelScope.launch {
                updatePlayerList(listOf(data))
                val quickText = (data.content as? QuickMessageContent)?.quickTextValue
                if (quickText != null && data.sendUid != AccountModule.getUid()) {
                    quickText.tag = data.sendUid
                    (playerStateLiveData as ObservableDataImpl).emit(quickText)
                }
            }
        }
    }

    init {
        App.instance.networkService.subscribe(textBroadcastListener)
        viewModelScope.launch {
            getGlobalConfigManager().getConfigList(GlobalConfigType.GLOBAL_GAME_QUICK_MESSAGE, QuickText::class.java)
                ?.let { playerListLiveData.emit(it) }
        }
    }

    /** Adds messages to the end of the round's chat. */
    override fun updatePlayerList(players: List<ChatMessage>) {
        players.forEach {
            it.position = nextSeq++
            messages.add(it)
        }
        messageList.emit(messages.toList(), false)
        unreadCount.emit(messages.count { it.position > lastReadSeq }.toLong(), false)
    }

    /** Sends [item] to the game room; once sent it shows over the sender (the room's broadcast brings it to the chat). */
    override fun getPlayerActionResult(item: QuickText): LiveData<Resource<Any?>> {
        val uid = AccountModule.getUid()
        return send(ChatMessage.factory.createWithSendUid(MessageType.QUICK_MESSAGE, QuickMessageContent(item), uid)) {
            item.tag = uid
            (playerStateLiveData as ObservableDataImpl).emit(item)
        }
    }

    /** Sends a text the player typed to the game room (the room's broadcast brings it to the chat). */
    fun sendText(text: String): LiveData<Resource<Any?>> =
        send(ChatMessage.factory.createWithSendUid(MessageType.TEXT, TextContent(text), AccountModule.getUid())) {}

    private fun send(message: ChatMessage, onSent: () -> Unit): LiveData<Resource<Any?>> {
        val liveData = ResultLiveData<Resource<Any?>>()
        viewModelScope.launch {
            val roomId = when (val result = cocosRoomManager.getRoomId()) {
                is Resource.Success -> result.data
                is Resource.Failure -> {
                    liveData.emit2(result)
                    return@launch
                }
            }
            message.setRoomId(roomId)
            val req = SendPublicMessageReq(message.typeValue.type, roomId, message.timestamp, message.content.toJson2() ?: "")
            when (val res = roomSocketService.sendTextRequest(req)) {
                is Resource.Success -> {
                    onSent()
                    liveData.emit2(Resource.Success(res.data.data))
                }
                is Resource.Failure -> liveData.emit2(res)
            }
        }
        return liveData
    }

    /** A new round: the chat starts empty and an open chat panel closes. */
    fun resetChat() {
        messages.clear()
        nextSeq = 1L
        lastReadSeq = 0L
        messageList.emit(emptyList(), false)
        (refreshSignal as ObservableDataImpl).emit(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.unsubscribe(textBroadcastListener)
    }
}
