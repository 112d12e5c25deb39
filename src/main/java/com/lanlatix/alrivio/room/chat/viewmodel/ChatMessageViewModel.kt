/*
 * Drives a room's chat screen by connecting the shared chat message manager, the room's HTTP and
 * socket APIs and the say-hi global config. The manager holds the message list and pushes changes
 * back through the ChatMessageView callbacks into messages, messageUpdates and chatEvents. Most
 * actions first resolve the room id through joinController.getRoomIdFlow and stop, reporting that
 * failure, when it fails. Results go both to a fresh ResultLiveData returned per call and, for
 * some actions, to shared streams such as sendResult, operateCode and roomChatStatus. The init
 * block registers two network subscribers, a manager listener and a config callback, and onCleared
 * removes all four.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import androidx.lifecycle.viewModelScope
import android.text.Editable
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.text.DataBindingSpanHelper
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.chat.data.ChatOperate
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.MessageContentInvalidError
import com.lanlatix.alrivio.room.chat.manager.AtMeMessage
import com.lanlatix.alrivio.room.chat.manager.ChatMessageView
import com.lanlatix.alrivio.room.chat.manager.chatMessageManager
import com.lanlatix.alrivio.room.sdk.service.roomService
import app.chat.message.ChatMessage
import app.chat.message.ChatOperateReq
import app.chat.message.ChatOperateRes
import app.chat.message.ChatStatusNotify
import app.chat.message.EnterNotificationContent
import app.chat.message.SayHiData as GiftContent
import app.chat.message.PictureCheckRequest
import chatmessage.SayHiConfig
import app.chat.message.EnterNotificationContent as SayHiContent
import app.chat.message.TextContent
import mapper.mapServerError
import app.net.ApiResponse
import app.view.ResourceUtils
import app.room.api2.RoomApi
import app.room.api2.RoomSocketApi
import app.room.ClearRoomChatData
import app.room.SendPublicMessageReq
import app.spans.AtUserSpan
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

class ChatMessageViewModel : BaseViewModel(), ChatMessageView, GlobalConfigCallback {

    /**View ui set livedata */
    val messages: LiveData<List<ChatMessage>> = MutableLiveData()
    /**
     * Receives index and message pairs from insertMessage, so observers can update a single row
     * instead of reloading the whole list.
     */
    val messageUpdates = ObservableDataImpl<Pair<Int, ChatMessage>>()
    val chatEvents = ObservableDataImpl<AtMeMessage?>()
    val inputText = MutableLiveData<Editable?>()

    /**send result and operate result stream*/
    val sendResult: LiveData<Resource<ApiResponse<Any?>>> = MutableLiveData()
    /**
     * Holds the op code of a successful roomChatOperate, or the text switch value or failure from
     * fetchRoomChatStatus; a failed roomChatOperate leaves it unchanged.
     */
    val operateCode: LiveData<Resource<Int>> = MutableLiveData()
    val roomChatStatus: LiveData<Resource<ChatOperateRes>> = MutableLiveData()
    /**
     * Set to false by resetUserChatStatus and to true when a clear text request for the current
     * room arrives.
     */
    val userChatStatus: LiveData<Boolean> = MutableLiveData()

    /**
     * Both services are lazy, so they are created through the app network service on first use
     * only.
     */
    private val roomSocketService: RoomSocketApi by lazy {
        App.instance.networkService.createSocketApi(RoomSocketApi::class.java)
    }
    private val roomHttpService: RoomApi by lazy {
        App.instance.networkService.createHttpApi(RoomApi::class.java)
    }

    /**
     * The room session supplies the current room id both synchronously and as a Resource through
     * getRoomIdFlow.
     */
    private val joinController by lazy {
        roomService().roomSession
    }

    private val textManageNotifyListener = TextManageNotifyListener()
    private val clearTextListener = ClearTextRequestListener()

    /**
     * Reads from the manager on every access; nothing is cached here.
     */
    val chatManager: AtMeMessage? get() = chatMessageManager.getAtMeMessage()
    /**
     * Stays null until onConfigLoaded parses a non-empty entry; sayHi then falls back to the
     * string resource for its text.
     */
    var sayHiConfig: SayHiConfig? = null
    /**
     * Uids already shown in a say-hi message, used by addNewSayHiMessages to drop repeats;
     * assigned at the end of init.
     */
    lateinit var sayHiUids: MutableList<Long>

    init {
        App.instance.networkService.subscribe(textManageNotifyListener)
        App.instance.networkService.subscribe(clearTextListener)
        // The last read id is set from the current room before this view is registered as a
        // listener.
        chatMessageManager.setLastReadId(joinController.getCurrentRoomId())
        chatMessageManager.addListener(this)
        globalConfigManager.addConfigCallback(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, this)
        // Applies any cached config at once, so sayHiConfig is filled without waiting for a
        // callback.
        globalConfigManager.getCachedConfigs(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI)?.let {
            onConfigLoaded(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, it)
        }
        sayHiUids = mutableListOf()
    }

    /**
     * Each call returns a new LiveData that gets the manager's list once, when the coroutine
     * finishes.
     */
    fun loadMessages() : LiveData<List<ChatMessage>> {
        val liveData = ResultLiveData<List<ChatMessage>>()
        viewModelScope.launch {
            val messages = chatMessageManager.getMessages()
            liveData.emit2(messages)
        }
        return liveData
    }

    fun addMessages(messages: List<ChatMessage>) {
        viewModelScope.launch {
            chatMessageManager.setMessages(messages)
        }
    }

    fun addMessage(message: ChatMessage) {
        viewModelScope.launch {
            chatMessageManager.addMessage(message)
        }
    }

    /**
     * With showFromCache the whole list goes to the manager unchecked. Otherwise each message
     * whose content is a SayHiContent with a new uid is recorded and added alone, and all other
     * messages are dropped. Example: uids 5, 5, 7 add two messages, for 5 and 7.
     */
    fun addNewSayHiMessages(messages: List<ChatMessage>, showFromCache: Boolean) {
        if (showFromCache) {
            addMessages(messages)
            return
        }
        messages.forEach { message ->
            val content = message.content as? SayHiContent ?: return@forEach
            if (sayHiUids.any { it == content.uidValue }) {
                return@forEach
            }
            // add storage
            sayHiUids.add(content.uidValue)
            // add display
            addMessages(listOf(message))
        }
    }

    /**
     * Clears the list this client holds (the room's own clear is clearRoomChat).
     */
    fun clearChatMessages() {
        viewModelScope.launch {
            chatMessageManager.clearMessage()
        }
    }

    /**
     * A successful clear is reduced to Success(true), dropping the response body; a room id or API
     * failure is emitted as it came.
     */
    fun clearRoomChat(): LiveData<Resource<Boolean>> {
        val liveData = ResultLiveData<Resource<Boolean>>()
        viewModelScope.launch {
            val roomId = when (val result = joinController.getRoomIdFlow()) {
                is Resource.Success -> result.value
                is Resource.Failure -> {
                    liveData.emit2(result)
                    return@launch
                }
            }
            val result = when(val cleanResult = roomHttpService.clearRoomChat(ClearRoomChatData(roomId))) {
                is Resource.Success -> Resource.Success(true)
                is Resource.Failure -> cleanResult
            }
            liveData.emit2(result)
        }
        return liveData
    }

    /**
     * Steps run in order: validate content, resolve the room id, stamp it on the message, build
     * the request and send it over the socket. Every outcome goes to both sendResult and the
     * returned LiveData; only server failures pass through mapServerError, while validation and
     * room id failures are emitted unchanged.
     */
    fun sendChatMessage(message: ChatMessage) : LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        viewModelScope.launch {
            // check content validity
            if (!message.isContentValid()) {
                val errResult = Resource.Failure(MessageContentInvalidError())
                sendResult.emit2(errResult)
                liveData.emit2(errResult)
                return@launch
            }
            val roomId = when (val result = joinController.getRoomIdFlow()) {
                is Resource.Success -> result.value
                is Resource.Failure -> {
                    sendResult.emit2(result)
                    liveData.emit2(result)
                    return@launch
                }
            }
            message.setRoomId(roomId)
            // A null JSON result for the content is sent as an empty string.
            val req = SendPublicMessageReq(message.typeValue.type, message.roomId, message.timestamp, message.content.toJson2() ?: "")
            val resResult = roomSocketService.sendTextRequest(req)
            when (resResult) {
                is Resource.Success -> {
                    sendResult.emit2(resResult)
                    liveData.emit2(resResult)
                }
                is Resource.Failure -> {
                    val errResult = Resource.Failure(mapServerError(resResult.error))
                    sendResult.emit2(errResult)
                    liveData.emit2(errResult)
                }
            }
        }
        return liveData
    }

    /**
     * On success this updates roomChatStatus with the response data and operateCode with op.op,
     * then returns the op itself. A server failure reaches roomChatStatus and the caller; a room
     * id failure reaches only the caller.
     */
    fun roomChatOperate(op: ChatOperate): LiveData<Resource<ChatOperate>> {
        val liveData = ResultLiveData<Resource<ChatOperate>>()
        viewModelScope.launch {
            val roomId = when (val result = joinController.getRoomIdFlow()) {
                is Resource.Success -> result.value
                is Resource.Failure -> {
                    liveData.emit2(result)
                    return@launch
                }
            }
            val resResult = roomHttpService.operateRoomText(ChatOperateReq(roomId, op.op))
            when (resResult) {
                is Resource.Success -> {
                    val resData = resResult.value.data!!
                    roomChatStatus.emit2(Resource.Success(resData))
                    operateCode.emit2(Resource.Success(op.op))
                    liveData.emit2(Resource.Success(op))
                }
                is Resource.Failure -> {
                    roomChatStatus.emit2(resResult)
                    liveData.emit2(resResult)
                }
            }
        }
        return liveData
    }


    /**
     * Uploads the file to OSS, then asks the server to check the resulting URL; the URL is emitted
     * only when both steps succeed, otherwise the failing step's result is emitted.
     */
    fun uploadAndCheckChatImage(imagePath: String) : LiveData<Resource<String>> {
        val liveData = ResultLiveData<Resource<String>>()
        viewModelScope.launch {
            val fileType = resolveImageFileType(imagePath)
            val uploadReq =
                UploadFile.UploadFileRequest(imagePath, fileType, null,
                    true,
                    CommonScenes.uploadScene(), false)
            val resources = App.instance.aliyunOssService.upload(uploadReq)
            if (resources is Resource.Failure) {
                liveData.emit2(resources)
                return@launch
            }
            // Any result that is not a Failure is treated as Success<String>.
            val ossUrl = (resources as Resource.Success<String>).value
            val checkResult = roomHttpService.checkPicture(PictureCheckRequest(ossUrl))
            when (checkResult) {
                is Resource.Success -> liveData.emit2(Resource.Success(ossUrl))
                is Resource.Failure -> liveData.emit2(checkResult)
            }
        }
        return liveData
    }

    fun resetUserChatStatus() {
        userChatStatus.emit2(false)
    }
    /**
     * Fails silently when no room id is available. On success the response's text switch value,
     * not an op code, goes to operateCode; on failure both streams get the failure.
     */
    fun fetchRoomChatStatus() {
        viewModelScope.launch {
            val roomId = when (val result = joinController.getRoomIdFlow()) {
                is Resource.Success -> result.value
                is Resource.Failure -> {
                    return@launch
                }
            }
            val resResult = roomHttpService.operateRoomText(ChatOperateReq(roomId, ChatOperate.GET_STATUS.op))
            if (resResult is Resource.Success) {
                val resData = resResult.value.data!!
                roomChatStatus.emit2(Resource.Success(resData))
                operateCode.emit2(Resource.Success(resData.getTextSwitchValue()))
            } else if (resResult is Resource.Failure) {
                roomChatStatus.emit2(resResult)
                operateCode.emit2(resResult)
            }
        }
    }

    override fun setInputText(text: Editable?) {
        inputText.emit2(text)
    }

    /**
     * Only toggles the config through setConfigEnabled; the parsed config arrives later through
     * onConfigLoaded.
     */
    fun loadSayHiConfig(forceNet: Boolean) {
        viewModelScope.launch {
            globalConfigManager.setConfigEnabled(forceNet, GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI)
        }
    }

    /**
     * The tapped welcome message is marked and removed from the manager before toUid is checked,
     * so this happens even when toUid is 0. A failed profile fetch ends the coroutine without
     * sending anything.
     */
    fun sayHi(toUid: Long, message: ChatMessage) {
        val sayHiMsg = message.content as? EnterNotificationContent
        if (sayHiMsg != null) {
            sayHiMsg.marked = true
            chatMessageManager.removeMessage(message)
        }
        if (toUid == 0L) return
        viewModelScope.launch {
            val userResult = ProfileModule.fetchUserInfo(toUid, false, null, GetProfileScene.SAY_HI)
            val userModel = (userResult as? Resource.Success<UserInfo>)?.value ?: return@launch
            val config = sayHiConfig
            val sb = SpannableStringBuilder()
            sb.append(DataBindingSpanHelper.render(AtUserSpan(toUid, userModel.name)))
            // The config text for the current language code follows the rendered at-user span; if
            // there is no config or no text, the string resource is used.
            sb.append(config?.getText(App.instance.languageManager.getLanguageCode()) ?: ResourceUtils.getString(R.string.room_chat_message_say_hi))
            val textMessageContent = TextContent(sb.toString())
            // A gift is picked at random from the config's list for the user's region, and only
            // when the region is non-empty.
            val giftId = if (userModel.region.isNullOrEmpty()) null else config?.regionGifts?.get(userModel.region)?.random()
            if (giftId == null) {
                textMessageContent.setSpannable(sb)
                sendChatMessage(ChatMessage.factory.create(MessageType.TEXT, textMessageContent))
                return@launch
            }

            // If the gift info fetch fails, the text is still sent, just without the gift
            // attachment.
            val giftInfo = (GiftModule.fetchGiftInfo(giftId) as? Resource.Success<GiftInfo>)?.value
            if (giftInfo != null) {
                textMessageContent.addGifts(listOf(GiftContent(toUid, giftId, giftInfo.iconUrl)))
            }
            textMessageContent.setSpannable(sb)
            sendChatMessage(ChatMessage.factory.create(MessageType.TEXT, textMessageContent))
        }
    }

    /**
     * Sends GET_STATUS with the uid and emits the inverse of isUserMuted, so true means the user
     * may chat.
     */
    private fun getUserChatStatus(liveData: LiveData<Resource<Boolean>>, uid: Long) {
        viewModelScope.launch {
            val roomId = when (val result = joinController.getRoomIdFlow()) {
                is Resource.Success -> result.value
                is Resource.Failure -> {
                    liveData.emit2(result)
                    return@launch
                }
            }
            val resResult = roomHttpService.operateRoomText(ChatOperateReq(roomId, ChatOperate.GET_STATUS.op ,uid))
            if (resResult is Resource.Success) {
                val resData = resResult.value.data!!
                liveData.emit2(Resource.Success(!resData.isUserMuted))
            } else if (resResult is Resource.Failure) {
                liveData.emit2(resResult)
            }
        }
    }

    /**
     * open true maps to USER_UN_MUTE and false to USER_MUTE; the request carries no uid, unlike
     * getUserChatStatus. It emits the inverse of isUserMuted from the response.
     */
    private fun userChatOperate(liveData: LiveData<Resource<Boolean>>, open: Boolean) {
        viewModelScope.launch {
            val roomId = when (val result = joinController.getRoomIdFlow()) {
                is Resource.Success -> result.value
                is Resource.Failure -> {
                    liveData.emit2(result)
                    return@launch
                }
            }
            val op = if (open) ChatOperate.USER_UN_MUTE else ChatOperate.USER_MUTE
            val resResult = roomHttpService.operateRoomText(ChatOperateReq(roomId, op.op))
            if (resResult is Resource.Success) {
                val resData = resResult.value.data!!
                liveData.emit2(Resource.Success(!resData.isUserMuted))
            } else if (resResult is Resource.Failure) {
                liveData.emit2(resResult)
            }
        }
    }

    /**
     * Only the extension is checked, lowercased with Locale.ROOT so the result does not depend on
     * the device locale. Example: "a.GIF" gives the GIF type, while a path with no extension gives
     * ROOM_CHAT_IMAGE.
     */
    private fun resolveImageFileType(imagePath: String) : UploadFile.FileType {
        val extension = File(imagePath).extension.lowercase(Locale.ROOT)
        return when (extension) {
            "gif" -> UploadFile.FileType.ROOM_CHAT_IMAGE_GIF
            else -> UploadFile.FileType.ROOM_CHAT_IMAGE
        }
    }

    override fun showAtMeMessage(msg: AtMeMessage?) {
        chatEvents.emit2(msg)
    }

    /**
     * The manager passes the full list here, and it replaces the value of messages.
     */
    override fun appendMessages(messages: List<ChatMessage>) {
        this.messages.emit2(messages)
    }

    override fun showMessages(msgList: List<ChatMessage>) {
    }

    override fun insertMessage(index: Int, message: ChatMessage) {
        messageUpdates.emit(index to message, false)
    }

    /**
     * Only the first entry is parsed, and only when it is non-empty; an empty list or string keeps
     * the previous sayHiConfig. Other config types are ignored.
     */
    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        when (configType) {
            GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI -> {
                config.firstOrNull()?.takeIf { it.isNotEmpty() }?.let {
                    sayHiConfig = it.fromJson2(SayHiConfig::class.java)
                }
            }
            else -> {}
        }
    }

    /**
     * Undoes each of the four registrations made in init so the app-wide services stop calling
     * back into this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.unsubscribe(textManageNotifyListener)
        App.instance.networkService.unsubscribe(clearTextListener)
        chatMessageManager.removeListener(this)
        globalConfigManager.removeConfigCallback(GlobalConfigType.GLOBAL_WELCOME_NEW_SAY_HI, this)
    }

    inner class TextManageNotifyListener : UriSubscriber<ChatStatusNotify>() {
        override val uri: String = "TEXT_MANAGE_NOTIFY"

        /**
         * Accepts only notifications whose roomId matches the current room.
         */
        override fun filter(data: ChatStatusNotify?): Boolean {
            return data != null && joinController.getCurrentRoomId() == data.roomId
        }

        override fun onReceive(data: ChatStatusNotify) {
        }
    }

    inner class ClearTextRequestListener : UriSubscriber<ClearRoomChatData>() {
        override val uri: String = "URI_CLEAR_TEXT_REQUEST"

        /**
         * Reads the room session from roomService directly rather than through joinController, but
         * checks the same current room id.
         */
        override fun filter(data: ClearRoomChatData?): Boolean {
            return data != null && roomService().roomSession.getCurrentRoomId() == data.roomId
        }

        override fun onReceive(data: ClearRoomChatData) {
            userChatStatus.emit2(true)
        }
    }
}
