package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import app.chat.message.ChatMessage
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.message.sessiondetail.toSessionData
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.message.dao.MessageDao
import app.message.entity.MessageEntity
import com.lanlatix.frame.base.Resource
import tag.UserTag
import app.view.ResourceUtils

internal class SessionDetailViewModel(private val messageDao: MessageDao) {

    internal suspend fun userInRoomDef(toUid: Long): Resource<Map<Long, Long>> {
        return ProfileModule.instance.fetchUserScores(setOf(toUid))
    }

    internal suspend fun userTagsDef(toUid: Long): Resource<List<UserTag>> {
        return ProfileModule.instance.fetchUserBadges(toUid)
    }

    internal fun insertNewMessages(
        newMessages: List<ChatMessage>,
        sessionId: String
    ) {
        // Every message is stamped with the same sessionId; an empty list still reaches
        // insertMessages.
        this.messageDao.insertMessages(newMessages.map { it.toSessionData(sessionId) })
    }

    internal fun loadLocalMessages(
        sessionId: String,
        latest: ChatMessage
    ): List<MessageEntity> {
        // The query's last parameter keeps its default value
        return this.messageDao.queryMessages(
            ProfileModule.instance.getSelfUserId(), sessionId, latest.msgId, latest.primaryKey
        ).toList()
    }

    class ChatMessageComparator : Comparator<ChatMessage> {
        override fun compare(o1: ChatMessage, o2: ChatMessage): Int {
            // Ascending by sortTime; equal times compare as 0, so a stable sort keeps their
            // incoming order.
            return compareValues(o1.sortTime, o2.sortTime)
        }
    }

    class LoadLocalMessagesComparator : Comparator<ChatMessage> {
        override fun compare(o1: ChatMessage, o2: ChatMessage): Int {
            // Same ordering as ChatMessageComparator: oldest sortTime first.
            return compareValues(o1.sortTime, o2.sortTime)
        }
    }

    object ChatAIBusyContent : Function0<String> {
        override fun invoke(): String {
            // Looked up on every call rather than cached, so the text follows the current
            // resources.
            return ResourceUtils.getString(R.string.message_chat_ai_busy)
        }
    }

}
