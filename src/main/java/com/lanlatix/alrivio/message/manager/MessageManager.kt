package com.lanlatix.alrivio.message.manager

import activitymessage.PullOfficialSessionReq
import activitymessage.PullSessionListReq
import activitymessage.SessionListItemData
import activitymessage.UnreadActivityRewardInfo
import activitymessage.isSameSession
import app.log.Logger
import app.net.ApiResponse
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.MessageImageConfig
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.message.datasource.MessageDatabase
import com.lanlatix.alrivio.message.datasource.MessageNotify
import com.lanlatix.alrivio.message.datasource.firstValueNot
import com.lanlatix.alrivio.message.sessionlist.toEntity
import com.lanlatix.alrivio.message.sessionlist.toModel
import com.lanlatix.alrivio.module.message.dot.messageDot
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.network.UriSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import room.callback.RoomSessionListener
import session.api.SessionApi

/**
 * The private sessions of the signed-in user: kept in memory and in the session table, pulled from
 * the server (pull_1v1 with the local read offsets, pull_official), updated by the new-message
 * notify and by the session detail after each send or pull. Listeners hear of each new message and
 * of the unread total.
 */
class MessageManager {

    private val httpService: SessionApi by lazy {
        App.getInstance().networkService.create(SessionApi::class.java)
    }

    private val sessionDao by lazy { MessageDatabase.getDatabase().sessionDao }

    private val listeners = SynchronizedList<RoomSessionListener>()

    // Session id -> session; touched under its own lock.
    private val sessions = LinkedHashMap<String, SessionListItemData>()

    private var localLoaded = false

    // The server's sequence of the session list: sent back so it answers with what changed.
    private var seqId = 0L

    private var subscribed = false

    private val newMessageNotify = object : UriSubscriber<MessageNotify>() {
        // CHOSEN: the socket uri of a private message notify.
        override val uri: String = "URI_NEW_MESSAGE_NOTIFY"

        override fun filter(data: MessageNotify?): Boolean = data != null

        override fun onReceive(data: MessageNotify) {
            seqId = maxOf(seqId, data.seqId)
            val session = data.newSessionInfo
            putSessions(listOf(session))
            // The row is bound once: a new peer's name and avatar come before the list hears of it.
            CoroutineScope(Dispatcher.UI).launch {
                fillUserInfos()
                listeners.forEach { it.onNewMessage(session) }
                notifyUnreadCount()
            }
        }
    }

    fun addListener(listener: RoomSessionListener) {
        listeners.add(listener)
        subscribe()
    }

    fun removeListener(listener: RoomSessionListener) {
        listeners.remove(listener)
    }

    private fun subscribe() {
        if (subscribed) return
        subscribed = true
        App.getInstance().networkService.subscribeNotify(newMessageNotify)
    }

    /**
     * The one-to-one session with [peerUid] (or the session of that id), if the user holds one; peer 0 (the row of a
     * session with no other member, which the chat page shows as the official one) is the official session.
     */
    fun findSession(peerUid: Long): SessionListItemData? = synchronized(sessions) {
        if (peerUid == 0L) sessions[OFFICIAL_SESSION_ID]
        else sessions.values.firstOrNull { it.sessionId == peerUid.toString() || it.sessionId.isSameSession(peerUid) }
    }

    /** Sessions shown in the list: not hidden, newest message first. */
    fun getSessions(): List<SessionListItemData> = synchronized(sessions) {
        sessions.values.filter { !it.hidden }.sortedByDescending { it.latestMessageTime }
    }

    /** Replaces the local copy of a session with the server's newer state (after a send or a pull). */
    suspend fun updateSession(session: SessionListItemData) {
        val old = synchronized(sessions) { sessions[session.sessionId] }
        if (old != null && session.userInfo == null) session.userInfo = old.userInfo
        putSessions(listOf(session))
        fillUserInfos()
        withContext(Dispatcher.io) { sessionDao.insertSession(session.toEntity()) }
        notifyUnreadCount()
    }

    /** Hides a session from the list until a new message comes in it. */
    suspend fun hideSession(session: SessionListItemData) {
        session.hidden = true
        putSessions(listOf(session))
        withContext(Dispatcher.io) { sessionDao.insertSession(session.toEntity()) }
        notifyUnreadCount()
    }

    /** Drops a session here and on the server. */
    suspend fun removeSession(session: SessionListItemData): Resource<ApiResponse<Any>> {
        val result = httpService.removeSession1v1(activitymessage.DeleteSessionReq(session.sessionId))
        if (result is Resource.Success) {
            synchronized(sessions) { sessions.remove(session.sessionId) }
            withContext(Dispatcher.io) { sessionDao.deleteSession(session.toEntity()) }
            notifyUnreadCount()
        }
        return result
    }

    // The session's peer (sessionType, which the row binder and toEntity read): the first member not the user.
    private fun SessionListItemData.withPeer() = apply { sessionType = uids.firstValueNot(ProfileModule.getSelfUserId()) }

    private fun putSessions(list: List<SessionListItemData>) = synchronized(sessions) {
        list.forEach { session ->
            session.withPeer()
            val old = sessions[session.sessionId]
            // A session that was hidden shows again once a newer message arrives in it.
            if (old != null && old.hidden && session.latestMessageTime <= old.latestMessageTime) session.hidden = true
            if (session.userInfo == null) session.userInfo = old?.userInfo
            sessions[session.sessionId] = session
        }
    }

    private suspend fun loadLocalSessions() {
        if (localLoaded) return
        val uid = ProfileModule.getSelfUserId()
        val local = withContext(Dispatcher.io) {
            sessionDao.querySessions(uid) + listOfNotNull(sessionDao.querySession(uid))
        }
        synchronized(sessions) { local.forEach { sessions.putIfAbsent(it.sessionId, it.toModel().withPeer()) } }
        localLoaded = true
    }

    /**
     * Pulls the sessions that changed since the local read offsets, and the official session, into
     * memory and the session table; then fills in the peers' user info. Fails when the 1v1 pull fails.
     */
    suspend fun refreshSessions(): Resource<List<SessionListItemData>> {
        subscribe()
        loadLocalSessions()
        val localKeys = synchronized(sessions) { sessions.values.map { it.toReadOffset() } }
        val pulled = httpService.pullSession1v1(PullSessionListReq(localKeys, seqId))
        if (pulled is Resource.Failure) {
            Logger.e(TAG, "refreshSessions", pulled)
            return pulled
        }
        val res = (pulled as Resource.Success).data.data ?: return Resource.Failure(CommonDataNullError())
        seqId = res.seqId
        val changed = ArrayList(res.localSessionInfo)
        val official = synchronized(sessions) { sessions[OFFICIAL_SESSION_ID] }
        val officialRes = httpService.pullOfficialSession(PullOfficialSessionReq(official?.toReadOffset()))
        if (officialRes is Resource.Success) officialRes.data.data?.sessionInfo?.let { changed.add(it) }
        putSessions(changed)
        withContext(Dispatcher.io) { sessionDao.insertSessions(changed.map { it.toEntity() }) }
        fillUserInfos()
        notifyUnreadCount()
        return Resource.Success(getSessions())
    }

    private suspend fun fillUserInfos() {
        val self = ProfileModule.getSelfUserId()
        val missing = synchronized(sessions) {
            sessions.values.filter { (userInfosStale || it.userInfo == null) && !it.isGroupSession() }
        }
        val uids = missing.mapNotNull { session -> session.uids.firstOrNull { it != self } }.toSet()
        if (uids.isEmpty()) return
        val infos = ProfileModule.fetchUserInfos(uids, false, null)
        if (infos !is Resource.Success) return
        userInfosStale = false
        missing.forEach { session ->
            session.userInfo = session.uids.firstOrNull { it != self }?.let { infos.data[it] } ?: session.userInfo
        }
    }

    // Set by clearUserInfos: the next fill fetches every peer's user info anew.
    private var userInfosStale = false

    /** Has the next refresh fetch the peers' user info anew; the rows keep the held one until then. */
    fun clearUserInfos() { userInfosStale = true }

    /** The unread total of the shown sessions. */
    fun unreadTotal(): Int = getSessions().sumOf { it.unreadCount }

    /**
     * The level from which a user may send pictures and videos in a chat: the global config's
     * (GLOBAL_MESSAGE_IMAGE_CONFIG) as cached; 0 while it has not come.
     */
    fun maxMessageSize(): Int = getGlobalConfigManager().getCachedConfigs(GlobalConfigType.GLOBAL_MESSAGE_IMAGE_CONFIG)
        ?.firstOrNull().fromJson2(MessageImageConfig::class.java)?.level ?: 0

    private fun notifyUnreadCount() {
        val count = unreadTotal()
        listeners.forEach { it.onUnreadCountChanged(count) }
        // The Messages tab (home bar, room bottom bar) shows the private chats' unread count.
        messageDot().post(DotCount(count))
    }

    suspend fun getUnreadCount(): Resource<Int> {
        loadLocalSessions()
        return Resource.Success(unreadTotal())
    }

    /** The unread total, pulled from the server first when [force] or when nothing was pulled yet. */
    suspend fun syncUnreadCount(force: Boolean): Resource<Int> {
        if (force || seqId == 0L) {
            val result = refreshSessions()
            if (result is Resource.Failure) return result
        }
        return getUnreadCount()
    }

    /** The unread activity rewards, for the list's activity row. */
    suspend fun fetchSessionList(): Resource<UnreadActivityRewardInfo> {
        val result = httpService.getActivityRewardCount()
        if (result is Resource.Failure) return result
        val info = (result as Resource.Success).data.data ?: return Resource.Failure(CommonDataNullError())
        return Resource.Success(info)
    }

    /** Whether the chat AI still works on an earlier question. */
    suspend fun hasUnreadMessage(): Resource<ApiResponse<Boolean>> = httpService.getIncompleteChatGptAsk()

    suspend fun getUserInfo(uid: Long): Resource<UserInfo> =
        ProfileModule.fetchUserInfo(uid, false, null, GetProfileScene.UNDEFINED)

    /** Forgets the signed-out user's sessions (the table keeps them, keyed by uid). */
    fun clear() {
        synchronized(sessions) { sessions.clear() }
        localLoaded = false
        seqId = 0L
        if (subscribed) {
            subscribed = false
            App.getInstance().networkService.unsubscribe(newMessageNotify)
        }
        notifyUnreadCount()
    }

    companion object {
        private const val TAG = "tag_message_manager"

        // The official (group) session's id, as the session table keeps it apart.
        private const val OFFICIAL_SESSION_ID = "official_im_v2"
    }
}
