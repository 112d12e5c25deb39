package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage

class MessageComparator<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Orders ascending by msgId (the message sequence); a null or non-ChatMessage argument throws on the cast.
        return compareValues((o1 as ChatMessage).msgId, (o2 as ChatMessage).msgId)
    }
}
