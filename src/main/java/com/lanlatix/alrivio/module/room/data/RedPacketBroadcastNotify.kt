/*
 * Gson model of a red packet broadcast naming the room, the packet and its sender, with an avatar
 * getter that prefers the dynamic URL.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RedPacketBroadcastNotify(
    @SerializedName("type") val type: Int,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("redPacketId") val redPacketId: String,
    @SerializedName("sender") val sender: Long,
    @SerializedName("senderNick") val senderNick: String,
    @SerializedName("senderUrl") val senderUrl: String,
    @SerializedName("senderDynamicUrl") @GsonNullable val senderDynamicUrl: String?,
) {
    /**
     * 获取实际使用的头像URL，优先使用动态头像
     */
    fun getSenderAvatarUrl(): String = if (!senderDynamicUrl.isNullOrEmpty()) {
        // Chosen only when senderDynamicUrl is neither null nor empty; the smart cast makes it a
        // String here.
        senderDynamicUrl
    } else {
        // Used for both a null and an empty senderDynamicUrl.
        senderUrl
    }
}
