/*
 * Drives one chat session screen. It keeps an in-memory, oldest-first list of ChatMessage entries,
 * merges into it pages read from the local message table and pulled from the session API, and
 * pushes the list to observers through messagesLiveData. Each merge filters the incoming batch
 * through addMessageAfter or addMessageBefore, which register a key in messageKeys and reject
 * repeats or out-of-order timestamps, before calling addAll. Sending compresses and uploads media
 * first, then posts a JSON body to each target uid and reports every outcome on
 * sendResultLiveData. sessionId must be set by loadLocalAndNewMessages or
 * loadLocalAndNewMessagesFrom before the history, new-message or send paths use it.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.AiMessageItem
import activitymessage.ChatMessage
import app.chat.message.PictureCheckRequest
import activitymessage.SessionListItemData
import activitymessage.SessionProfileItem
import activitymessage.isAiSession
import activitymessage.isGroupSession
import activitymessage.isSameSession
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import session.api.SessionApi
import room.callback.RoomSessionListener
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.simpleLazy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.alrivio.imageselect.util.compressVideo
import com.lanlatix.alrivio.imageselect.util.getVideoThumbnail
import com.lanlatix.alrivio.message.constant.MessageChatAIBusy
import com.lanlatix.alrivio.message.constant.MessageChatAISendFailed
import com.lanlatix.alrivio.message.constant.MessageChatAISendLimit
import com.lanlatix.alrivio.message.constant.MessageLevelLowLimitedError
import com.lanlatix.alrivio.message.constant.MessageSizeLimitedError
import com.lanlatix.alrivio.message.datasource.buildChatMessage
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.PullMessageHistoryRequest
import com.lanlatix.alrivio.message.sessiondetail.PullSessionNewMessageListRequest
import com.lanlatix.alrivio.message.sessiondetail.SendMessageRequest
import com.lanlatix.alrivio.message.sessiondetail.SendMessageResponse
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import chat.content.ImageContent
import chat.content.LinkContent
import chat.content.MessageBody
import app.message.dao.MessageDao
import com.lanlatix.alrivio.message.datasource.MessageDatabase
import app.message.entity.MessageEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messageviewmodel.MessageRepository
import app.log.Logger
import java.io.File
import com.lanlatix.alrivio.message.sessiondetail.toSessionData
import com.lanlatix.frame.base.Resource
import tag.UserTag
import app.view.ResourceUtils
import com.lanlatix.alrivio.network.data.ServerCode

/**
 * Log tag used by every Logger call in this view model.
 */
private const val TAG = "tag_message_detail"

// Chat AI 会话的 id
private const val CHAT_AI_SESSION_ID = 998L

// Chat AI 占位消息的 msgId
private const val AI_PLACEHOLDER_MSG_ID = -1000L

/**
 * The listener registered with messageManager in init is this instance, and onNewMessage and
 * onUnreadCountChanged are overrides from its supertypes.
 */
class SessionDetailViewModel : BaseViewModel(), MessageRepository, RoomSessionListener {

    /**
     * Id of the shown session, 0 until a load call stores it. The AI tip helpers compare it with
     * CHAT_AI_SESSION_ID, and sendMessage uses it as the target when no uid list is given.
     */
    var sessionId: Long = 0L
    /**
     * Created on first use, so the database is only opened when a load, send or insert path
     * reaches it.
     */
    internal val messageDao: MessageDao by lazy { MessageDatabase.getDatabase().messageDao }
    /**
     * Built lazily from the app's network service on the first request.
     */
    internal val messageHttpService: SessionApi by lazy { App.instance.networkService.create(SessionApi::class.java) }

    /**
     * Registers for session callbacks as soon as the view model exists; onCleared removes the
     * registration, so the two calls must stay paired.
     */
    init {
        messageManager.addListener(this)
    }

    /**
     * Declared read-only but backed by MutableLiveData so emitDefault can push values;
     * notifyMessagesChanged emits the messages list object on each change.
     */
    override val messagesLiveData: LiveData<List<ChatMessage>> = MutableLiveData()

    /**
     * Carries each send outcome: a Success with the first returned message, or the Failure from
     * whichever step stopped the send.
     */
    override val sendResultLiveData: LiveData<Resource<ChatMessage>> = MutableLiveData()

    override val newMessagesLiveData: LiveData<List<ChatMessage>> = MutableLiveData()

    /**
     * Fed only by onUnreadCountChanged.
     */
    override val unreadCountLiveData: LiveData<Int> = MutableLiveData()
    /**
     * Oldest-first list shown in the UI. History is inserted at index 0 and new or sent messages
     * are appended, while local entries such as tips, the AI placeholder and the profile item are
     * added without a key in messageKeys.
     */
    internal val messages = mutableListOf<ChatMessage>()

    // 会话消息的去重Map
    private val messageKeys = HashMap<String, ChatMessage>()

    /**
     * Busy tip text, read from resources on first use and reused afterwards.
     */
    private val chatAIBusyContent: String by simpleLazy { App.instance.getString(R.string.message_chat_ai_busy) }

    /**
     * First entry whose msgId is not -1. It anchors history paging and the timestamp check in
     * addMessageBefore, and is null when the list is empty or holds only such entries.
     */
    private fun getFirstMessage() = messages.firstOrNull { it.msgId != -1L }

    /**
     * Last entry whose msgId is not -1; addMessageAfter rejects messages older than it.
     */
    private fun getLastMessage() = messages.lastOrNull { it.msgId != -1L }

    /**
     * For group sessions the key joins msgId and official1V1MsgId, so msgId 42 with
     * official1V1MsgId 3 gives "42_3" and two entries sharing a msgId stay distinct. For other
     * sessions the key is the msgId alone, such as "42".
     */
    private fun buildMessageKey(sessionId: String, message: ChatMessage) = if (sessionId.isGroupSession()) {
        "${message.msgId}_${message.official1V1MsgId}"
    } else message.msgId.toString()

    /**
     * Only for the AI session: appends the unsent text as a local outgoing message, then the busy
     * tip, then notifies. sendMessage calls it when the server reports an unfinished AI answer.
     */
    fun addChatAIBusyTip(content: String) {
        if (sessionId != CHAT_AI_SESSION_ID) {
            // 只有Chat Ai才需要显示此提示
            return
        }
        messages.add(ChatMessage.createLocalSendMessage(content))
        messages.add(ChatMessage.createLocalTip(chatAIBusyContent))
        notifyMessagesChanged()
    }

    /**
     * Appends one AiMessageItem for the AI session unless an entry with AI_PLACEHOLDER_MSG_ID
     * already exists, so repeated calls leave a single placeholder. It does not notify; callers
     * emit afterwards.
     */
    fun addPlaceholder() {
        if (sessionId != CHAT_AI_SESSION_ID) {
            // 只有Chat Ai才需要显示此提示
            return
        }
        val hasPlaceHolder = messages.any { it.msgId == AI_PLACEHOLDER_MSG_ID }
        if (hasPlaceHolder) {
            return
        }
        messages.add(AiMessageItem(CHAT_AI_SESSION_ID))
    }

    /**
     * Removes the first AI placeholder entry for the AI session and does nothing when there is
     * none. It does not notify.
     */
    fun removeLocalTip() {
        if (sessionId != CHAT_AI_SESSION_ID) {
            // 只有Chat Ai才需要显示此提示
            return
        }
        val index = messages.indexOfFirst { it.msgId == AI_PLACEHOLDER_MSG_ID }
        if (index != -1) {
            messages.removeAt(index)
        }
    }

    /**
     * Filter predicate for appending. It returns true and records the key only when the key is new
     * and the timestamp is not earlier than the current last message. It never touches messages,
     * because the caller's addAll does that after filtering, so every message in a batch is
     * checked against the tail that existed before the batch.
     */
    fun addMessageAfter(sessionId: String, message: ChatMessage): Boolean {
        val key = buildMessageKey(sessionId, message)
        if (messageKeys.containsKey(key)) {
            Logger.d(
                TAG, "addMessageAfter repeat, sessionId:$sessionId, message:$message"
            )
            return false
        }

        val lastMessage = getLastMessage()
        if (lastMessage != null) {
            // Equal timestamps pass: a tail at 1000 accepts 1000 and rejects 999. A rejected
            // message leaves no key, so a later call may still accept it.
            if (message.timestamp < lastMessage.timestamp) {
                Logger.d(
                    TAG, "addMessageAfter time before, sessionId:$sessionId, message:$message, lastMessage:$lastMessage"
                )
                return false
            }
        }

        // The key is stored while the filter runs, so a second copy inside the same batch is
        // rejected.
        messageKeys[key] = message
        return true
    }

    /**
     * Mirror of addMessageAfter for prepending: it accepts a new key only when the timestamp is
     * not later than the current first message. Callers insert the filtered batch at index 0 only
     * after filtering, so every check sees the first message from before the batch.
     */
    fun addMessageBefore(sessionId: String, message: ChatMessage): Boolean {
        val key = buildMessageKey(sessionId, message)
        if (messageKeys.containsKey(key)) {
            Logger.d(
                TAG, "addMessageBefore repeat, sessionId:$sessionId, message:$message"
            )
            return false
        }

        val firstMessage = getFirstMessage()
        if (firstMessage != null) {
            if (message.timestamp > firstMessage.timestamp) {
                Logger.d(
                    TAG, "addMessageBefore time after, sessionId:$sessionId, message:$message, firstMessage:$firstMessage"
                )
                return false
            }
        }

        messageKeys[key] = message
        return true
    }

    // 检查Chat AI是否有未响应结束的问题或消息
    override fun checkIsChatAIAskIncomplete(): LiveData<Resource<Boolean>> {
        // Asks messageManager whether an AI answer is still pending. On success it adds the
        // placeholder and notifies when one is pending, then emits the flag. A failed check emits
        // nothing, so observers get no value.
        val liveData = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            val hasUnreadReq = messageManager.hasUnreadMessage()
            if (hasUnreadReq is Resource.Success) {
                // 添加占位
                val hasUnreadMessage = hasUnreadReq.data.data == true
                if (hasUnreadMessage) {
                    addPlaceholder()
                    notifyMessagesChanged()
                }

                // 获取结果
                liveData.emitDefault(Resource.Success(hasUnreadMessage))
            }
        }
        return liveData
    }

    /**
     * Forwards the count to unreadCountLiveData unchanged.
     */
    override fun onUnreadCountChanged(count: Int) {
        unreadCountLiveData.emitDefault(count)
    }

    /**
     * Changes to messages become visible to observers only after this call.
     */
    fun notifyMessagesChanged() {
        messagesLiveData.emitDefault(messages)
    }

    /**
     * Builds the profile header for resUid by running the badge and score requests concurrently in
     * scope and awaiting both. A failed request leaves its field unset, and roomId is null when
     * the returned map has no entry for resUid.
     */
    suspend fun getProfileMessage(resUid: Long): SessionProfileItem {
        val item = SessionProfileItem(resUid)
        val deferredTags = scope.async { userTagsDef(resUid) }
        val deferredInRoom = scope.async { userInRoomDef(resUid) }

        val userTagsResponse = deferredTags.await()
        val userInRoomResponse = deferredInRoom.await()

        if (userTagsResponse is Resource.Success) {
            item.tags = userTagsResponse.data
        }

        if (userInRoomResponse is Resource.Success) {
            item.roomId = userInRoomResponse.data[resUid]
        }

        return item
    }

    /**
     * Emits whatever Resource messageManager returns, failures included.
     */
    fun getUserInfo(resUid: Long): LiveData<Resource<UserInfo>> {
        val liveData = ResultLiveData<Resource<UserInfo>>()
        scope.launch {
            liveData.emitDefault(messageManager.getUserInfo(resUid))
        }
        return liveData
    }

    /**
     * Handles a pushed session update. It acts only for the session this screen shows: it pulls
     * messages after the update's read offsets, stores them all, and appends the ones not already
     * in the list.
     */
    override fun onNewMessage(sessionInfo: SessionListItemData) {
        super.onNewMessage(sessionInfo)
        scope.launch {
            val localSession = messageManager.findSession(sessionId)
            // A missing local record makes localSession?.sessionId null, so an update with a
            // non-null id is ignored.
            if (sessionInfo.sessionId != localSession?.sessionId) {
                return@launch
            }
            val finalSessionId = sessionInfo.sessionId
            val newMessagesReq = PullSessionNewMessageListRequest(
                sessionId = finalSessionId,
                sessionReadOffsetMessageId = sessionInfo.sessionMessageReadOffset,
                official1V1OffsetMessageId = sessionInfo.sessionOfficial1V1ReadOffset
            )
            val newMessagesRes = messageHttpService.pullMessage(newMessagesReq)
            if (newMessagesRes !is Resource.Success) {
                Logger.e(TAG, "onNewMessage, localSession:$localSession, sessionInfo:$sessionInfo", newMessagesRes)
                return@launch
            }

            val data = newMessagesRes.data.data
            if (data == null) {
                Logger.d(TAG, "onNewMessage, data is null, localSession:$localSession, sessionInfo:$sessionInfo")
                return@launch
            }

            val messageData = data.messages
            val newMessages = messageData.messages
            if (newMessages.isNullOrEmpty()) {
                Logger.d(TAG, "onNewMessage, messages is null, localSession:$localSession, sessionInfo:$sessionInfo")
                return@launch
            }

            // The session record is updated before the messages are stored or shown.
            messageManager.updateSession(messageData.toSessionMessageData(sessionId))
            // Sorted by msgId so the batch is written and appended in id order.
            val sortedMessages = newMessages.sortedBy { it.msgId }
            // 保存到本地数据库
            withContext(Dispatcher.background()) {
                messageDao.insertMessages(sortedMessages.map { it.toSessionData(sessionInfo.sessionId) })
            }

            // An arriving message clears the AI placeholder before the batch is appended.
            removeLocalTip()
            // 过滤重复消息
            messages.addAll(sortedMessages.filter { addMessageAfter(finalSessionId, it) })
            notifyMessagesChanged()
            // Observers of newMessagesLiveData get the whole sorted batch, including messages the
            // dedup filter kept out of the list.
            newMessagesLiveData.emitDefault(sortedMessages)
        }
    }

    /**
     * Undoes the registration made in init.
     */
    override fun onCleared() {
        super.onCleared()
        messageManager.removeListener(this)
    }

    /**
     * 获取本地和新消息
     */
    override fun loadLocalAndNewMessages(sessionId: Long): LiveData<Pair<Resource<Pair<Int, List<ChatMessage>>>, Resource<List<ChatMessage>>>> {
        // Stores the id first so the helpers reached from loadLocalAndNewMessagesTask see the new
        // session; the task gets this view model and the result LiveData and emits into it.
        this.sessionId = sessionId
        val liveData = ResultLiveData<Pair<Resource<Pair<Int, List<ChatMessage>>>, Resource<List<ChatMessage>>>>()
        scope.launch {
            loadLocalAndNewMessagesTask(sessionId, this@SessionDetailViewModel, liveData)
        }
        return liveData
    }

    /**
     * 刷新UI获取消息
     */
    override fun loadLocalAndNewMessagesFrom(sessionId: Long): LiveData<Resource<List<ChatMessage>>> {
        // Updates the id as well, but then only pulls from the server after the read offsets;
        // nothing is read from the local table here.
        this.sessionId = sessionId
        return loadNewMessages()
    }

    /**
     * 加载历史消息
     */
    override fun loadHistoryMessages(): LiveData<Resource<List<ChatMessage>>> {
        val liveData = ResultLiveData<Resource<List<ChatMessage>>>()
        scope.launch {
            // Notifies after the whole history merge, so prepended pages and any profile item
            // added inside suspendLoadHistoryMessages appear together.
            val localMessages = suspendLoadHistoryMessages()
            notifyMessagesChanged()
            liveData.emitDefault(localMessages)
        }
        return liveData
    }

    /**
     * 加载新消息列表
     */
    override fun loadNewMessages(): LiveData<Resource<List<ChatMessage>>> {
        val liveData = ResultLiveData<Resource<List<ChatMessage>>>()
        scope.launch {
            // A null result, meaning no session record exists, emits nothing.
            suspendLoadNewMessages()?.let { liveData.emitDefault(it) }
        }
        return liveData
    }

    /** The messages after the read offsets; null (nothing to emit) without a session record. */
    internal suspend fun suspendLoadNewMessages(): Resource<List<ChatMessage>>? {
        val sessionInfo = messageManager.findSession(sessionId) ?: return null
        val finalSessionId = sessionInfo.sessionId
        val newMessagesReq = PullSessionNewMessageListRequest(
            sessionId = finalSessionId,
            sessionReadOffsetMessageId = sessionInfo.sessionMessageReadOffset,
            official1V1OffsetMessageId = sessionInfo.sessionOfficial1V1ReadOffset
        )
        val newHisMessages = messageHttpService.pullMessage(newMessagesReq)
        // A Failure is logged and returned as is, while a Success with null data or no messages
        // becomes an empty Success.
        if (newHisMessages is Resource.Failure) {
            Logger.e(TAG, "loadNewMessages failed, newMessagesReq:$newMessagesReq", newHisMessages)
            return newHisMessages
        }

        val data = (newHisMessages as Resource.Success).data.data
        if (data == null) {
            Logger.d(TAG, "loadNewMessages, data is null, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq")
            return Resource.Success(emptyList())
        }

        val messageData = data.messages
        val messages = messageData.messages
        if (messages.isNullOrEmpty()) {
            Logger.d(TAG, "loadNewMessages, messages is null, sessionInfo:$sessionInfo, newMessagesReq:$newMessagesReq")
            return Resource.Success(emptyList())
        }

        // Unlike onNewMessage, this path merges into memory before the database write and the
        // session update. The returned list is the full sorted batch, duplicates included.
        val sortedMessages = messages.sortedBy { it.msgId }
        // 过滤重复消息
        this@SessionDetailViewModel.messages.addAll(sortedMessages.filter { addMessageAfter(finalSessionId, it) })
        // 保存到本地数据库
        withContext(Dispatcher.background()) {
            messageDao.insertMessages(sortedMessages.map { it.toSessionData(sessionInfo.sessionId) })
        }

        messageManager.updateSession(messageData.toSessionMessageData(sessionId))
        // 返回数据
        notifyMessagesChanged()
        return Resource.Success(sortedMessages)
    }

    /**
     * Runs resendMessageTask in scope and returns at once; nothing is handed back to the caller.
     */
    override fun resendMessage(content: ChatMessage, fromScene: Int) {
        scope.launch {
            resendMessageTask(content, fromScene)
        }
    }

    /**
     * 发送消息
     */
    override fun sendMessage(content: String, fromScene: Int, type: MessageType, targetUid: List<Long>?): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // The when is used as an expression over MessageType, so an enum entry without a
            // branch fails compilation here. content goes to the chosen helper unchanged.
            val resend = when (type) {
                MessageType.TEXT -> sendTextMessage(content, fromScene)
                MessageType.IMAGE -> sendImageMessage(content, fromScene)
                MessageType.VIDEO -> sendVideoMessage(content, fromScene)
                MessageType.SHARE_ROOM -> sendShareRoomMessage(content, fromScene, targetUid)
            }
            liveData.emitDefault(resend)
        }
        return liveData
    }

    /**
     * The filePath argument becomes the body's content unchanged.
     */
    private suspend fun sendTextMessage(filePath: String, fromScene: Int) = sendMessage(
        MessageBody(
            type = MessageType.TEXT.type,
            content = filePath
        ), fromScene
    )

    /**
     * Passes targetUid on, so one share can post to several sessions; null means the current
     * session.
     */
    private suspend fun sendShareRoomMessage(filePath: String, fromScene: Int, targetUid: List<Long>?) = sendMessage(
        MessageBody(
            type = MessageType.SHARE_ROOM.type,
            content = filePath
        ), fromScene, targetUid
    )

    /**
     * Image pipeline: compress, upload, run checkPicture on the uploaded URL, wrap the URL and the
     * compressed dimensions as ImageContent JSON, then send. Each failing step is emitted on
     * sendResultLiveData and returned, so later steps do not run.
     */
    private suspend fun sendImageMessage(filePath: String, fromScene: Int): Resource<Any> {
        val resResult = compressImage(filePath, 750, 1334, 500, 50)
        if (resResult is Resource.Failure) {
            Logger.w(TAG, "sendImageMessage, compress failed, filePath:$filePath", resResult)
            sendResultLiveData.emitDefault(resResult)
            return resResult
        }

        val compressResult = (resResult as Resource.Success).data
        val compressFilePath = compressResult.path
        val resUploadImage = App.instance.aliyunOssService.upload(
            UploadFile.UploadFileRequest(
                source = compressFilePath,
                naming = UploadFile.FileType.IMAGE,
                needCompress = true,
                scene = CommonScenes.MESSAGE
            )
        )

        if (resUploadImage is Resource.Failure) {
            Logger.w(TAG, "sendImageMessage, upload failed, filePath:$filePath", resUploadImage)
            sendResultLiveData.emitDefault(resUploadImage)
            return resUploadImage
        }

        val url = (resUploadImage as Resource.Success).data
        // A rejected check stops the send even though the upload has already finished.
        val reportResult = messageHttpService.checkPicture(PictureCheckRequest(picUrl = url))
        if (reportResult is Resource.Failure) {
            Logger.w(TAG, "sendImageMessage, checkPicture failed, uploadedUrl:$url", reportResult)
            sendResultLiveData.emitDefault(reportResult)
            return reportResult
        }

        val body = ImageContent(url = url, width = compressResult.width, height = compressResult.height).toJson()
        // Null or empty JSON is reported as CommonDataNullError.
        if (body.isNullOrEmpty()) {
            val localDataNull = Resource.Failure(CommonDataNullError())
            sendResultLiveData.emitDefault(localDataNull)
            return localDataNull
        }

        return sendMessage(
            MessageBody(type = MessageType.IMAGE.type, content = body),
            fromScene
        )
    }

    /**
     * Video pipeline: size check, compression, thumbnail extraction, concurrent uploads of the
     * thumbnail and the video, then a LinkContent JSON send. Failures are emitted and returned as
     * in the image path.
     */
    private suspend fun sendVideoMessage(filePath: String, fromScene: Int): Resource<Any> {
        // 过滤掉大的
        val fileLength = FileUtils.getFileSize(File(filePath))
        // getFileSize is compared with 10240 and logged in KB. Anything larger fails with
        // MessageSizeLimitedError(10240) before compression starts.
        if (fileLength > 10240) {
            Logger.d(TAG, "sendVideoMessage, file size limited, size:${fileLength}KB")
            val localResult = Resource.Failure(MessageSizeLimitedError(10240))
            sendResultLiveData.emitDefault(localResult)
            return localResult
        }

        val resResult = compressVideo(filePath, 200)
        if (resResult is Resource.Failure) {
            Logger.w(TAG, "sendVideoMessage, compress failed, filePath:$filePath", resResult)
            sendResultLiveData.emitDefault(resResult)
            return resResult
        }

        val getVideoThumbnailResult = getVideoThumbnail(filePath)
        if (getVideoThumbnailResult is Resource.Failure) {
            Logger.w(TAG, "sendVideoMessage, get video thumbnail, filePath:$filePath", resResult)
            sendResultLiveData.emitDefault(getVideoThumbnailResult)
            return getVideoThumbnailResult
        }

        val thumbnailPath = (getVideoThumbnailResult as Resource.Success).data
        val compressResult = (resResult as Resource.Success).data
        val compressFilePath = compressResult.path

        // Both uploads start before either is awaited, so they run concurrently in scope.
        val thumbnailUploadResult = scope.async {
            App.instance.aliyunOssService.upload(
                UploadFile.UploadFileRequest(
                    source = thumbnailPath, naming = UploadFile.FileType.IMAGE, scene = CommonScenes.MESSAGE
                )
            )
        }

        val uploadResult = scope.async {
            App.instance.aliyunOssService.upload(
                UploadFile.UploadFileRequest(
                    source = compressFilePath, naming = UploadFile.FileType.VIDEO, scene = CommonScenes.MESSAGE
                )
            )
        }

        val thumbnailUploadRes = thumbnailUploadResult.await()
        val compressUploadRes = uploadResult.await()

        // Temporary files are deleted once both uploads finish, whatever the results. The
        // compressed file is removed only when its path differs from filePath, so the source file
        // is left alone when compression returned the same path.
        if (compressFilePath != filePath) {
            FileUtils.delete(compressFilePath)
        }
        FileUtils.delete(thumbnailPath)

        // The thumbnail result is checked first, so when both uploads fail the thumbnail failure
        // is the one reported.
        if (thumbnailUploadRes is Resource.Failure) {
            Logger.w(TAG, "sendVideoMessage, upload thumbnail failed, filePath:$filePath", thumbnailUploadRes)
            sendResultLiveData.emitDefault(thumbnailUploadRes)
            return thumbnailUploadRes
        }

        if (compressUploadRes is Resource.Failure) {
            Logger.w(TAG, "sendVideoMessage, upload video failed, filePath:$filePath", compressUploadRes)
            sendResultLiveData.emitDefault(compressUploadRes)
            return compressUploadRes
        }

        val thumbnailUrl = (thumbnailUploadRes as Resource.Success).data
        val mediaUrl = (compressUploadRes as Resource.Success).data
        val content = LinkContent(
            coverUrl = thumbnailUrl,
            mediaUrl = mediaUrl,
            width = compressResult.width,
            height = compressResult.height,
        ).toJson()

        if (content.isNullOrEmpty()) {
            val localDataNull = Resource.Failure(CommonDataNullError())
            sendResultLiveData.emitDefault(localDataNull)
            return localDataNull
        }

        return sendMessage(MessageBody(type = MessageType.VIDEO.type, content = content), fromScene)
    }

    /**
     * Serialises the body once, then posts it to each uid in targetUid, or to sessionId when the
     * list is null. A success or either of the two unfollow codes moves on to the next uid, while
     * the other listed codes end the loop early. The return value is the outcome of the last uid
     * handled; the initial CommonDataNullError is returned only for an empty list.
     */
    private suspend fun sendMessage(content: MessageBody, fromScene: Int, targetUid: List<Long>? = null): Resource<Any> {
        val jsonBody = content.toJson()
        if (jsonBody.isNullOrEmpty()) {
            val localDataNull = Resource.Failure(CommonDataNullError())
            sendResultLiveData.emitDefault(localDataNull)
            return localDataNull
        }

        val targetUids = targetUid ?: listOf(sessionId)
        var localResult: Resource<Any> = Resource.Failure(CommonDataNullError())
        for (resUid in targetUids) {
            // Looked up per target, so each uid is sent its own read offset, or 0 when it has no
            // record.
            val sessionInfo = messageManager.findSession(resUid)
            val sendReq = SendMessageRequest(
                sessionId = resUid,
                content = jsonBody,
                offset = sessionInfo?.sessionMessageReadOffset ?: 0L,
                source = fromScene
            )

            // 发送消息
            val sendResponse = messageHttpService.sendMessage(sendReq)
            Logger.e(TAG, "sendMessage, sessionInfo:$sessionInfo, sendReq:$sendReq", sendResponse)
            if (sendResponse is Resource.Success) {
                // A success without data or without messages stops the remaining targets with
                // CommonDataNullError.
                val sendRes = sendResponse.data.data
                if (sendRes == null) {
                    Logger.e(TAG, "sendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendReq")
                    val nullResult = Resource.Failure(CommonDataNullError())
                    sendResultLiveData.emitDefault(nullResult)
                    return nullResult
                }

                val messageData = sendRes.messageData
                val messages = messageData.messages
                if (messages.isNullOrEmpty()) {
                    Logger.e(TAG, "sendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendReq")
                    val nullResult = Resource.Failure(CommonDataNullError())
                    sendResultLiveData.emitDefault(nullResult)
                    return nullResult
                }

                // 添加并过滤重复的
                this.messages.addAll(messages.filter { addMessageAfter(messageData.sessionId, it) })

                // 保存数据库
                withContext(Dispatcher.background()) {
                    messageDao.insertMessages(messages.map { it.toSessionData(messageData.sessionId) })
                }

                // The session update is keyed by resUid, while dedup and storage use
                // messageData.sessionId from the response.
                messageManager.updateSession(messageData.toSessionMessageData(resUid))
                // 如果是AI发送的消息，需要加占位
                if (resUid.isAiSession()) {
                    addPlaceholder()
                }
                // 通知UI更新
                notifyMessagesChanged()
                // Reports the first returned message; continue moves on to the next target.
                localResult = Resource.Success(messages[0])
                sendResultLiveData.emitDefault(localResult)
                continue
            }

            // Any response that reaches this point is handled as a Failure, whose error supplies
            // serverCode and, for some codes, a SendMessageResponse payload.
            sendResponse as Resource.Failure
            val serverCode = sendResponse.error.serverCode
            // This code is a failure that still carries the sent message. The message is merged
            // and saved like a success, followed by a local entry with a type -1 body and uid 0,
            // and the loop continues with a Success result.
            if (serverCode == ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code) {
                val sendRes = sendResponse.error.data as? SendMessageResponse
                if (sendRes == null) {
                    val nullResult = Resource.Failure(CommonDataNullError())
                    sendResultLiveData.emitDefault(nullResult)
                    return nullResult
                }

                val messageData = sendRes.messageData
                val messages = messageData.messages
                if (messages.isNullOrEmpty()) {
                    val nullResult = Resource.Failure(CommonDataNullError())
                    sendResultLiveData.emitDefault(nullResult)
                    return nullResult
                }

                // 添加并过滤重复的
                this.messages.addAll(messages.filter { addMessageAfter(messageData.sessionId, it) })
                // A null from toJson falls back to an empty content string instead of aborting.
                val tipBody = MessageBody(type = -1).toJson() ?: ""
                this.messages.add(ChatMessage.createLocalMessage(tipBody, 0L))

                // 保存数据库
                withContext(Dispatcher.background()) {
                    messageDao.insertMessages(messages.map { it.toSessionData(messageData.sessionId) })
                }

                messageManager.updateSession(messageData.toSessionMessageData(resUid))
                notifyMessagesChanged()
                localResult = Resource.Success(messages[0])
                sendResultLiveData.emitDefault(localResult)
                continue
            } else if (serverCode == ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code) {
                // No server message is merged here. A local copy from the current user and the
                // same type -1 entry are shown, the failure is emitted, and the loop continues.
                messages.add(ChatMessage.createLocalMessage(jsonBody, ProfileModule.getMyUid()))
                val tipBody = MessageBody(type = -1).toJson()
                messages.add(ChatMessage.createLocalMessage(tipBody ?: "", 0L))
                notifyMessagesChanged()
                sendResultLiveData.emitDefault(sendResponse)
                localResult = sendResponse
                continue
            } else if (serverCode == ServerCode.FUNCTION_BLOCK.code) {
                localResult = Resource.Failure(sendResponse.error)
                sendResultLiveData.emitDefault(localResult)
                return localResult
            } else if (serverCode == ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code) {
                sendResultLiveData.emitDefault(sendResponse)
                return sendResponse
            } else if (serverCode == ServerCode.MESSAGE_LOW_LEVEL_YOU_LIMIT_SEND.code) {
                val levelResponse = sendResponse.error.data as? SendMessageResponse
                // Without a payload level, the error uses level 2.
                val level = levelResponse?.level ?: 2
                val levelResult = Resource.Failure(MessageLevelLowLimitedError(level))
                sendResultLiveData.emitDefault(levelResult)
                return levelResult
            } else if (serverCode == ServerCode.HAS_INCOMPLETE_CHATGPT_MSG.code) {
                // 上一条消息没有结束
                val busyResult = Resource.Failure(MessageChatAIBusy())
                sendResultLiveData.emitDefault(busyResult)
                // The busy tip is added after the failure is emitted; addChatAIBusyTip does
                // nothing outside the AI session.
                addChatAIBusyTip(jsonBody)
                return busyResult
            } else if (serverCode == ServerCode.SEND_CHATGPT_MSG_FAILED.code) {
                val failedResult = Resource.Failure(MessageChatAISendFailed())
                sendResultLiveData.emitDefault(failedResult)
                return failedResult
            } else if (serverCode == ServerCode.SEND_CHAT_AI_MSG_LIMIT.code) {
                val limitResult = Resource.Failure(MessageChatAISendLimit())
                sendResultLiveData.emitDefault(limitResult)
                return limitResult
            }

            // Any other failure code keeps a local copy of the outgoing message in the list, emits
            // the failure and goes on to the next target.
            val localMessage = ChatMessage.createLocalMessage(jsonBody, ProfileModule.getMyUid())
            messages.add(localMessage)
            notifyMessagesChanged()
            sendResultLiveData.emitDefault(sendResponse)
            localResult = sendResponse
        }
        return localResult
    }

    /**
     * Prepends one older page. With no session record it only adds the profile item (except for AI
     * sessions) and returns empty. Otherwise it reads local rows below the first loaded message.
     * When fewer than 20 come back, it asks the server for the page below the new first message,
     * and prepends the profile item when the server has no more.
     */
    internal suspend fun suspendLoadHistoryMessages(): Resource<List<ChatMessage>> {
        val sessionInfo = messageManager.findSession(sessionId)
        if (sessionInfo == null) {
            if (!sessionId.isAiSession()) {
                messages.add(0, getProfileMessage(sessionId))
            }
            return Resource.Success(emptyList())
        }
        val finalSessionId = sessionInfo.sessionId
        var firstMessage = getFirstMessage()
        Logger.d(TAG, "loadHistoryMessages, firstMessage:$firstMessage")
        var maxMessageId: Long
        var maxOfficial1V1Id: Long
        // Cursor from the oldest loaded message. Group sessions first step down through
        // official1V1MsgId within the same msgId: msgId 100 with official1V1MsgId 3 gives (100,
        // 2), and with 0 it gives (99, Long.MAX_VALUE). Other sessions give (msgId - 1, 0), such
        // as (99, 0).
        if (firstMessage != null) {
            if (finalSessionId.isGroupSession()) {
                maxOfficial1V1Id = firstMessage.official1V1MsgId - 1L
                if (maxOfficial1V1Id >= 0L) {
                    maxMessageId = firstMessage.msgId
                } else {
                    maxMessageId = firstMessage.msgId - 1L
                    maxOfficial1V1Id = Long.MAX_VALUE
                }
            } else {
                maxMessageId = firstMessage.msgId - 1L
                maxOfficial1V1Id = 0L
            }
        } else {
            // With nothing loaded yet, the session's read offsets are the starting cursor.
            maxMessageId = sessionInfo.sessionMessageReadOffset
            maxOfficial1V1Id = sessionInfo.sessionOfficial1V1ReadOffset
        }

        // 加入本地离线消息
        val localOffsetMessages = withContext(Dispatcher.background()) {
            // The table answers newest first; the list holds oldest first.
            messageDao.queryMessages(ProfileModule.getSelfUserId(), finalSessionId, maxMessageId, maxOfficial1V1Id).reversed()
        }
        val localMessages = localOffsetMessages.map { it.buildChatMessage() }

        // 过滤添加到内存集合里
        messages.addAll(0, localMessages.filter { addMessageBefore(finalSessionId, it) })
        // Twenty or more local rows make no server request, and the returned list holds all of
        // those rows, including any the filter rejected.
        if (localOffsetMessages.size >= 20) {
            return Resource.Success(localMessages)
        }

        // 数据不够的情况下，从服务器拉取历史消息
        firstMessage = getFirstMessage()
        Logger.d(TAG, "loadHistoryMessages, firstMessage2:$firstMessage")
        // The cursor is recomputed from the first message after the local merge; if the list is
        // still empty, the read offsets stay.
        if (firstMessage != null) {
            if (finalSessionId.isGroupSession()) {
                maxOfficial1V1Id = firstMessage.official1V1MsgId - 1L
                if (maxOfficial1V1Id >= 0L) {
                    maxMessageId = firstMessage.msgId
                } else {
                    maxMessageId = firstMessage.msgId - 1L
                    maxOfficial1V1Id = Long.MAX_VALUE
                }
            } else {
                maxMessageId = firstMessage.msgId - 1L
                maxOfficial1V1Id = 0L
            }
        }

        val msgHistoryReq = PullMessageHistoryRequest(
            sessionId = finalSessionId,
            readOffset = maxMessageId,
            official1V1ReadOffset = maxOfficial1V1Id
        )
        val msgHistory = messageHttpService.pullSessionHistory(msgHistoryReq)
        if (msgHistory is Resource.Failure) {
            Logger.e(TAG, "loadHistoryMessages failed, msgHistoryReq:$msgHistoryReq", msgHistory)
            // Only MESSAGE_NO_MORE_NEW becomes an empty success, with the profile item added when
            // isSameSession matches; other failures are returned untouched.
            if (msgHistory.error.serverCode != ServerCode.MESSAGE_NO_MORE_NEW.code) {
                return msgHistory
            }
            // 没有更多消息，添加资料
            if (finalSessionId.isSameSession(sessionId)) {
                messages.add(0, getProfileMessage(sessionId))
            }
            return Resource.Success(emptyList())
        }

        val data = (msgHistory as Resource.Success).data.data
        if (data == null) {
            Logger.d(TAG, "loadHistoryMessages, data is null, sessionInfo:$sessionInfo, msgHistoryReq:$msgHistoryReq")
            if (finalSessionId.isSameSession(sessionId)) {
                messages.add(0, getProfileMessage(sessionId))
            }
            return Resource.Success(emptyList())
        }

        val historyMessages = data.messages
        if (historyMessages.isNullOrEmpty()) {
            Logger.d(TAG, "loadHistoryMessages, historyMessages is null, sessionInfo:$sessionInfo, msgHistoryReq:$msgHistoryReq")
            if (finalSessionId.isSameSession(sessionId)) {
                messages.add(0, getProfileMessage(sessionId))
            }
            return Resource.Success(emptyList())
        }

        // 返回之前排序
        val sortedHistoryMessages = historyMessages.sortedBy { it.msgId }
        // 插入到具体位置，并去重
        messages.addAll(0, sortedHistoryMessages.filter { addMessageBefore(finalSessionId, it) })
        // Written after the in-memory merge, and every row is stored, including rows already in
        // memory.
        withContext(Dispatcher.background()) {
            messageDao.insertMessages(sortedHistoryMessages.map { it.toSessionData(finalSessionId) })
        }

        // A server page shorter than 20 is taken as the end of history, so the profile item goes
        // on top.
        if (sortedHistoryMessages.size < 20 && finalSessionId.isSameSession(sessionId)) {
            messages.add(0, getProfileMessage(sessionId))
        }

        return Resource.Success(sortedHistoryMessages)
    }

    /**
     * Used by getProfileMessage, which reads this map by uid to fill roomId.
     */
    internal suspend fun userInRoomDef(toUid: Long): Resource<Map<Long, Long>> {
        return ProfileModule.instance.fetchUserScores(setOf(toUid))
    }

    /**
     * Used by getProfileMessage to fill tags.
     */
    internal suspend fun userTagsDef(toUid: Long): Resource<List<UserTag>> {
        return ProfileModule.instance.fetchUserBadges(toUid)
    }

    /**
     * Writes on the caller's thread, unlike the suspend paths above that switch to
     * Dispatcher.background().
     */
    internal fun insertNewMessages(
        newMessages: List<ChatMessage>,
        sessionId: String
    ) {
        this.messageDao.insertMessages(newMessages.map { it.toSessionData(sessionId) })
    }

    /**
     * Reads on the caller's thread the rows bounded by latest's msgId and official1V1MsgId, in the
     * order the query returns them.
     */
    internal fun loadLocalMessages(
        sessionId: String,
        latest: ChatMessage
    ): List<MessageEntity> {
        // The query's last parameter keeps its default value
        return this.messageDao.queryMessages(
            ProfileModule.instance.getSelfUserId(), sessionId, latest.msgId, latest.official1V1MsgId
        ).toList()
    }

    /**
     * Orders by ascending timestamp. Equal timestamps compare as 0, so a stable sort keeps their
     * input order.
     */
    class ChatMessageComparator : Comparator<ChatMessage> {
        override fun compare(o1: ChatMessage, o2: ChatMessage): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    /**
     * Same ascending timestamp order as ChatMessageComparator.
     */
    class LoadLocalMessagesComparator : Comparator<ChatMessage> {
        override fun compare(o1: ChatMessage, o2: ChatMessage): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }

    /**
     * Resolves the busy text through ResourceUtils on every call, from the same string resource
     * that chatAIBusyContent caches.
     */
    object ChatAIBusyContent : Function0<String> {
        override fun invoke(): String {
            return ResourceUtils.getString(R.string.message_chat_ai_busy)
        }
    }
}
