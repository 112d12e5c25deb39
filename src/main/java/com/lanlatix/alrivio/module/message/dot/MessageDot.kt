package com.lanlatix.alrivio.module.message.dot

import com.lanlatix.frame.dot.Dot

private val messageDotBusLazy = lazy { Dot(arrayListOf(), "MessageDotBus") }

private val messageDotLazy = lazy { Dot(arrayListOf(messageDotBus()), "MessageDot") }

/** The dot that message sources post their unread counts to (FamilyManager: family unread). */
fun messageDotBus(): Dot = messageDotBusLazy.value

/** The dot of the Messages tab (home tab bar, room bottom bar): shown while the bus shows one. */
fun messageDot(): Dot = messageDotLazy.value
