/*
 * Implements IMessageService by delegating to the message and chat-match managers and by handing
 * out view models. Each of the three view-model getters builds its model through
 * MessageViewModelFactory with a ViewModelProvider scoped to the given owner. Repeated calls with
 * the same owner therefore return the instance already stored there. The suspend data calls return
 * the managers' Resource results unchanged.
 */
package com.lanlatix.alrivio.message

import activitymessage.ChatMessage
import activitymessage.UnreadActivityRewardInfo
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.message.manager.getMessageManager
import com.lanlatix.alrivio.message.match.manager.getChatMatchManager
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.alrivio.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import com.lanlatix.alrivio.module.message.IMessageService
import com.lanlatix.frame.base.Resource
import chat.match.ChatMatchConfig

internal class MessageServiceImpl : IMessageService {

    override fun getService(): IMessageService = this

    override fun formatContent(msgContent: ChatMessage): Spanned {
        // A missing body or content becomes an empty string, which yields an empty Spanned rather
        // than null.
        val content = msgContent.body?.content ?: ""
        // API 24 and above takes a mode flag; LEGACY matches the one-argument form, which is used
        // below 24.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(content)
        }
    }

    override fun getMessageHelper(owner: ViewModelStoreOwner): MessageViewModel {
        return ViewModelProvider(owner, MessageViewModelFactory())[MessageViewModel::class.java]
    }

    override  fun getMessageStore(owner: ViewModelStoreOwner): ChatMatchViewModel {
        return ViewModelProvider(owner, MessageViewModelFactory())[ChatMatchViewModel::class.java]
    }


    override fun getMessageRepository(owner: ViewModelStoreOwner): SessionDetailViewModel {
        return ViewModelProvider(owner, MessageViewModelFactory())[SessionDetailViewModel::class.java]
    }

    override  fun release() {
        // Clears the message manager's state; the view models are left to their owners.
        getMessageManager().clear()
    }

    override suspend fun fetchSessionList(): Resource<UnreadActivityRewardInfo> {
        return getMessageManager().fetchSessionList()
    }

    override suspend fun syncUnreadCount(force: Boolean): Resource<Int> {
        return getMessageManager().syncUnreadCount(force)
    }


    override suspend fun fetchConfig(): Resource<ChatMatchConfig> {
        return getChatMatchManager().getMatchConfig()
    }

    override suspend fun getUnreadCount(): Resource<Int> {
        return getMessageManager().getUnreadCount()
    }
}
