/*
 * Holds the outcome of an emotion as content of type EMOTION_RESULT: an emotion id, a random value
 * and an emotion type.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 表情结果的消息内容
 */
class EmotionResultMsgContent(
    @SerializedName("emotionId") val emotionId: Int,
    @SerializedName("randomValue") val randomValue: Int,
    @SerializedName("emotionType") val emotionType: Int
) : MessageContent(MessageType.EMOTION_RESULT) {

    /**
     * Only randomValue is checked. A randomValue of 0 makes the content invalid even when
     * emotionId is set.
     */
    override fun isValid(): Boolean = randomValue > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionResultMsgContent) return false
        if (emotionId != other.emotionId) return false
        if (randomValue != other.randomValue) return false
        if (emotionType != other.emotionType) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: emotionId 2, randomValue 3, emotionType 1 give (2*31+3)*31+1 = 2016.
        var result = emotionId
        result = 31 * result + randomValue
        result = 31 * result + emotionType
        return result
    }

    override fun toString(): String {
        // emotionType is not logged.
        return "EmotionResultMsgContent(emotionId='$emotionId',randomValue='$randomValue') ${super.toString()}"
    }
}
