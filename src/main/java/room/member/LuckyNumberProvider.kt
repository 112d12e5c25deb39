package room.member

import app.chat.message.EmotionMsgContent

interface LuckyNumberProvider {
    fun plusIcClick(content: EmotionMsgContent)
    fun getSendLuckyNumberCoin(): Int?
}
