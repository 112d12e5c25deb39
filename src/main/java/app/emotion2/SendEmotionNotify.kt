/*
 * Emotion sent in a room, with roomId, fromUid, resultIndex and emotionInfo required at
 * construction.
 */
package app.emotion2

import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * scene defaults to 0 and is written under the key useScene; price, isLuckyNumberEmotion and
 * userInfo default to null, so callers may leave them out.
 */
data class SendEmotionNotify(
    // 房间ID
    @SerializedName("roomId") val roomId: Long,
    // 发送者uid
    @SerializedName("fromUid") val fromUid: Long,
    @SerializedName("resultIndex") val resultIndex: Int,
    // 表情消息
    @SerializedName("emotionInfo") val emotionInfo: EmotionInfo,
    @SerializedName("useScene") val scene: Int = 0,
    // 表情价格
    @SerializedName("price") var price: Int? = null,
    // 是否幸运号表情
    @SerializedName("isLuckyNumberEmotion") val isLuckyNumberEmotion: Boolean? = null,
    @SerializedName("userInfo") val userInfo: UserInfo? = null
)
