package com.lanlatix.alrivio.room.chat.manager

/**
 * Created on first access by getChatMessageManager and then shared.
 */
private val chatMessageManager = lazy<ChatMessageManager2> { ChatMessageManagerImpl() }

fun getChatMessageManager(): ChatMessageManager2 = chatMessageManager.value
