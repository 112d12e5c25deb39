/*
 * Wraps an emotion-send notify as chat content of type EMOTION, along with a mutable, nullable
 * emotionMarked flag.
 */
package app.chat.message

import app.emotion2.SendEmotionNotify
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 表情发送的消息内容
 */
class EmotionMsgContent(
    @SerializedName("sendEmotionNotify") val sendEmotionNotify: SendEmotionNotify,
    var emotionMarked: Boolean? = false
) : MessageContent(MessageType.EMOTION) {

    /**
     * Valid only when the wrapped emotion id is positive; an id of 0 marks the message invalid.
     */
    override fun isValid(): Boolean = sendEmotionNotify.emotionInfo.id > 0

    /**
     * emotionMarked is a var and is part of equals and hashCode, so changing it changes both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionMsgContent) return false
        if (sendEmotionNotify != other.sendEmotionNotify) return false
        if (emotionMarked != other.emotionMarked) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sendEmotionNotify.hashCode()
        result = 31 * result + emotionMarked.hashCode()
        return result
    }

    override fun toString(): String {
        // emotionMarked is left out of the log text.
        return "EmotionMsgContent(sendEmotionNotify='$sendEmotionNotify') ${super.toString()}"
    }
}
