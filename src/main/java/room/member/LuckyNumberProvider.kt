/*
 * Declares a handler taking emotion message content and a nullable coin amount.
 */
package room.member

import app.chat.message.EmotionMsgContent

interface LuckyNumberProvider {
    fun plusIcClick(content: EmotionMsgContent)
    val sendLuckyNumberCoin: Int?
}
