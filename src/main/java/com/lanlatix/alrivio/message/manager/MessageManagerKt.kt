@file:JvmName("MessageManagerKt")

package com.lanlatix.alrivio.message.manager

/** The one message manager of the process, made on first use. */
@get:JvmName("messageManagerInstance")
val messageManager: MessageManager by lazy { MessageManager() }

fun getMessageManager() = messageManager
