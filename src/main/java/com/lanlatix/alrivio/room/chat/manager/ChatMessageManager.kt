/*
 * Keeps one room's chat list in memory and pushes it to ChatMessageView instances through
 * dispatch. Room state events drive it. Entering a new room clears the list and draft and seeds
 * notice lines, re-entering the same room only resubscribes, and leaving clears everything and
 * unsubscribes the text-broadcast and room-config listeners. Every incoming message passes through
 * addMessageInner. It gives the message the next sequence position, tracks the latest at-me
 * message and the latest emotion of each kind, and trims the list past 300. It then sends the
 * views the full snapshot, the new batch and any changed older messages.
 */
package com.lanlatix.alrivio.room.chat.manager

import android.text.Editable
import android.text.SpannableStringBuilder
import androidx.annotation.MainThread
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import app.chat.message.SystemMessageContent as PlainTextMsgContent
import app.chat.message.TextContent as TextMsgContent
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.emotion.data.EmotionKind
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.LuckyNumberConfig
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.local.RoomShowLuckyNumberLocalService
import com.lanlatix.alrivio.room.sdk.service.roomService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.room.listener.RoomStateListener
import app.room.RoomConfigUpdateNotify
import app.view.ResourceUtils
import com.lanlatix.frame.room.data.FlowStateInfo

/**
 * One lazily created manager; the JvmName keeps this getter from clashing on the JVM with
 * getChatMessageManager below.
 */
@get:JvmName("chatMessageManagerValue")
val chatMessageManager: ChatMessageManager2 by lazy { ChatMessageManager() }

fun getChatMessageManager(): ChatMessageManager2 = chatMessageManager

class ChatMessageManager : BaseFrame<ChatMessageView>(), ChatMessageManager2, RoomStateListener {
    companion object {
        private const val MAX_MESSAGE_SIZE = 300
        private const val CUT_MESSAGE_SIZE = 100
    }

    private var roomId: Long? = null
    /**
     * Next value for ChatMessage.position. Only clearMessage resets it, so positions keep rising
     * through trims, and messages are found by position rather than by list index.
     */
    private var messageSeq: Long = 0

    private var atMeMessage: AtMeMessage? = null
    private var historyInput: Editable? = null
    private val joinController by lazy { roomService().roomSession }
    private val memberController by lazy { roomService().memberController }

    /**
     * Held in arrival order and handed to views only as copies.
     */
    private val messages = ArrayList<ChatMessage>()

    /**
     * Map<表情kind, 最新消息的索引>
     */
    private var kindIndexMap: HashMap<Int, Int> = HashMap()

    private val textBroadcastListener: TextBroadcastListener = TextBroadcastListener()
    private val roomConfigListener: RoomConfigChangeListener = RoomConfigChangeListener()

    /**
     * Registers for room state changes as soon as the singleton is created, so onRoomStateChanged
     * drives onRoomIn and onRoomLeaved.
     */
    init {
        joinController.addListener(this)
    }

    /**
     * Used for updates: views receive the changed message with its current list index through
     * insertMessage.
     */
    private fun notifyMessageUpdate(index: Int, message: ChatMessage) {
        dispatch { it.insertMessage(index, message) }
    }

    private fun notifyAtMeMessageChanged(atMeMsg: AtMeMessage?) {
        dispatch { it.showAtMeMessage(atMeMsg) }
    }

    private fun notifyMessageChanged(messages: List<ChatMessage>) {
        dispatch { it.appendMessages(messages) }
    }

    private fun notifyNewMessageAdded(msgList: List<ChatMessage>) {
        dispatch { it.showMessages(msgList) }
    }

    private fun notifyHistoryInputChanged(input: Editable?) {
        dispatch { it.setInputText(input) }
    }

    /**
     * roomId becomes 0 rather than null, so a later ROOM_IN for a room with a nonzero id takes the
     * new-room path in onRoomIn.
     */
    private fun onRoomLeaved(flowStateInfo: FlowStateInfo) {
        launch {
            roomId = 0L
            clearMessage()
            clearHistoryInput()
            App.instance.networkService.unsubscribe(textBroadcastListener)
            App.instance.networkService.unsubscribe(roomConfigListener)
        }
    }

    /**
     * Seeds a new room's list with the official notice and, when the room detail has a non-empty
     * notice, a second system line holding it. Both go through setMessages like any other message.
     */
    private fun addNoticeMessages() {
        val list = mutableListOf<ChatMessage>()
        val messageMsg = ChatMessage.factory.create(
            MessageType.SYSTEM,
            content = PlainTextMsgContent(ResourceUtils.getString(R.string.room_chat_official_notice_msg))
        )
        list.add(messageMsg)

        val roomDetail = joinController.getRoomDetail()
        val announcement = roomDetail?.roomNotice
        if (!announcement.isNullOrEmpty()) {
            val noticeMsg = ChatMessage.factory.create(
                MessageType.SYSTEM,
                content = PlainTextMsgContent(
                    ResourceUtils.getString(
                        R.string.room_chat_announcement_msg,
                        announcement
                    )
                )
            )
            list.add(noticeMsg)
        }
        setMessages(list)
    }

    override suspend fun clearHistoryInput() {
        withContext(Dispatcher.main()) {
            historyInput = null
            notifyHistoryInputChanged(null)
        }
    }

    override suspend fun clearMessage() {
        withContext(coroutineContext) {
            messageSeq = 0
            atMeMessage = null
            messages.clear()
            kindIndexMap.clear()
            // Views get an empty list and a null at-me message.
            notifyMessageChanged(emptyList())
            notifyAtMeMessageChanged(atMeMessage)
        }
    }

    private fun copyMessages(): List<ChatMessage> {
        // 复制成一个新的List
        return ArrayList(messages)
    }

    @MainThread
    override fun setInputText(inputText: Editable?) {
        // Null and empty input both clear the draft. Otherwise a SpannableStringBuilder copy is
        // kept, so later edits to the caller's Editable do not change the saved draft, spans
        // included.
        if (inputText == null || inputText.isEmpty()) {
            historyInput = null
            notifyHistoryInputChanged(null)
        } else {
            historyInput = SpannableStringBuilder(inputText)
            notifyHistoryInputChanged(historyInput)
        }
    }

    @MainThread
    override fun getInputText(): Editable? = historyInput

    override fun getAtMeMessage(): AtMeMessage? = atMeMessage

    override fun addMessage(msg: ChatMessage) {
        addMessageInner(listOf(msg))
    }

    override suspend fun getMessages(): List<ChatMessage> {
        return withContext(coroutineContext) {
            copyMessages()
        }
    }

    /**
     * Reacts only to the room lucky number config type. The system line shows maxValue when
     * enableMax is set, else rangeEnd. When the price differs from
     * RoomShowLuckyNumberLocalService.settingCoinValue, the latest LuckyNumber emotion message,
     * found by its stored position, gets the new price and is sent to the views again.
     */
    private fun onRoomLuckyNumberConfigUpdate(type: Int, configValue: String) {
        if (type != GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value) return
        launch {
            configValue.fromJson(LuckyNumberConfig::class.java)?.let {
                val rangeEnd = it.rangeEnd
                val max = it.maxValue
                val enableMax = it.enableMax
                val messages = mutableListOf<ChatMessage>()
                messages.add(ChatMessage.factory.create(MessageType.SYSTEM, PlainTextMsgContent(
                    ResourceUtils.getString(R.string.chat_message_room_change_config, if (enableMax) max else rangeEnd))))
                if (it.price != RoomShowLuckyNumberLocalService.settingCoinValue) {
                    // 如果价格调整, 更新状态
                    kindIndexMap[EmotionKind.LuckyNumber.kind]?.let { index ->
                        this@ChatMessageManager.messages.firstOrNull { m -> m.position.toInt() == index }?.let { msg ->
                            val content = msg.content as? EmotionMsgContent ?: return@let
                            content.sendEmotionNotify.price = it.price
                            updateMessage(msg)
                        }
                    }
                }
                setMessages(messages)
            }
        }
    }

    override fun setMessages(msgList: List<ChatMessage>) {
        addMessageInner(msgList)
    }

    /**
     * The room whose chat the caller shows: a manager first used after the room was entered has
     * missed its ROOM_IN, so it takes the room up here (the same room only resubscribes).
     */
    override fun setLastReadId(lastReadId: Long?) {
        if (lastReadId != null && lastReadId != 0L) onRoomIn(lastReadId)
    }

    /** The room chat keeps no history beyond this list: both loads hand the views the list held. */
    override suspend fun loadPreviousMessages() = loadLatestMessages()

    override suspend fun loadLatestMessages() {
        withContext(coroutineContext) { notifyMessageChanged(copyMessages()) }
    }

    override fun removeMessage(message: ChatMessage) {
        launch {
            // Views are told only when the message was in the list.
            if (messages.remove(message)) notifyMessageChanged(copyMessages())
        }
    }

    override fun onRoomIn(roomId: Long?) {
        launch {
            // A matching id keeps the list and draft and only subscribes the listeners again; any
            // other id starts the room over.
            if (roomId == this@ChatMessageManager.roomId) {
                App.instance.networkService.subscribe(textBroadcastListener)
                App.instance.networkService.subscribe(roomConfigListener)
                return@launch
            }
            this@ChatMessageManager.roomId = roomId
            clearMessage()
            clearHistoryInput()
            addNoticeMessages()
            App.instance.networkService.subscribe(textBroadcastListener)
            App.instance.networkService.subscribe(roomConfigListener)
        }
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        when (toState) {
            RoomState.ROOM_IN -> onRoomIn(flowStateInfo.roomId)
            RoomState.ROOM_LEAVE -> onRoomLeaved(flowStateInfo)
            else -> {}
        }
    }

    /**
     * Looks the message up by position, not identity, and hands the passed object to the views at
     * that slot.
     */
    override fun updateMessage(message: ChatMessage) {
        launch {
            val index = messages.indexOfFirst { it.position == message.position }
            if (index >= 0) {
                notifyMessageUpdate(index, message)
            }
        }
    }

    fun addMessageInner(msgList: List<ChatMessage>) {
        if (msgList.isEmpty()) return
        launch {
            // messageCount runs ahead with each message, so messageCount - 1 is the index the
            // message will have once the batch is appended.
            var messageCount = messages.size
            val updateMessages = mutableListOf<ChatMessage>()
            msgList.forEach { message ->
                ++messageCount
                message.position = messageSeq++
                val content = message.content
                if (content is TextMsgContent) {
                    if (content.isAtMe) {
                        atMeMessage = AtMeMessage(message, false, messageCount - 1)
                    }
                } else if (content is EmotionMsgContent) {
                    // kindIndexMap holds, per emotion kind, the position (not the list index) of
                    // the newest message of that kind. When another message of the same kind
                    // arrives, the previous one gets price -1 and is queued to be sent to the
                    // views again.
                    val messagesKind = content.sendEmotionNotify.emotionInfo.kind
                    val index = kindIndexMap[messagesKind]
                    kindIndexMap[messagesKind] = message.position.toInt()
                    if (index != null) {
                        // If that earlier message has already been trimmed away, nothing is
                        // changed.
                        messages.firstOrNull { it.position.toInt() == index }?.also { msg ->
                            val lastMessage = msg.content as? EmotionMsgContent ?: return@also
                            lastMessage.sendEmotionNotify.price = -1
                            updateMessages.add(msg)
                        }
                    }
                }
            }
            messages.addAll(msgList)

            // 数据超过最大值, 裁剪数据
            if (messageCount > MAX_MESSAGE_SIZE) {
                // Trimming starts past 300 and keeps the newest messageCount - 100, so 100 are
                // dropped. With 290 held and 15 arriving, messageCount is 305 and the last 205
                // stay.
                val diff = messageCount - CUT_MESSAGE_SIZE
                val realMessages = messages.takeLast(diff)
                messages.clear()
                messages.addAll(realMessages)
                // 设置一次新index
                atMeMessage?.also { atMeMsg ->
                    val index = messages.indexOfFirst { it == atMeMsg.msg }
                    // After trimming, the at-me index is recomputed by equality; if its message
                    // was cut, the at-me message is cleared.
                    if (index >= 0) {
                        atMeMsg.position = index
                    } else {
                        atMeMessage = null
                    }
                }
            }

            // Views get the full snapshot first, then the at-me state, then only the new batch,
            // and last the older emotion messages whose price was reset.
            notifyMessageChanged(copyMessages())
            notifyAtMeMessageChanged(atMeMessage)
            notifyNewMessageAdded(msgList)
            updateMessage(updateMessages)
        }
    }

    private fun updateMessage(msgs: List<ChatMessage>) {
        launch {
            msgs.forEach { msg ->
                val index = this@ChatMessageManager.messages.indexOfFirst { it.position == msg.position }
                if (index >= 0) {
                    notifyMessageUpdate(index, msg)
                }
            }
        }
    }

    inner class TextBroadcastListener : UriSubscriber<ChatMessage>() {
        override val uri: String = "TEXT_BROADCAST"

        override fun filter(data: ChatMessage?): Boolean {
            // Drops null messages, messages without a room id, and messages for any room other
            // than the one currently joined.
            return data?.roomId != null && (joinController.getCurrentRoomId() == data.roomId)
        }

        override fun onReceive(data: ChatMessage) {
            // 同步更新用户信息
            data.textUserInfo?.userInfo?.let {
                memberController.onUserInfoUpdated(it)
            }
            setMessages(listOf(data))
        }
    }

    inner class RoomConfigChangeListener : UriSubscriber<RoomConfigUpdateNotify>() {
        override val uri: String = "URI_ROOM_CONFIG_CHANGE_NOTIFY"

        override fun filter(data: RoomConfigUpdateNotify?): Boolean {
            // Only null payloads are dropped; the config type is checked later in
            // onRoomLuckyNumberConfigUpdate.
            return data != null
        }

        override fun onReceive(data: RoomConfigUpdateNotify) {
            onRoomLuckyNumberConfigUpdate(data.configType, data.configValue)
        }
    }
}
