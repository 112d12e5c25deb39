/*
 * Gson request for a room text message; the caller supplies type, room id, ts and content, and
 * scene defaults to the scene value of FromScene.INITIATIVE_ROOM_TEXT.
 */
package app.room

import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.google.gson.annotations.SerializedName

data class SendPublicMessageReq(
    @SerializedName("type") val type: String,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("ts") val ts: Long,
    @SerializedName("content") val content: String,////消息文字内容
    @SerializedName("scene") val scene: Int = FromScene.INITIATIVE_ROOM_TEXT.scene,
)
