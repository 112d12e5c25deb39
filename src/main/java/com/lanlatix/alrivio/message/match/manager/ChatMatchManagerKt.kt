/*
 * Exposes one lazily created ChatMatchManager as a shared ChatMatchApi that Java can also reach.
 */
@file:JvmName("ChatMatchManagerKt")

package com.lanlatix.alrivio.message.match.manager

@get:JvmName("chatMatchManagerInstance")
val chatMatchManager: ChatMatchApi by lazy { ChatMatchManager() }

fun getChatMatchManager() = chatMatchManager
