/*
 * Server form of an emotion send, carrying an emotionId number rather than a full EmotionInfo.
 */
package app.emotion2

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * JSON key randomValue fills resultIndex and useScene fills scene. seqid is lowercase in JSON. No
 * parameter has a default, so code that builds one passes all eight.
 */
data class ServerSendEmotionNotify(
    @SerializedName("roomId") @Must var roomId: Long,
    @SerializedName("fromUid") @Must var fromUid: Long,
    @SerializedName("emotionId") @Must var emotionId: Int,
    @SerializedName("randomValue") var resultIndex: Int,
    @SerializedName("seqid") @Must var seqId: Long,
    @SerializedName("useScene") @GsonNullable var scene: Int,
    @SerializedName("price") @GsonNullable var price: Int?,
    @SerializedName("userInfo") @GsonNullable var userInfo: UserInfo?
)
