/*
 * Wraps a lucky-gift lottery notify as chat content, and it is valid only when the notify's
 * lotteryRatio is above zero.
 */
package app.chat.message

import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class LuckyGiftRewardContent(
    @SerializedName("notify")
    val notify: LuckyGiftLotteryNotify
) : MessageContent(MessageType.LUCKY_GIFT_REWARD) {

    override fun isValid(): Boolean {
        // A ratio of zero or below makes the reward invalid.
        return notify.lotteryRatio > 0
    }

    val notifyValue get() = notify

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyGiftRewardContent) return false

        // Equality and hash both defer to the notify object.
        if (notify != other.notify) return false

        return true
    }

    override fun hashCode(): Int {
        return notify.hashCode()
    }

    override fun toString(): String {
        return "LuckyGiftRewardMsgContent(notify='$notify') ${super.toString()}"
    }
}
