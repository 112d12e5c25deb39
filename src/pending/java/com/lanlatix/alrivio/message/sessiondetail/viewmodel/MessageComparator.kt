package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import app.chat.message.ChatMessage

class MessageComparator<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Orders ascending by seq; a null or non-ChatMessage argument throws on the cast.
        return compareValues((o1 as ChatMessage).seq, (o2 as ChatMessage).seq)
    }
}
