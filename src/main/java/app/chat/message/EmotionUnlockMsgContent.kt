/*
 * Carries an emotion-unlock notify and its optional unlock progress as content of type
 * EMOTION_UNLOCK.
 */
package app.chat.message

import app.emotion2.EmotionUnlockNotify
import app.emotion2.EmotionUnlockProgress
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 表情解锁的消息内容
 */
class EmotionUnlockMsgContent(
    @SerializedName("notify") val notify: EmotionUnlockNotify,
    @SerializedName("unlockProgress") val unlockProgress: EmotionUnlockProgress?
) : MessageContent(MessageType.EMOTION_UNLOCK) {

    /**
     * Validity rests on the notify's emojiId being positive. A null unlockProgress does not make
     * the content invalid.
     */
    override fun isValid(): Boolean = notify.emojiId > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionUnlockMsgContent) return false

        if (notify != other.notify) return false
        if (unlockProgress != other.unlockProgress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notify.hashCode()
        // A null progress adds 0 to the hash.
        result = 31 * result + (unlockProgress?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // unlockProgress is not logged, so two contents that differ only in progress print the
        // same.
        return "EmotionUnlockMsgContent(notify='$notify') ${super.toString()}"
    }
}
