/*
 * Exposes the message feature through one object that is both the module handle and an
 * implementation of the service contract. Every call is forwarded to getService(). The four
 * non-suspend methods call requestInstall first, while the suspend calls and release forward
 * directly. createService builds an implementation whose suspend calls report
 * AABModuleNotInitError and whose lookups return null.
 */
package com.lanlatix.alrivio.module.message

import android.text.Spanned
import androidx.lifecycle.ViewModelStoreOwner
import activitymessage.ChatMessage
import activitymessage.UnreadActivityRewardInfo
import chat.match.ChatMatchConfig
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.message.match.viewmodel.ChatMatchViewModel
import messageviewmodel.MessageRepository
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.frame.base.Resource

object MessageModule : BaseDynamicModule<IMessageService>(IMessageService::class), IMessageService {
    /** Callers that name the module's instance reach this object. */
    val instance: MessageModule get() = this


    override val featureName: String get() = "message"

    // Fallback used while the dynamic module is not available.
    override fun createService(): IMessageService = object : IMessageService {
        // Each suspend call returns a Failure wrapping AABModuleNotInitError rather than throwing.
        // Callers can handle it like any other failed Resource.
        override suspend fun getUnreadCount(): Resource<Int> = Resource.Failure(AABModuleNotInitError())
        override suspend fun syncUnreadCount(force: Boolean): Resource<Int> = Resource.Failure(AABModuleNotInitError())
        override suspend fun fetchSessionList(): Resource<UnreadActivityRewardInfo> = Resource.Failure(AABModuleNotInitError())
        override suspend fun fetchConfig(): Resource<ChatMatchConfig> = Resource.Failure(AABModuleNotInitError())
        override fun getMessageRepository(owner: ViewModelStoreOwner): MessageRepository? = null
        override fun getMessageHelper(owner: ViewModelStoreOwner): MessageViewModel? = null
        override fun getMessageStore(owner: ViewModelStoreOwner): ChatMatchViewModel? = null
        override fun formatContent(msgContent: ChatMessage): Spanned? = null
        override fun getService(): IMessageService? = null
        override fun release() = Unit
    }

    /**
     * Suspend calls skip requestInstall and return whatever the service from getService() yields.
     */
    override suspend fun getUnreadCount(): Resource<Int> = getService().getUnreadCount()

    override suspend fun syncUnreadCount(force: Boolean): Resource<Int> {
        return getService().syncUnreadCount(force)
    }

    override suspend fun fetchSessionList(): Resource<UnreadActivityRewardInfo> {
        return getService().fetchSessionList()
    }

    override suspend fun fetchConfig(): Resource<ChatMatchConfig> {
        return getService().fetchConfig()
    }

    override fun getMessageRepository(owner: ViewModelStoreOwner): MessageRepository? {
        // requestInstall runs before getService() in each of the four lookups and in
        // formatContent, so it always comes ahead of the delegated call.
        requestInstall()
        return getService().getMessageRepository(owner)
    }

    override fun getMessageHelper(owner: ViewModelStoreOwner): MessageViewModel? {
        requestInstall()
        return getService().getMessageHelper(owner)
    }

    override fun getMessageStore(owner: ViewModelStoreOwner): ChatMatchViewModel? {
        requestInstall()
        return getService().getMessageStore(owner)
    }

    override fun formatContent(msgContent: ChatMessage): Spanned? {
        requestInstall()
        return getService().formatContent(msgContent)
    }

    /**
     * Like the suspend calls, release forwards straight to the current service without
     * requestInstall.
     */
    override fun release() = getService().release()
}
