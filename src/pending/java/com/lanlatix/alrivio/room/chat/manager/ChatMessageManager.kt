package com.lanlatix.alrivio.room.chat.manager

/**
 * Created on first access by getChatMessageManager and then shared.
 */
val chatMessageManager: ChatMessageManager2 by lazy { ChatMessageManagerImpl() }

fun getChatMessageManager(): ChatMessageManager2 = chatMessageManager
