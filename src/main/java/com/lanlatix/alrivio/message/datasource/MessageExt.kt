/*
 * Helpers for chat messages: picking a sequence value from a list, building the preview string for
 * a message, and turning a stored entity back into a ChatMessage.
 */
package com.lanlatix.alrivio.message.datasource

import activitymessage.ChatMessage
import android.text.SpannableStringBuilder
import app.message.entity.MessageEntity

/**
 * Returns the first element not equal to firstSeq, or 0 when the list is empty or every element
 * matches; for example [5, 5, 7] with 5 gives 7.
 */
fun List<Long>.firstValueNot(firstSeq: Long): Long {
    return find { it != firstSeq } ?: 0
}

fun activitymessage.ChatMessage.buildPreviewText(): String {
    val msgType = body?.type
    // Type 2 previews join title, content and urlDesc with newlines, skipping null parts; every
    // other type shows only the content, or an empty string.
    if (msgType == 2) {
        val ssb = SpannableStringBuilder("")
        body?.title?.run {
            ssb.append(this)
        }
        body?.content?.run {
            ssb.append("\n").append(this)
        }
        body?.urlDesc?.run {
            ssb.append("\n").append(this)
        }
        return ssb.toString()
    } else {
        return body?.content ?: ""
    }
}

fun MessageEntity.buildChatMessage(): activitymessage.ChatMessage {

    return activitymessage.ChatMessage(this.msgId, official1V1MsgId, this.msgBody, timestamp, this.sender)
}
