/*
 * Defines what the message feature offers other modules. Suspend calls return a Resource for the
 * unread count, the session list and the chat-match config. Lookups return message view models or
 * a repository for a ViewModelStoreOwner. The rest formats chat content and releases the service.
 */
package com.lanlatix.alrivio.module.message

import android.text.Spanned
import androidx.lifecycle.ViewModelStoreOwner
import activitymessage.ChatMessage
import activitymessage.UnreadActivityRewardInfo
import chat.match.ChatMatchConfig
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import messageviewmodel.MessageRepository
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.frame.base.Resource

interface IMessageService : ModuleService<IMessageService> {

    suspend fun getUnreadCount(): Resource<Int>

    suspend fun syncUnreadCount(force: Boolean): Resource<Int>

    suspend fun fetchSessionList(): Resource<UnreadActivityRewardInfo>

    suspend fun fetchConfig(): Resource<ChatMatchConfig>

    /**
     * Results are nullable, and the implementation built in MessageModule.createService returns
     * null for each lookup.
     */
    fun getMessageRepository(owner: ViewModelStoreOwner): MessageRepository?

    fun getMessageHelper(owner: ViewModelStoreOwner): MessageViewModel?

    fun getMessageStore(owner: ViewModelStoreOwner): ChatMatchViewModel?

    fun formatContent(msgContent: ChatMessage): Spanned?

    fun release()
}
