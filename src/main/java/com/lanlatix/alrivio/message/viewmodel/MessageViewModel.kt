package com.lanlatix.alrivio.message.viewmodel

import activitymessage.ActivityMessage
import activitymessage.ActivityRewardInfo
import activitymessage.BatchUpdateCommonMessageStatusReq
import activitymessage.CustomerInfo
import activitymessage.SessionListItemData
import activitymessage.UnreadActivityRewardInfo
import activitymessage.UnreadCommonMessageInfo
import activitymessage.ChatMessage
import activitymessage.isGroupSession
import activitymessage.isSameSession
import com.lanlatix.alrivio.message.datasource.MessageDatabase
import com.lanlatix.alrivio.message.datasource.buildChatMessage
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.module.message.data.CommonMessageType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import room.callback.RoomSessionListener
import session.api.SessionApi

private const val TAG = "tag_message"

// The most recent messages of a one-to-one session that queryC2CMessageList reads.
private const val C2C_MESSAGE_QUERY_SIZE = 50

// Common messages come in pages of this size; a shorter page is the last one.
private const val COMMON_MESSAGE_PAGE_SIZE = 20

/**
 * The messages tab: the private sessions (through the message manager), the unread counts of the
 * common messages and of the activity rewards, the common message pages, and which users are the
 * customer service.
 */
class MessageViewModel : BaseViewModel(), RoomSessionListener {

    private val httpService: SessionApi by lazy {
        App.getInstance().networkService.create(SessionApi::class.java)
    }

    private val sessionList: LiveData<List<SessionListItemData>> = MutableLiveData()
    private val commonMessageList: LiveData<List<UnreadCommonMessageInfo>> = MutableLiveData()
    private val activityRewardInfo: LiveData<UnreadActivityRewardInfo> = MutableLiveData()

    /** The private sessions' unread total. */
    val unreadCount: LiveData<Int> = MutableLiveData()

    /** The activity rewards, loaded when first asked for. */
    val activityRewardList: LiveData<Resource<List<ActivityRewardInfo>>> by lazy {
        ResultLiveData<Resource<List<ActivityRewardInfo>>>().also { liveData ->
            scope.launch {
                val result = httpService.getActivityRewardList()
                liveData.emit(
                    if (result is Resource.Success) Resource.Success(result.data.data?.filterNotNull().orEmpty())
                    else result as Resource.Failure
                )
            }
        }
    }

    /** The messages of the one-to-one session queryC2CMessageList asked for, oldest first. */
    val chatList: LiveData<Resource<List<ChatMessage>>> = MutableLiveData()

    // uid -> whether it is a customer service account, as far as asked.
    private val customerServices = HashMap<Long, Boolean>()

    // Common message type -> the last page loaded.
    private val commonMessagePages = HashMap<CommonMessageType, Int>()

    init {
        messageManager.addListener(this)
    }

    override fun onUnreadCountChanged(count: Int) {
        unreadCount.emit(count)
        sessionList.emit(messageManager.getSessions())
    }

    override fun onNewMessage(sessionInfo: SessionListItemData) {
        sessionList.emit(messageManager.getSessions())
    }

    fun getSessionList(): LiveData<List<SessionListItemData>> = sessionList

    fun getCommonMessageList(): LiveData<List<UnreadCommonMessageInfo>> = commonMessageList

    fun getActivityRewardInfo(): LiveData<UnreadActivityRewardInfo> = activityRewardInfo

    /** Shows the sessions held now, then those stored and those the server has changed. */
    fun refreshSessionList() {
        sessionList.emit(messageManager.getSessions())
        scope.launch {
            val result = messageManager.refreshSessions()
            Logger.i(TAG, "refreshSessionList", result)
            // When the pull fails the list still shows what the table holds.
            sessionList.emit(if (result is Resource.Success) result.data else messageManager.getSessions())
        }
    }

    /** Fetches the peers' user info anew at the next refresh (names and avatars change). */
    fun clearMessageCache() {
        messageManager.clearUserInfos()
    }

    fun refreshUnreadCount() {
        scope.launch {
            val result = messageManager.syncUnreadCount(false)
            if (result is Resource.Success) unreadCount.emit(result.data)
        }
    }

    fun deleteSession(session: SessionListItemData) {
        scope.launch {
            val result = messageManager.removeSession(session)
            Logger.i(TAG, "deleteSession ${session.sessionId}", result)
            sessionList.emit(messageManager.getSessions())
        }
    }

    fun hideSession(session: SessionListItemData) {
        scope.launch {
            messageManager.hideSession(session)
            sessionList.emit(messageManager.getSessions())
        }
    }

    fun refreshAllUnReadCommonMsgCount() {
        scope.launch {
            val result = httpService.getUnReadNum()
            if (result is Resource.Success) commonMessageList.emit(result.data.data.orEmpty())
        }
    }

    fun refreshUnreadActivityRewardInfo() {
        scope.launch {
            val result = messageManager.fetchSessionList()
            if (result is Resource.Success) activityRewardInfo.emit(result.data)
        }
    }

    /** The first page of a type's common messages. */
    fun refreshCommonMessages(type: CommonMessageType): LiveData<Resource<List<ActivityMessage>>> =
        loadCommonMessages(type, 1)

    /** The page after the last one loaded. */
    fun loadMoreCommonMessages(type: CommonMessageType): LiveData<Resource<List<ActivityMessage>>> =
        loadCommonMessages(type, (commonMessagePages[type] ?: 0) + 1)

    private fun loadCommonMessages(type: CommonMessageType, page: Int): LiveData<Resource<List<ActivityMessage>>> {
        val liveData = ResultLiveData<Resource<List<ActivityMessage>>>()
        scope.launch {
            val result = httpService.getMessageList(type.type, page, COMMON_MESSAGE_PAGE_SIZE)
            if (result is Resource.Success) {
                commonMessagePages[type] = page
                liveData.emit(Resource.Success(result.data.data?.records.orEmpty()))
            } else {
                liveData.emit(result as Resource.Failure)
            }
        }
        return liveData
    }

    /** Marks common messages (e.g. as read: status 1). */
    fun batchUpdateCommonMessageStatus(ids: List<Long>, type: CommonMessageType, status: Int): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            liveData.emit(httpService.batchUpdateCommonMessageStatus(BatchUpdateCommonMessageStatusReq(ids, type.type, status)))
        }
        return liveData
    }

    /**
     * Reads the stored recent messages of the one-to-one session between the users of [uids]
     * into [chatList]; a Failure when no such session is held.
     */
    fun queryC2CMessageList(uids: List<Long>) {
        scope.launch {
            // findSession, not getSessions: a chat hidden from the list keeps its messages and can be reported.
            val session = uids.mapNotNull { uid -> messageManager.findSession(uid) }.firstOrNull { item ->
                !item.sessionId.isGroupSession() && uids.all { item.sessionId.isSameSession(it) }
            }
            if (session == null) {
                chatList.emit(Resource.Failure(CommonDataNullError()))
                return@launch
            }
            val messages = withContext(Dispatcher.background()) {
                MessageDatabase.getDatabase().messageDao
                    .queryRecentMessages(ProfileModule.getSelfUserId(), session.sessionId, C2C_MESSAGE_QUERY_SIZE)
                    .map { it.buildChatMessage() }
                    .reversed()
            }
            chatList.emit(Resource.Success(messages))
        }
    }

    /**
     * Which of [uids] are customer service accounts; with [useCache] the answers already had are
     * given without asking the server again.
     */
    fun checkCustomerService(uids: List<Long>, useCache: Boolean): LiveData<Map<Long, Boolean>> {
        val liveData = ResultLiveData<Map<Long, Boolean>>()
        val cached = uids.mapNotNull { uid -> customerServices[uid]?.let { uid to it } }.toMap()
        if (useCache && cached.size == uids.size) {
            liveData.emit(cached)
            return liveData
        }
        scope.launch {
            val result = httpService.checkCustomer(uids)
            if (result is Resource.Success) {
                result.data.data?.let { customerServices.putAll(it) }
            }
            liveData.emit(uids.associateWith { customerServices[it] ?: false })
        }
        return liveData
    }

    /** The customer service account the Me tab offers. */
    fun getCustomerServiceInfo(): LiveData<Resource<CustomerInfo>> {
        val liveData = ResultLiveData<Resource<CustomerInfo>>()
        scope.launch {
            val result = httpService.getCustomerInfo()
            liveData.emit(
                if (result is Resource.Success) result.data.data?.let { Resource.Success(it) } ?: Resource.Failure(CommonDataNullError())
                else result as Resource.Failure
            )
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        messageManager.removeListener(this)
    }
}
