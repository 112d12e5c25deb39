package messageviewmodel

import activitymessage.ChatMessage
import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.frame.base.Resource

/**
 * A chat session's messages as MessageModule hands them out (getMessageRepository): the session
 * detail view model implements it; the share dialog sends through it.
 */
interface MessageRepository {
    val messagesLiveData: LiveData<List<ChatMessage>>
    val sendResultLiveData: LiveData<Resource<ChatMessage>>
    val newMessagesLiveData: LiveData<List<ChatMessage>>
    val unreadCountLiveData: LiveData<Int>

    fun checkIsChatAIAskIncomplete(): LiveData<Resource<Boolean>>

    fun loadLocalAndNewMessages(sessionId: Long): LiveData<Pair<Resource<Pair<Int, List<ChatMessage>>>, Resource<List<ChatMessage>>>>

    fun loadLocalAndNewMessagesFrom(sessionId: Long): LiveData<Resource<List<ChatMessage>>>

    fun loadHistoryMessages(): LiveData<Resource<List<ChatMessage>>>

    fun loadNewMessages(): LiveData<Resource<List<ChatMessage>>>

    fun resendMessage(content: ChatMessage, fromScene: Int)

    fun sendMessage(content: String, fromScene: Int, type: MessageType, targetUid: List<Long>?): LiveData<Resource<Any>>
}
